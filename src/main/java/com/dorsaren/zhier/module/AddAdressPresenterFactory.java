/*
 * Dagger Factory that supplies AddAdressContract.AddAdressView: each get() delegates to
 * ActivityModule and refuses a null result, so an injection target never receives null. Whether
 * callers share one view depends only on what the module returns.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.myAdress.AddAdressContract;

import dagger.internal.Factory;

/**
 * Provides AddAdressContract.AddAdressView
 * by calling ActivityModule.provideMyAdressView() on every get(). Nothing is kept.
 */
public final class AddAdressPresenterFactory
    implements Factory<AddAdressContract.AddAdressView> {
  private final ActivityModule module;

  public AddAdressPresenterFactory(ActivityModule module) {
    // Checked only when Java assertions are enabled; otherwise a null module is stored and the
    // first get() fails with a NullPointerException.
    assert module != null;
    this.module = module;
  }

  @Override
  public AddAdressContract.AddAdressView get() {
    AddAdressContract.AddAdressView provided = module.provideMyAdressView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AddAdressContract.AddAdressView> create(ActivityModule module) {
    return new AddAdressPresenterFactory(module);
  }
}
