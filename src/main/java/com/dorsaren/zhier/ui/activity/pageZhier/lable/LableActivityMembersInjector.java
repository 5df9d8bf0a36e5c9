/*
 * Fills the dependencies of a LableActivity: it first runs the injector for the BaseMvpActivity
 * part, then sets the presenter field from its provider, so the activity gets whatever presenter
 * the provider returns.
 */
package com.dorsaren.zhier.ui.activity.pageZhier.lable;

import dagger.MembersInjector;

import com.dorsaren.zhier.mvp.BaseMvpActivity;

import javax.inject.Provider;

public final class LableActivityMembersInjector implements MembersInjector<LableActivity> {
  private final MembersInjector<BaseMvpActivity<LableContract.LablePresenter>> baseInjector;
  private final Provider<LableContract.LablePresenter> presenterProvider;

  public LableActivityMembersInjector(
      MembersInjector<BaseMvpActivity<LableContract.LablePresenter>> baseInjector,
      Provider<LableContract.LablePresenter> presenterProvider) {
    // These null checks run only when Java assertions are enabled; otherwise null arguments are
    // stored as given.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LableActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected first, then the subclass's own field.
    baseInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<LableActivity> create(
      MembersInjector<BaseMvpActivity<LableContract.LablePresenter>> baseInjector,
      Provider<LableContract.LablePresenter> presenterProvider) {
    return new LableActivityMembersInjector(baseInjector, presenterProvider);
  }
}
