/*
 * Injects a FansActivity by first running the injector for the BaseMvpActivity fields, then
 * setting presenter from the provider, so each injection asks the provider for a presenter. The
 * static create method is the factory that pairs the two dependencies.
 */
package com.dorsaren.zhier.ui.activity.userinfo.fans;

import com.dorsaren.zhier.mvp.BaseMvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FansActivityMembersInjector implements MembersInjector<FansActivity> {
  private final MembersInjector<BaseMvpActivity<FansContract.Presenter>> superInjector;
  private final Provider<FansContract.Presenter> presenterProvider;

  public FansActivityMembersInjector(
      MembersInjector<BaseMvpActivity<FansContract.Presenter>> superInjector,
      Provider<FansContract.Presenter> presenterProvider) {
    assert superInjector != null;
    this.superInjector = superInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(FansActivity instance) {
    // A null activity fails at once with a NullPointerException instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<FansActivity> create(
      MembersInjector<BaseMvpActivity<FansContract.Presenter>> superInjector,
      Provider<FansContract.Presenter> presenterProvider) {
    return new FansActivityMembersInjector(superInjector, presenterProvider);
  }
}
