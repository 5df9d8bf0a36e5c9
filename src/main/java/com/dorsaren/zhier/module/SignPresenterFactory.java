/*
 * Dagger Factory<SignView> that forwards every get() through provideSignPresenter to
 * ActivityModule.provideSignView().
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.sign.SignContract.SignView;

import dagger.internal.Factory;

public final class SignPresenterFactory
    implements Factory<SignView> {
  private final ActivityModule module;

  public SignPresenterFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SignView get() {
    return provideSignPresenter();
  }

  public SignView provideSignPresenter() {
    SignView provided = module.provideSignView();
    // A null from the module throws NullPointerException with a fixed message, because the binding
    // is non-nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SignView> create(ActivityModule module) {
    // Same as calling the constructor; each call makes a separate factory.
    return new SignPresenterFactory(module);
  }
}
