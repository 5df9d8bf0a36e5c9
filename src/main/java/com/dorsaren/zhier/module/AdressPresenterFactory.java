/*
 * Dagger Factory that supplies AdressContract.AdressView from ActivityModule and turns a null
 * result into a NullPointerException rather than passing it on. It holds only the module
 * reference, so sharing of the view is decided by the module.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.myAdress.AdressContract;

import dagger.internal.Factory;

/**
 * Provides AdressContract.AdressView
 * by calling ActivityModule.provideMyAdressEView() on every get(). Nothing is kept.
 */
public final class AdressPresenterFactory
    implements Factory<AdressContract.AdressView> {
  private final ActivityModule module;

  public AdressPresenterFactory(ActivityModule module) {
    // Enforced only with Java assertions enabled; without them a null module fails later, at the
    // first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public AdressContract.AdressView get() {
    AdressContract.AdressView provided = module.provideMyAdressEView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AdressContract.AdressView> create(ActivityModule module) {
    return new AdressPresenterFactory(module);
  }
}
