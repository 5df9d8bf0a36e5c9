/*
 * Dagger Factory that builds AttationContract.AttationPresenter: get() asks the injected Provider
 * for an AttationContract.AttationView, passes it to PresenterModule.provideAttationPresenter and
 * rejects a null result. The module and provider are set once in the constructor and never
 * replaced, so each call reuses them.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.attation.AttationContract;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a AttationContract.AttationPresenter
 * built by PresenterModule.provideAttationPresenter around a AttationContract.AttationView.
 */
public final class AttationBProviderFactory implements Factory<AttationContract.AttationPresenter> {
  private final PresenterModule module;
  private final Provider<AttationContract.AttationView> presenterProvider;

  public AttationBProviderFactory(PresenterModule module, Provider<AttationContract.AttationView> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AttationContract.AttationPresenter get() {
    // The view is fetched before the module runs, so two get() calls request two views; whether
    // they are the same object depends on the provider.
    AttationContract.AttationPresenter presenter = module.provideAttationPresenter(presenterProvider.get());
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<AttationContract.AttationPresenter> create(PresenterModule module, Provider<AttationContract.AttationView> presenterProvider) {
    return new AttationBProviderFactory(module, presenterProvider);
  }
}
