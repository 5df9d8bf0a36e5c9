/*
 * Dagger Factory supplying ChoiceBrandContract.ChoiceBrandView from ActivityModule and failing
 * fast on null. Being a Factory, it can be passed as the
 * Provider<ChoiceBrandContract.ChoiceBrandView> that ChoiceBrandBProviderFactory expects.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.dync.choiceBrand.ChoiceBrandContract;

import dagger.internal.Factory;

/**
 * Provides ChoiceBrandContract.ChoiceBrandView
 * by calling ActivityModule.provideChoiceBrandView() on every get(). Nothing is kept.
 */
public final class ChoiceBrandPresenterFactory
    implements Factory<ChoiceBrandContract.ChoiceBrandView> {
  private final ActivityModule module;

  public ChoiceBrandPresenterFactory(ActivityModule module) {
    // Checked only when Java assertions are enabled; otherwise a null module shows up at the first
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ChoiceBrandContract.ChoiceBrandView get() {
    ChoiceBrandContract.ChoiceBrandView provided = module.provideChoiceBrandView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ChoiceBrandContract.ChoiceBrandView> create(ActivityModule module) {
    return new ChoiceBrandPresenterFactory(module);
  }
}
