/*
 * Supplies ActivityModule's FansContract.View: get() calls provideFansView() and throws rather
 * than return null. create() wraps the constructor.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.fans.FansContract;

import dagger.internal.Factory;

/**
 * Provides FansContract.View
 * by calling ActivityModule.provideFansView() on every get(). Nothing is kept.
 */
public final class FansPresenterFactory
    implements Factory<FansContract.View> {
  private final ActivityModule module;

  public FansPresenterFactory(ActivityModule module) {
    // Enforced only when assertions are enabled; a null module otherwise fails on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public FansContract.View get() {
    FansContract.View provided = module.provideFansView();
    // Stops a null view from reaching any consumer.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FansContract.View> create(ActivityModule module) {
    return new FansPresenterFactory(module);
  }
}
