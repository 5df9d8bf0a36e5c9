/*
 * Exposes ActivityModule.provideSuggestFeedbackView() as a Dagger Factory<SuggestFeedbackView>,
 * calling the module again on every get() and caching nothing.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.suggestFeedback.SuggestFeedbackContract.SuggestFeedbackView;

import dagger.internal.Factory;

public final class SuggestFeedbackPresenterFactory
    implements Factory<SuggestFeedbackView> {
  private final ActivityModule module;

  public SuggestFeedbackPresenterFactory(ActivityModule module) {
    // The module must be non-null. With assertions disabled, the failure moves to the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public SuggestFeedbackView get() {
    return provideSuggestFeedbackPresenter();
  }

  public SuggestFeedbackView provideSuggestFeedbackPresenter() {
    SuggestFeedbackView provided = module.provideSuggestFeedbackView();
    // Throws rather than returning null, so injected SuggestFeedbackView fields are never null
    // from this factory.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SuggestFeedbackView> create(ActivityModule module) {
    return new SuggestFeedbackPresenterFactory(module);
  }
}
