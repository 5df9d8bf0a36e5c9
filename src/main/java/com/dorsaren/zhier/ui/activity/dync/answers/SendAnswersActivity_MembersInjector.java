/*
 * Fills the presenter field of SendAnswersActivity, which the activity then passes to
 * setPresenter.
 */
package com.dorsaren.zhier.ui.activity.dync.answers;

import com.dorsaren.zhier.mvp.BaseMvpActivity;
import com.dorsaren.zhier.ui.activity.dync.answers.AnswersContract.SendAnswersPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector. It runs the BaseMvpActivity injections first, then sets presenter from
 * the provider.
 */
public final class SendAnswersActivity_MembersInjector implements MembersInjector<SendAnswersActivity> {
  private final MembersInjector<BaseMvpActivity<SendAnswersPresenter>> parentInjector;
  private final Provider<SendAnswersPresenter> presenterProvider;

  public SendAnswersActivity_MembersInjector(
      MembersInjector<BaseMvpActivity<SendAnswersPresenter>> parentInjector,
      Provider<SendAnswersPresenter> presenterProvider) {
    // These asserts run only when Java assertions are enabled; without them, a null argument shows
    // up later, at injection time.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SendAnswersActivity instance) {
    // A null activity is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // The presenter comes from the provider on each call, so whether activities share one instance
    // depends on how the provider is scoped.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SendAnswersActivity> create(
      MembersInjector<BaseMvpActivity<SendAnswersPresenter>> parentInjector,
      Provider<SendAnswersPresenter> presenterProvider) {
    return new SendAnswersActivity_MembersInjector(parentInjector, presenterProvider);
  }
}
