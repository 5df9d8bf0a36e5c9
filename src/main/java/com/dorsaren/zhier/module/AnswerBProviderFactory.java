/*
 * Dagger Factory that builds AnswerContract.AnswerPresenterApi on demand: get() first pulls a view
 * from the injected Provider, then hands it to PresenterModule, and rejects a null presenter. Both
 * dependencies are fixed at construction, so every call uses the same module and view source.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.pageZhier.answer.AnswerContract;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a AnswerContract.AnswerPresenterApi
 * built by PresenterModule.provideAnswerPresenter around a AnswerContract.AnswerView.
 */
public final class AnswerBProviderFactory implements Factory<AnswerContract.AnswerPresenterApi> {
  private final PresenterModule module;
  private final Provider<AnswerContract.AnswerView> presenterProvider;

  public AnswerBProviderFactory(PresenterModule module, Provider<AnswerContract.AnswerView> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AnswerContract.AnswerPresenterApi get() {
    // The view provider is queried on every call, so three get() calls ask it for a view three
    // times and call the module three times; if it throws, the module is never reached.
    AnswerContract.AnswerPresenterApi presenter = module.provideAnswerPresenter(presenterProvider.get());
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<AnswerContract.AnswerPresenterApi> create(PresenterModule module, Provider<AnswerContract.AnswerView> presenterProvider) {
    return new AnswerBProviderFactory(module, presenterProvider);
  }
}
