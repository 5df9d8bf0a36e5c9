/*
 * Fills an UpateAppActivity's injected fields. The base-class injector handles the members
 * declared in BaseMvpActivity, and then the activity's own presenter comes from the provider.
 * create is the factory that pairs the two dependencies.
 */
package com.dorsaren.zhier.ui.activity.userinfo.upateApp;

import com.dorsaren.zhier.mvp.BaseMvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpateAppActivity_MembersInjector implements MembersInjector<UpateAppActivity> {
  private final MembersInjector<BaseMvpActivity<UpateAppContract.Presenter>> baseInjector;
  private final Provider<UpateAppContract.Presenter> presenterProvider;

  public UpateAppActivity_MembersInjector(
      MembersInjector<BaseMvpActivity<UpateAppContract.Presenter>> baseInjector,
      Provider<UpateAppContract.Presenter> presenterProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored and fails with a NullPointerException in injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(UpateAppActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first. Then presenter is taken from the provider on every
    // call.
    baseInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<UpateAppActivity> create(
      MembersInjector<BaseMvpActivity<UpateAppContract.Presenter>> baseInjector,
      Provider<UpateAppContract.Presenter> presenterProvider) {
    return new UpateAppActivity_MembersInjector(baseInjector, presenterProvider);
  }
}
