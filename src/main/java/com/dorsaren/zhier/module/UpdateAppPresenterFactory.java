package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.upateApp.contract.UpdateAppView;

import dagger.internal.Factory;

/**
 * Supplies UpdateAppView by calling ActivityModule.provideUpdateAppView() anew on each get().
 */
public final class UpdateAppPresenterFactory
    implements Factory<UpdateAppView> {
  private final ActivityModule module;

  public UpdateAppPresenterFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UpdateAppView get() {
    return provideUpdateAppPresenter();
  }

  public UpdateAppView provideUpdateAppPresenter() {
    UpdateAppView provided = module.provideUpdateAppView();
    // Throws on null, since the module method is not @Nullable. The injected field never receives
    // null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UpdateAppView> create(ActivityModule module) {
    return new UpdateAppPresenterFactory(module);
  }
}
