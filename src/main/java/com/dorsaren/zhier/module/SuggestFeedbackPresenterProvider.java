/*
 * Wraps provideSuggestFeedbackPresenter as a Factory. Each get() asks the provider for a
 * SuggestFeedbackView, lets the module build the presenter around it and throws if the module
 * hands back null.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.suggestFeedback.SuggestFeedbackContract;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuggestFeedbackPresenterProvider implements Factory<SuggestFeedbackContract.SuggestFeedbackPresenter> {
  private final PresenterModule module;
  /**
   * Supplies the view argument, resolved per request rather than once at construction.
   */
  private final Provider<SuggestFeedbackContract.SuggestFeedbackView> presenterProvider;

  public SuggestFeedbackPresenterProvider(PresenterModule module, Provider<SuggestFeedbackContract.SuggestFeedbackView> presenterProvider) {

    // Null guards that fire only with assertions enabled. When they are disabled, a null module
    // fails on the first get().
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SuggestFeedbackContract.SuggestFeedbackPresenter get() {  
    SuggestFeedbackContract.SuggestFeedbackPresenter presenter = module.provideSuggestFeedbackPresenter(presenterProvider.get());
    // Null is treated as an error rather than passed to the caller.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  /**
   * Constructor equivalent exposed as Factory.
   */
  public static Factory<SuggestFeedbackContract.SuggestFeedbackPresenter> create(PresenterModule module, Provider<SuggestFeedbackContract.SuggestFeedbackView> presenterProvider) {  return new SuggestFeedbackPresenterProvider(module, presenterProvider);
  }
}
