package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.userCenter.contract.UserCenterView;

import dagger.internal.Factory;

/**
 * Each get() asks ActivityModule.provideUserCenterView() again. Nothing is stored between calls.
 */
public final class UserCenterPresenterFactory
    implements Factory<UserCenterView> {
  private final ActivityModule module;

  public UserCenterPresenterFactory(ActivityModule module) {
    // This is enforced only with assertions enabled. Otherwise a null module fails on the first
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public UserCenterView get() {
    return provideUserCenterPresenter();
  }

  public UserCenterView provideUserCenterPresenter() {
    UserCenterView provided = module.provideUserCenterView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserCenterView> create(ActivityModule module) {
    return new UserCenterPresenterFactory(module);
  }
}
