/*
 * Injects the home fragment's dependencies. It first runs the base fragment's injector and then
 * fills the presenter field from a provider. Instances are built through create. The constructor's
 * null checks are assert statements, so they run only when assertions are enabled.
 */
package com.dorsaren.zhier.ui.activity.pageZhier;

import com.dorsaren.zhier.mvp.BaseMvpFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZhierFragmentMembersInjector implements MembersInjector<ZhierFragment> {
  private final MembersInjector<BaseMvpFragment<PageZhierContract.Presenter>> baseInjector;
  private final Provider<PageZhierContract.Presenter> presenterProvider;

  public ZhierFragmentMembersInjector(
      MembersInjector<BaseMvpFragment<PageZhierContract.Presenter>> baseInjector,
      Provider<PageZhierContract.Presenter> presenterProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ZhierFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ZhierFragment> create(
      MembersInjector<BaseMvpFragment<PageZhierContract.Presenter>> baseInjector,
      Provider<PageZhierContract.Presenter> presenterProvider) {
    return new ZhierFragmentMembersInjector(baseInjector, presenterProvider);
  }
}
