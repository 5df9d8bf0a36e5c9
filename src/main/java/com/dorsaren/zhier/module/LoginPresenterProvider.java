/*
 * Produces the login presenter from two inputs, a LoginContract.View and the UserPrefs. Both are
 * drawn from their providers at every get() and passed to provideLoginPresenter.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.ui.activity.login.LoginContract;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenterProvider implements Factory<LoginContract.Presenter> {
  private final PresenterModule module;
  private final Provider<LoginContract.View> presenterProvider;
  /**
   * Supplies the UserPrefs passed as the module's second argument.
   */
  private final Provider<UserPrefs> baseProvider;
  public LoginPresenterProvider(PresenterModule module, Provider<LoginContract.View> presenterProvider, Provider<UserPrefs> baseProvider) {

    // These asserts run only with assertions enabled. All three references must be non-null for
    // get() to work.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert baseProvider != null;
    this.baseProvider = baseProvider;
  }

  @Override
  public LoginContract.Presenter get() {  
    // Java evaluates arguments left to right, so the view provider is queried before the UserPrefs
    // provider.
    LoginContract.Presenter presenter = module.provideLoginPresenter(presenterProvider.get(), baseProvider.get());
    // A null from the module becomes a NullPointerException here.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static Factory<LoginContract.Presenter> create(PresenterModule module, Provider<LoginContract.View> presenterProvider, Provider<UserPrefs> baseProvider) {  

    return new LoginPresenterProvider(module, presenterProvider, baseProvider);
  }
}
