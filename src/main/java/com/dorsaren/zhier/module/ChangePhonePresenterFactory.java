/*
 * Dagger Factory supplying ChangePhoneContract.View from ActivityModule with a null check on the
 * result. As a Factory it fits the Provider<ChangePhoneContract.View> parameter of
 * ChangePhoneBProviderFactory.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.changePhone.ChangePhoneContract;

import dagger.internal.Factory;

/**
 * Provides ChangePhoneContract.View
 * by calling ActivityModule.provideChangePhoneView() on every get(). Nothing is kept.
 */
public final class ChangePhonePresenterFactory
    implements Factory<ChangePhoneContract.View> {
  private final ActivityModule module;

  public ChangePhonePresenterFactory(ActivityModule module) {
    // Checked only with Java assertions enabled; otherwise a null module fails at the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ChangePhoneContract.View get() {
    ChangePhoneContract.View provided = module.provideChangePhoneView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ChangePhoneContract.View> create(ActivityModule module) {
    return new ChangePhonePresenterFactory(module);
  }
}
