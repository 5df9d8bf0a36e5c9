/*
 * Fills a MineFragment's injected members: the base fragment injector runs first, and then the
 * presenter field takes a value from the provider. create only wraps the constructor.
 */
package com.dorsaren.zhier.ui.activity.pageMine;

import com.dorsaren.zhier.mvp.BaseMvpFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragmentMembersInjector implements MembersInjector<MineFragment> {
  private final MembersInjector<BaseMvpFragment<MineContract.MinePresenter>> baseInjector;
  private final Provider<MineContract.MinePresenter> presenterProvider;

  public MineFragmentMembersInjector(MembersInjector<BaseMvpFragment<MineContract.MinePresenter>> baseInjector,
      Provider<MineContract.MinePresenter> presenterProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MineFragment instance) {
    // A null fragment is rejected with an exception before any injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // The provider is asked on each injection, so each fragment gets whatever it returns at that
    // moment.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<MineFragment> create(MembersInjector<BaseMvpFragment<MineContract.MinePresenter>> baseInjector,
      Provider<MineContract.MinePresenter> presenterProvider) {
    return new MineFragmentMembersInjector(baseInjector, presenterProvider);
  }
}
