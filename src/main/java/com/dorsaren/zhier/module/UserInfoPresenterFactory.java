/*
 * Lets Dagger inject UserInfoContract.ContractView through a Factory. get() simply forwards to
 * provideUserInfoPresenter, and create() builds a new factory per call.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.UserInfoContract;

import dagger.internal.Factory;

/**
 * Provides UserInfoContract.ContractView through ActivityModule.provideUserInfoView(), called once per get().
 */
public final class UserInfoPresenterFactory
    implements Factory<UserInfoContract.ContractView> {
  private final ActivityModule module;

  public UserInfoPresenterFactory(ActivityModule module) {
    assert module != null;
    // A null module passes this check when assertions are disabled and then fails as a
    // NullPointerException inside provideUserInfoPresenter.
    this.module = module;
  }

  @Override
  public UserInfoContract.ContractView get() {
    return provideUserInfoPresenter();
  }

  public UserInfoContract.ContractView provideUserInfoPresenter() {
    UserInfoContract.ContractView provided = module.provideUserInfoView();
    // The binding is non-@Nullable, so a null is turned into an exception here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserInfoContract.ContractView> create(ActivityModule module) {
    return new UserInfoPresenterFactory(module);
  }
}
