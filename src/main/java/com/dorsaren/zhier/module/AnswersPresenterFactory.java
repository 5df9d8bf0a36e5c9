/*
 * Wraps ActivityModule.provideAnswersView() as a Dagger Factory of SendAnswersView. get() forwards
 * to provideAnswersPresenter, which asks the module each time and never returns null.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.dync.answers.AnswersContract.SendAnswersView;

import dagger.internal.Factory;

public final class AnswersPresenterFactory
    implements Factory<SendAnswersView> {
  private final ActivityModule module;

  public AnswersPresenterFactory(ActivityModule module) {
    // Callers must pass a non-null module; the assert enforces this only when assertions are
    // enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public SendAnswersView get() {
    return provideAnswersPresenter();
  }

  public SendAnswersView provideAnswersPresenter() {
    SendAnswersView provided = module.provideAnswersView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SendAnswersView> create(ActivityModule module) {
    return new AnswersPresenterFactory(module);
  }
}
