/*
 * Dagger members injector for UserCenterActivity. It first runs the injector of the
 * BaseMvpActivity base class and then sets the activity's presenter field from the provider, so
 * the presenter is assigned last. create is the factory that pairs the two dependencies.
 */
package com.dorsaren.zhier.ui.activity.userinfo.userCenter;

import com.dorsaren.zhier.mvp.BaseMvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCenterActivity_MembersInjector implements MembersInjector<UserCenterActivity> {
  private final MembersInjector<BaseMvpActivity<UserCenterContract.Presenter>> baseInjector;
  private final Provider<UserCenterContract.Presenter> presenterProvider;

  public UserCenterActivity_MembersInjector(
      MembersInjector<BaseMvpActivity<UserCenterContract.Presenter>> baseInjector,
      Provider<UserCenterContract.Presenter> presenterProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(UserCenterActivity instance) {
    // A null activity is rejected at once, before either injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // Each injection asks the provider again, and whether that yields a new presenter depends on
    // the provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<UserCenterActivity> create(
      MembersInjector<BaseMvpActivity<UserCenterContract.Presenter>> baseInjector,
      Provider<UserCenterContract.Presenter> presenterProvider) {
    return new UserCenterActivity_MembersInjector(baseInjector, presenterProvider);
  }
}
