/*
 * Builds an AddAdressContract.AddAdressPresenter on every get(). It first pulls an
 * AddAdressContract.AddAdressView from presenterProvider, then hands it to
 * PresenterModule.provideAddAdressPresenter and refuses a null result. Nothing is cached, so
 * repeated calls depend entirely on what the provider and module return.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.myAdress.AddAdressContract;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a AddAdressContract.AddAdressPresenter
 * built by PresenterModule.provideAddAdressPresenter around a AddAdressContract.AddAdressView.
 */
public final class MyAdressBProviderFactory implements Factory<AddAdressContract.AddAdressPresenter> {
  private final PresenterModule module;
  /**
   * Yields the AddAdressView passed to the module; it is queried once per get().
   */
  private final Provider<AddAdressContract.AddAdressView> presenterProvider;

  public MyAdressBProviderFactory(PresenterModule module, Provider<AddAdressContract.AddAdressView> presenterProvider) {
    assert module != null;
    this.module = module;
    // Checked only with assertions enabled; a null provider otherwise fails at the first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AddAdressContract.AddAdressPresenter get() {
    // The view is fetched before the module call, so a provider failure stops here before any
    // presenter is built.
    AddAdressContract.AddAdressPresenter presenter = module.provideAddAdressPresenter(presenterProvider.get());
    // A null presenter fails immediately.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<AddAdressContract.AddAdressPresenter> create(PresenterModule module, Provider<AddAdressContract.AddAdressView> presenterProvider) {
    return new MyAdressBProviderFactory(module, presenterProvider);
  }
}
