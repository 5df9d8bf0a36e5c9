/*
 * Builds a UserCenterContract.Presenter each time get() is called. It first takes a
 * UserCenterContract.View from presenterProvider, then passes it to
 * PresenterModule.provideUserCenterPresenter and refuses a null result. Nothing is kept between
 * calls beyond the two collaborators.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.userCenter.UserCenterContract;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a UserCenterContract.Presenter
 * built by PresenterModule.provideUserCenterPresenter around a UserCenterContract.View.
 */
public final class UserCenterUProviderFactory implements Factory<UserCenterContract.Presenter> {
  private final PresenterModule module;
  /**
   * Yields the view given to the module; it is queried once per get().
   */
  private final Provider<UserCenterContract.View> presenterProvider;

  public UserCenterUProviderFactory(PresenterModule module, Provider<UserCenterContract.View> presenterProvider) {
    assert module != null;
    this.module = module;
    // Active only with assertions enabled; a null provider otherwise fails on the first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public UserCenterContract.Presenter get() {
    // The view is fetched first, so a failing provider stops the call before any presenter is
    // built.
    UserCenterContract.Presenter presenter = module.provideUserCenterPresenter(presenterProvider.get());
    // A null presenter becomes a NullPointerException right away.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<UserCenterContract.Presenter> create(PresenterModule module, Provider<UserCenterContract.View> presenterProvider) {
    return new UserCenterUProviderFactory(module, presenterProvider);
  }
}
