/*
 * Injects a PoPhotoDynaActivity in two steps: the BaseMvpActivity injector handles the inherited
 * members, then the presenter field is set from the provider. create is a static factory over the
 * constructor.
 */
package com.dorsaren.zhier.ui.activity.pageZhier.poPhotoDyna;

import dagger.MembersInjector;

import com.dorsaren.zhier.mvp.BaseMvpActivity;

import javax.inject.Provider;

public final class PoPhotoDynaActivityMembersInjector implements MembersInjector<PoPhotoDynaActivity> {
  private final MembersInjector<BaseMvpActivity<PoPhotoDynaContract.PoPhotoDynaPresenter>> baseInjector;
  private final Provider<PoPhotoDynaContract.PoPhotoDynaPresenter> presenterProvider;

  public PoPhotoDynaActivityMembersInjector(
      MembersInjector<BaseMvpActivity<PoPhotoDynaContract.PoPhotoDynaPresenter>> baseInjector,
      Provider<PoPhotoDynaContract.PoPhotoDynaPresenter> presenterProvider) {
    // Null arguments are caught here only when Java assertions are enabled; otherwise they are
    // stored and fail when injectMembers uses them.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PoPhotoDynaActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // Each injection takes a fresh get() from the provider; whether that is a new presenter
    // depends on the provider.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<PoPhotoDynaActivity> create(
      MembersInjector<BaseMvpActivity<PoPhotoDynaContract.PoPhotoDynaPresenter>> baseInjector,
      Provider<PoPhotoDynaContract.PoPhotoDynaPresenter> presenterProvider) {
    return new PoPhotoDynaActivityMembersInjector(baseInjector, presenterProvider);
  }
}
