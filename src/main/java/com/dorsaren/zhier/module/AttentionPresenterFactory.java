/*
 * Dagger Factory supplying AttentionContract.View from ActivityModule and failing fast on null.
 * Its type matches the Provider<AttentionContract.View> that AttentionAProviderFactory takes, so
 * the two can be chained.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.pageMain.attention.AttentionContract;

import dagger.internal.Factory;

/**
 * Provides AttentionContract.View
 * by calling ActivityModule.provideAttentionView() on every get(). Nothing is kept.
 */
public final class AttentionPresenterFactory
    implements Factory<AttentionContract.View> {
  private final ActivityModule module;

  public AttentionPresenterFactory(ActivityModule module) {
    // Enforced only with Java assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public AttentionContract.View get() {
    AttentionContract.View provided = module.provideAttentionView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AttentionContract.View> create(ActivityModule module) {
    return new AttentionPresenterFactory(module);
  }
}
