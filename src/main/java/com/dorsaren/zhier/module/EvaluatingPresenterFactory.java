/*
 * Supplies ActivityModule's EvaluatingContract.View: get() calls provideEvaluatingView() and turns
 * a null into an exception. The static create() is shorthand for the constructor.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.pageZhier.evaluating.EvaluatingContract;

import dagger.internal.Factory;

/**
 * Provides EvaluatingContract.View
 * by calling ActivityModule.provideEvaluatingView() on every get(). Nothing is kept.
 */
public final class EvaluatingPresenterFactory
    implements Factory<EvaluatingContract.View> {
  private final ActivityModule module;

  public EvaluatingPresenterFactory(ActivityModule module) {
    // Only enforced when assertions are enabled; a null module otherwise shows up at the first
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public EvaluatingContract.View get() {
    EvaluatingContract.View provided = module.provideEvaluatingView();
    // A null result stops here, so consumers never receive a null view.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<EvaluatingContract.View> create(ActivityModule module) {
    return new EvaluatingPresenterFactory(module);
  }
}
