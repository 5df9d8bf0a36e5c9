/*
 * Dagger Factory supplying AnswerContract.AnswerView from ActivityModule and failing fast on null.
 * Being a Factory, it fits the Provider<AnswerContract.AnswerView> parameter that
 * AnswerBProviderFactory takes, which is how a view can reach the presenter.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.pageZhier.answer.AnswerContract;

import dagger.internal.Factory;

/**
 * Provides AnswerContract.AnswerView
 * by calling ActivityModule.provideAnswerView() on every get(). Nothing is kept.
 */
public final class AnswerPresenterFactory
    implements Factory<AnswerContract.AnswerView> {
  private final ActivityModule module;

  public AnswerPresenterFactory(ActivityModule module) {
    // Enforced only with Java assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public AnswerContract.AnswerView get() {
    AnswerContract.AnswerView provided = module.provideAnswerView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AnswerContract.AnswerView> create(ActivityModule module) {
    return new AnswerPresenterFactory(module);
  }
}
