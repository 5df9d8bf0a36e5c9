/*
 * Supplies ActivityModule's LableContract.LableView: get() calls provideLableView() and throws
 * rather than return null. The static create() wraps the constructor.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.pageZhier.lable.LableContract;

import dagger.internal.Factory;

/**
 * Provides LableContract.LableView
 * by calling ActivityModule.provideLableView() on every get(). Nothing is kept.
 */
public final class LablePresenterFactory
    implements Factory<LableContract.LableView> {
  private final ActivityModule module;

  public LablePresenterFactory(ActivityModule module) {
    // Enforced only with assertions enabled; a null module otherwise fails on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public LableContract.LableView get() {
    LableContract.LableView provided = module.provideLableView();
    // Keeps a null view from reaching any injected field.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LableContract.LableView> create(ActivityModule module) {
    return new LablePresenterFactory(module);
  }
}
