/*
 * Dagger Factory that supplies ChoiceAdressContract.ChoiceAdressView from ActivityModule and turns
 * a null result into a NullPointerException. Only the module reference is held, so whether one
 * view is shared comes down to the module.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.myAdress.ChoiceAdressContract;

import dagger.internal.Factory;

/**
 * Provides ChoiceAdressContract.ChoiceAdressView
 * by calling ActivityModule.provideMyAdressHView() on every get(). Nothing is kept.
 */
public final class ChoiceAdressPresenterFactory
    implements Factory<ChoiceAdressContract.ChoiceAdressView> {
  private final ActivityModule module;

  public ChoiceAdressPresenterFactory(ActivityModule module) {
    // Enforced only with Java assertions enabled; without them a null module is accepted here and
    // fails on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ChoiceAdressContract.ChoiceAdressView get() {
    ChoiceAdressContract.ChoiceAdressView provided = module.provideMyAdressHView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ChoiceAdressContract.ChoiceAdressView> create(ActivityModule module) {
    return new ChoiceAdressPresenterFactory(module);
  }
}
