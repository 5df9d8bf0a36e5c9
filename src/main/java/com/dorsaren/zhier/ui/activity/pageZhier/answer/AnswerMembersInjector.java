/*
 * Dagger members injector for AnswerDynaActivity that combines a wrapped injector for
 * BaseMvpActivity with a provider for the presenter field.
 */
package com.dorsaren.zhier.ui.activity.pageZhier.answer;

import com.dorsaren.zhier.mvp.BaseMvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects AnswerDynaActivity: base-class members first, then presenter.
 */
public final class AnswerMembersInjector implements MembersInjector<AnswerDynaActivity> {
  private final MembersInjector<BaseMvpActivity<AnswerContract.AnswerPresenterApi>>
      membersInjector;
  private final Provider<AnswerContract.AnswerPresenterApi> presenterProvider;

  public AnswerMembersInjector(
      MembersInjector<BaseMvpActivity<AnswerContract.AnswerPresenterApi>>
          membersInjector,
      Provider<AnswerContract.AnswerPresenterApi> presenterProvider) {
    // These null checks run only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AnswerDynaActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are injected before the subclass field, so superclass state is ready before
    // presenter is set.
    membersInjector.injectMembers(instance);
    // The provider is queried on every call; whether it returns a new or a shared presenter
    // depends on the provider.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static factory used in place of the constructor; it takes the same two arguments.
   */
  public static MembersInjector<AnswerDynaActivity>
      create(
          MembersInjector<BaseMvpActivity<AnswerContract.AnswerPresenterApi>>
              membersInjector,
          Provider<AnswerContract.AnswerPresenterApi> presenterProvider) {
    return new AnswerMembersInjector(membersInjector, presenterProvider);
  }
}
