/*
 * Makes UpateAppContract.View available to Dagger and refuses to pass on a null from the module.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.upateApp.UpateAppContract;

import dagger.internal.Factory;

/**
 * Supplies UpateAppContract.View by calling ActivityModule.provideUpdateAppView() anew on each get().
 */
public final class UpdateAppPresenterFactory
    implements Factory<UpateAppContract.View> {
  private final ActivityModule module;

  public UpdateAppPresenterFactory(ActivityModule module) {
    assert module != null;
    // The module is required. The assert checks it only when assertions are enabled, so otherwise
    // a null module fails on the first get().
    this.module = module;
  }

  @Override
  public UpateAppContract.View get() {
    return provideUpdateAppPresenter();
  }

  public UpateAppContract.View provideUpdateAppPresenter() {
    UpateAppContract.View provided = module.provideUpdateAppView();
    // A null from a non-@Nullable binding becomes a NullPointerException here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UpateAppContract.View> create(ActivityModule module) {
    return new UpdateAppPresenterFactory(module);
  }
}
