/*
 * Provides StartView for Dagger by calling ActivityModule.provideStartView() through
 * provideStartPresenter whenever get() is invoked.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.start.StartContract.StartView;

import dagger.internal.Factory;

public final class StartPresenterFactory
    implements Factory<StartView> {
  private final ActivityModule module;

  public StartPresenterFactory(ActivityModule module) {
    // Requires a non-null module, checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public StartView get() {
    return provideStartPresenter();
  }

  public StartView provideStartPresenter() {
    StartView provided = module.provideStartView();
    // Guards the non-@Nullable contract: a null view stops injection with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<StartView> create(ActivityModule module) {
    return new StartPresenterFactory(module);
  }
}
