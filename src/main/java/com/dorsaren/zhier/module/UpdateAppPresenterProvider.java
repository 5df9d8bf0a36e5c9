/*
 * Connects provideUpdateAppPresenter to the Factory interface. It re-invokes the module with a
 * freshly fetched UpateAppContract.View on each get() and fails on a null result.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.upateApp.UpateAppContract;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the Presenter of UpateAppContract, built by the module from its View.
 */
public final class UpdateAppPresenterProvider implements Factory<UpateAppContract.Presenter> {
  private final PresenterModule module;
  /**
   * Queried at request time, and its result becomes the module's only argument.
   */
  private final Provider<UpateAppContract.View> presenterProvider;

  public UpdateAppPresenterProvider(PresenterModule module, Provider<UpateAppContract.View> presenterProvider) {
    // Assertions gate these checks. With them off, null inputs are stored as they are.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public UpateAppContract.Presenter get() {  
    UpateAppContract.Presenter presenter = module.provideUpdateAppPresenter(presenterProvider.get());
    // Throws instead of returning null to the injection site.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  /**
   * Same as the constructor, returned as Factory.
   */
  public static Factory<UpateAppContract.Presenter> create(PresenterModule module, Provider<UpateAppContract.View> presenterProvider) {  return new UpdateAppPresenterProvider(module, presenterProvider);
  }
}
