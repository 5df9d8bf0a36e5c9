/*
 * Yields the send-photo presenter. Every get() draws a PoPhotoView from the provider, hands it to
 * providePoPhotoPresenter and passes back the result unless it is null.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.dync.poPotho.SendPoPhotoContract;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PoPhotoPresenterProvider implements Factory<SendPoPhotoContract.PoPhotoPresenter> {
  private final PresenterModule module;
  /**
   * Its get() supplies the PoPhotoView consumed by the module.
   */
  private final Provider<SendPoPhotoContract.PoPhotoView> presenterProvider;

  public PoPhotoPresenterProvider(PresenterModule module, Provider<SendPoPhotoContract.PoPhotoView> presenterProvider) {
    // These checks depend on assertions being enabled.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }


  @Override
  public SendPoPhotoContract.PoPhotoPresenter get() {  
    SendPoPhotoContract.PoPhotoPresenter presenter = module.providePoPhotoPresenter(presenterProvider.get());
    // A null from the module is not passed on. It throws with the message below.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  /**
   * Static factory, same as calling the constructor.
   */
  public static Factory<SendPoPhotoContract.PoPhotoPresenter> create(PresenterModule module, Provider<SendPoPhotoContract.PoPhotoView> presenterProvider) {  return new PoPhotoPresenterProvider(module, presenterProvider);
  }
}
