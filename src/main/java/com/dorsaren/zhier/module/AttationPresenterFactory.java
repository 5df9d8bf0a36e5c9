/*
 * Dagger Factory supplying AttationContract.AttationView from ActivityModule with a null check on
 * the result. As a Factory it can serve as the Provider<AttationContract.AttationView> that
 * AttationBProviderFactory needs to build its presenter.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.attation.AttationContract;

import dagger.internal.Factory;

/**
 * Provides AttationContract.AttationView
 * by calling ActivityModule.provideAttationView() on every get(). Nothing is kept.
 */
public final class AttationPresenterFactory
    implements Factory<AttationContract.AttationView> {
  private final ActivityModule module;

  public AttationPresenterFactory(ActivityModule module) {
    // Checked only with Java assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public AttationContract.AttationView get() {
    AttationContract.AttationView provided = module.provideAttationView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AttationContract.AttationView> create(ActivityModule module) {
    return new AttationPresenterFactory(module);
  }
}
