/*
 * Dagger Factory supplying CollectContract.View from ActivityModule and failing fast on null. As a
 * Factory it fits the Provider<CollectContract.View> that CollectCProviderFactory needs.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.collect.CollectContract;

import dagger.internal.Factory;

/**
 * Provides CollectContract.View
 * by calling ActivityModule.provideCollectView() on every get(). Nothing is kept.
 */
public final class CollectPresenterFactory
    implements Factory<CollectContract.View> {
  private final ActivityModule module;

  public CollectPresenterFactory(ActivityModule module) {
    // Checked only with Java assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public CollectContract.View get() {
    CollectContract.View provided = module.provideCollectView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CollectContract.View> create(ActivityModule module) {
    return new CollectPresenterFactory(module);
  }
}
