/*
 * Supplies ActivityModule's LoginContract.View: get() forwards to provideLoginView() and rejects
 * null. The static create() is shorthand for the constructor.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.login.LoginContract;

import dagger.internal.Factory;

/**
 * Provides LoginContract.View
 * by calling ActivityModule.provideLoginView() on every get(). Nothing is kept.
 */
public final class LoginPresenterFactory
    implements Factory<LoginContract.View> {
  private final ActivityModule module;

  public LoginPresenterFactory(ActivityModule module) {
    // Evaluated only when assertions are enabled; a null module otherwise fails at the first
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginContract.View get() {
    LoginContract.View provided = module.provideLoginView();
    // A null view fails here instead of reaching a consumer.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LoginContract.View> create(ActivityModule module) {
    return new LoginPresenterFactory(module);
  }
}
