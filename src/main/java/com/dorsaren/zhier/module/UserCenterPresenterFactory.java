/*
 * Dagger Factory for UserCenterContract.View that calls ActivityModule.provideUserCenterView() on
 * every get() through provideUserCenterPresenter, keeping no instance.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.userCenter.UserCenterContract;

import dagger.internal.Factory;

public final class UserCenterPresenterFactory
    implements Factory<UserCenterContract.View> {
  private final ActivityModule module;

  public UserCenterPresenterFactory(ActivityModule module) {
    assert module != null;
    // The module must not be null; the assert catches this only when assertions are enabled.
    this.module = module;
  }

  @Override
  public UserCenterContract.View get() {
    return provideUserCenterPresenter();
  }

  public UserCenterContract.View provideUserCenterPresenter() {
    UserCenterContract.View provided = module.provideUserCenterView();
    // A null view is reported immediately as a NullPointerException instead of being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserCenterContract.View> create(ActivityModule module) {
    return new UserCenterPresenterFactory(module);
  }
}
