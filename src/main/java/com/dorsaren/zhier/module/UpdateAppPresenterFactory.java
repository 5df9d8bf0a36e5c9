package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.upateApp.UpateAppContract;

import dagger.internal.Factory;

/**
 * Supplies UpateAppContract.View2 by calling ActivityModule.provideUpdateAppView() anew on each get().
 */
public final class UpdateAppPresenterFactory
    implements Factory<UpateAppContract.View2> {
  private final ActivityModule module;

  public UpdateAppPresenterFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UpateAppContract.View2 get() {
    return provideUpdateAppPresenter();
  }

  public UpateAppContract.View2 provideUpdateAppPresenter() {
    UpateAppContract.View2 provided = module.provideUpdateAppView();
    // Throws on null, since the module method is not @Nullable. The injected field never receives
    // null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UpateAppContract.View2> create(ActivityModule module) {
    return new UpdateAppPresenterFactory(module);
  }
}
