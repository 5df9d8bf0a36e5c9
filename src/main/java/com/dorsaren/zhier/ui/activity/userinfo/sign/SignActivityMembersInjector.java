/*
 * Fills SignActivity's injected fields. injectMembers throws a NullPointerException for a null
 * target, lets the BaseMvpActivity injector fill the base members first, then sets signPresenter
 * from the provider on every call. The constructor's null checks are asserts, so they only run
 * when assertions are enabled. create simply wraps the constructor.
 */
package com.dorsaren.zhier.ui.activity.userinfo.sign;

import com.dorsaren.zhier.mvp.BaseMvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignActivityMembersInjector implements MembersInjector<SignActivity> {
  private final MembersInjector<BaseMvpActivity<SignContract.SignPresenter>> superMembersInjector;
  private final Provider<SignContract.SignPresenter> presenterProvider;

  public SignActivityMembersInjector(
      MembersInjector<BaseMvpActivity<SignContract.SignPresenter>> superMembersInjector,
      Provider<SignContract.SignPresenter> presenterProvider) {
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SignActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superMembersInjector.injectMembers(instance);
    instance.signPresenter = presenterProvider.get();
  }

  public static MembersInjector<SignActivity> create(
      MembersInjector<BaseMvpActivity<SignContract.SignPresenter>> superMembersInjector,
      Provider<SignContract.SignPresenter> presenterProvider) {
    return new SignActivityMembersInjector(superMembersInjector, presenterProvider);
  }
}
