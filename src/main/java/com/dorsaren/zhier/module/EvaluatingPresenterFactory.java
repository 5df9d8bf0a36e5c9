package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.pageZhier.evaluating.EvaluatingContract;

import dagger.internal.Factory;

/**
 * Provides EvaluatingContract.View2
 * by calling ActivityModule.provideEvaluatingView() on every get(). Nothing is kept.
 */
public final class EvaluatingPresenterFactory
    implements Factory<EvaluatingContract.View2> {
  private final ActivityModule module;

  public EvaluatingPresenterFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EvaluatingContract.View2 get() {
    EvaluatingContract.View2 provided = module.provideEvaluatingView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<EvaluatingContract.View2> create(ActivityModule module) {
    return new EvaluatingPresenterFactory(module);
  }
}
