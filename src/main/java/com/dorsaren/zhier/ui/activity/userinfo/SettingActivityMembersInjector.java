/*
 * Fills a SettingActivity's dependencies. It first runs the injector given for the BaseMvpActivity
 * part, then sets presenter to a value taken from the provider. injectMembers takes a raw Object
 * and casts it, so an instance of any other class fails with ClassCastException.
 */
package com.dorsaren.zhier.ui.activity.userinfo;

import com.dorsaren.zhier.mvp.BaseMvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivityMembersInjector implements MembersInjector {
  private final MembersInjector<BaseMvpActivity<UserInfoContract.ContractPresenter>>
      membersInjector;
  private final Provider<UserInfoContract.ContractPresenter> provider;

    @Override
    public void injectMembers(Object instance) {
        injectSettingActivity((SettingActivity) instance);
    }

    public SettingActivityMembersInjector(
            MembersInjector<BaseMvpActivity<UserInfoContract.ContractPresenter>> membersInjector,
            Provider<UserInfoContract.ContractPresenter> provider) {
        // These asserts only run when assertions are enabled; otherwise null arguments are stored
        // as given.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert provider != null;
    this.provider = provider;
  }

  public void injectSettingActivity(SettingActivity instance) {
    // A null instance throws before either injector is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
      instance.presenter = provider.get();
  }

  public static MembersInjector<SettingActivity> create(
      MembersInjector<BaseMvpActivity<UserInfoContract.ContractPresenter>> membersInjector,
      Provider<UserInfoContract.ContractPresenter> provider) {
      return new SettingActivityMembersInjector(membersInjector, provider);
  }
}
