/*
 * Builds an AdressContract.AdressPresenter on demand. Each get() first asks presenterProvider for
 * an AdressContract.AdressView, then passes it to PresenterModule.provideAdressPresenter and
 * throws on a null result. The factory holds only its two collaborators.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.myAdress.AdressContract;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a AdressContract.AdressPresenter
 * built by PresenterModule.provideAdressPresenter around a AdressContract.AdressView.
 */
public final class MyAdressEProviderFactory implements Factory<AdressContract.AdressPresenter> {
  private final PresenterModule module;
  /**
   * Provider of the AdressView argument; consulted once per get().
   */
  private final Provider<AdressContract.AdressView> presenterProvider;

  public MyAdressEProviderFactory(PresenterModule module, Provider<AdressContract.AdressView> presenterProvider) {
    assert module != null;
    this.module = module;
    // Active only with assertions enabled; a null provider otherwise fails on the first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AdressContract.AdressPresenter get() {
    // Obtaining the view first means a failing provider stops the call before the module runs.
    AdressContract.AdressPresenter presenter = module.provideAdressPresenter(presenterProvider.get());
    // Rejects a null presenter instead of returning it.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<AdressContract.AdressPresenter> create(PresenterModule module, Provider<AdressContract.AdressView> presenterProvider) {
    return new MyAdressEProviderFactory(module, presenterProvider);
  }
}
