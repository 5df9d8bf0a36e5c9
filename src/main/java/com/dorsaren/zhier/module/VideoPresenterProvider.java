/*
 * Delivers SendVideoPresenter instances. Every get() obtains a SendVideoView from the provider,
 * passes it to provideVideoPresenter and returns the result, throwing on null.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.dync.video.SendVideoContract;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoPresenterProvider implements Factory<SendVideoContract.SendVideoPresenter> {
  private final PresenterModule module;
  /**
   * Source of the SendVideoView, read on each request.
   */
  private final Provider<SendVideoContract.SendVideoView> presenterProvider;

  public VideoPresenterProvider(PresenterModule module, Provider<SendVideoContract.SendVideoView> presenterProvider) {

    // Effective only when assertions are enabled. Otherwise a null input fails later in get().
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }


  @Override
  public SendVideoContract.SendVideoPresenter get() {  
    SendVideoContract.SendVideoPresenter presenter = module.provideVideoPresenter(presenterProvider.get());
    // Guards against the module returning null.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  /**
   * Static factory matching the constructor.
   */
  public static Factory<SendVideoContract.SendVideoPresenter> create(PresenterModule module, Provider<SendVideoContract.SendVideoView> presenterProvider) {  return new VideoPresenterProvider(module, presenterProvider);
  }
}
