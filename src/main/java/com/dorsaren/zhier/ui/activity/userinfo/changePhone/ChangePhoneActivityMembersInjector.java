/*
 * Dagger members injector for the change-phone activity. create builds it from the base-class
 * injector and a presenter provider, and injectMembers fills the activity's fields.
 */
package com.dorsaren.zhier.ui.activity.userinfo.changePhone;

import com.dorsaren.zhier.mvp.BaseMvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePhoneActivityMembersInjector
    implements MembersInjector<ChangePhoneActivity> {
  private final MembersInjector<BaseMvpActivity<ChangePhoneContract.Presenter>> parentInjector;
  private final Provider<ChangePhoneContract.Presenter> presenterProvider;

  public ChangePhoneActivityMembersInjector(
      MembersInjector<BaseMvpActivity<ChangePhoneContract.Presenter>> parentInjector,
      Provider<ChangePhoneContract.Presenter> presenterProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null argument fails
    // later, on the first injection.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ChangePhoneActivity instance) {
    // A null activity is rejected before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected first, then presenter is set to whatever the provider
    // returns.
    parentInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ChangePhoneActivity> create(
      MembersInjector<BaseMvpActivity<ChangePhoneContract.Presenter>> parentInjector,
      Provider<ChangePhoneContract.Presenter> presenterProvider) {
    return new ChangePhoneActivityMembersInjector(parentInjector, presenterProvider);
  }
}
