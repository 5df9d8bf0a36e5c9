package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.userCenter.UserCenterContract;

import dagger.internal.Factory;

/**
 * Each get() asks ActivityModule.provideUserCenterView() again. Nothing is stored between calls.
 */
public final class UserCenterPresenterFactory
    implements Factory<UserCenterContract.View2> {
  private final ActivityModule module;

  public UserCenterPresenterFactory(ActivityModule module) {
    // This is enforced only with assertions enabled. Otherwise a null module fails on the first
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public UserCenterContract.View2 get() {
    return provideUserCenterPresenter();
  }

  public UserCenterContract.View2 provideUserCenterPresenter() {
    UserCenterContract.View2 provided = module.provideUserCenterView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserCenterContract.View2> create(ActivityModule module) {
    return new UserCenterPresenterFactory(module);
  }
}
