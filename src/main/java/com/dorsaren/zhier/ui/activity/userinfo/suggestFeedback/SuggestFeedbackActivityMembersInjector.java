/*
 * Fills SuggestFeedbackActivity's injected fields. injectMembers throws a NullPointerException for
 * a null target and runs the BaseMvpActivity injector first. It then assigns feedbackPresenter
 * from the provider on every call. The constructor's null checks are asserts, so they only run
 * when assertions are enabled. create simply wraps the constructor.
 */
package com.dorsaren.zhier.ui.activity.userinfo.suggestFeedback;

import com.dorsaren.zhier.mvp.BaseMvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuggestFeedbackActivityMembersInjector implements MembersInjector<SuggestFeedbackActivity> {
  private final MembersInjector<BaseMvpActivity<SuggestFeedbackContract.SuggestFeedbackPresenter>> superMembersInjector;
  private final Provider<SuggestFeedbackContract.SuggestFeedbackPresenter> presenterProvider;

  public SuggestFeedbackActivityMembersInjector(
      MembersInjector<BaseMvpActivity<SuggestFeedbackContract.SuggestFeedbackPresenter>> superMembersInjector,
      Provider<SuggestFeedbackContract.SuggestFeedbackPresenter> presenterProvider) {
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SuggestFeedbackActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superMembersInjector.injectMembers(instance);
    // Each call asks the provider again; whether that yields a new presenter depends on how the
    // provider is bound.
    instance.feedbackPresenter = presenterProvider.get();
  }

  public static MembersInjector<SuggestFeedbackActivity> create(
      MembersInjector<BaseMvpActivity<SuggestFeedbackContract.SuggestFeedbackPresenter>> superMembersInjector,
      Provider<SuggestFeedbackContract.SuggestFeedbackPresenter> presenterProvider) {
    return new SuggestFeedbackActivityMembersInjector(superMembersInjector, presenterProvider);
  }
}
