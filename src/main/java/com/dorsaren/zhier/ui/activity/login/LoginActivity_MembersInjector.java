/*
 * Builds LoginActivity's injector from two providers and, on each injection, fills the parent
 * class's members before presenter.
 */
package com.dorsaren.zhier.ui.activity.login;

import dagger.MembersInjector;

import com.dorsaren.zhier.mvp.BaseMvpActivity;

import javax.inject.Provider;

/**
 * Dagger injector for LoginActivity. It runs the parent class's injections first, then assigns
 * presenter from the provider, so the field must stay non-private.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final MembersInjector<BaseMvpActivity<LoginContract.Presenter>> parentMembersInjector;
  private final Provider<LoginContract.Presenter> presenterProvider;

  public LoginActivity_MembersInjector(
      MembersInjector<BaseMvpActivity<LoginContract.Presenter>> parentMembersInjector,
      Provider<LoginContract.Presenter> presenterProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument surfaces
    // later, in injectMembers.
    assert parentMembersInjector != null;
    this.parentMembersInjector = parentMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Rejects null explicitly, so the error names the cause instead of failing inside the parent
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentMembersInjector.injectMembers(instance);
    // Asks the provider on every injection; whether it hands back a shared presenter depends on
    // the provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<LoginActivity> create(
      MembersInjector<BaseMvpActivity<LoginContract.Presenter>> parentMembersInjector,
      Provider<LoginContract.Presenter> presenterProvider) {
    return new LoginActivity_MembersInjector(parentMembersInjector, presenterProvider);
  }
}
