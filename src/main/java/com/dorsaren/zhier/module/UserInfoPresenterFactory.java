package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.contract.UserInfoView;

import dagger.internal.Factory;

/**
 * Provides UserInfoView through ActivityModule.provideUserInfoView(), called once per get().
 */
public final class UserInfoPresenterFactory
    implements Factory<UserInfoView> {
  private final ActivityModule module;

  public UserInfoPresenterFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UserInfoView get() {
    return provideUserInfoPresenter();
  }

  public UserInfoView provideUserInfoPresenter() {
    UserInfoView provided = module.provideUserInfoView();
    // A null from the module stops injection with a NullPointerException here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserInfoView> create(ActivityModule module) {
    return new UserInfoPresenterFactory(module);
  }
}
