/*
 * Dagger members injector for the favorites activity. create builds it from the base-class
 * injector and a presenter provider, and injectMembers fills the activity's fields.
 */
package com.dorsaren.zhier.ui.activity.userinfo.collect;

import com.dorsaren.zhier.mvp.BaseMvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectActivityMembersInjector implements MembersInjector<CollectActivity> {
  private final MembersInjector<BaseMvpActivity<CollectContract.Presenter>> parentInjector;
  private final Provider<CollectContract.Presenter> presenterProvider;

  public CollectActivityMembersInjector(
      MembersInjector<BaseMvpActivity<CollectContract.Presenter>> parentInjector,
      Provider<CollectContract.Presenter> presenterProvider) {
    // Checked only when Java assertions are enabled; otherwise a null argument fails on the first
    // injection.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CollectActivity instance) {
    // A null activity is rejected with NullPointerException before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class is injected before presenter, which is set to whatever the provider returns.
    parentInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<CollectActivity> create(
      MembersInjector<BaseMvpActivity<CollectContract.Presenter>> parentInjector,
      Provider<CollectContract.Presenter> presenterProvider) {
    return new CollectActivityMembersInjector(parentInjector, presenterProvider);
  }
}
