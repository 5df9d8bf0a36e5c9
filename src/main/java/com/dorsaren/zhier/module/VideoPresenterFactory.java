/*
 * Supplies SendVideoView to Dagger by forwarding each get() to ActivityModule.provideVideoView(),
 * without caching the result.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.dync.video.SendVideoContract.SendVideoView;

import dagger.internal.Factory;

public final class VideoPresenterFactory
    implements Factory<SendVideoView> {
  private final ActivityModule module;

  public VideoPresenterFactory(ActivityModule module) {
    // A non-null module is required; the assert checks it only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public SendVideoView get() {
    return provideVideoPresenter();
  }

  public SendVideoView provideVideoPresenter() {
    SendVideoView provided = module.provideVideoView();
    // Throws NullPointerException on a null view, so the injected field is never left null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SendVideoView> create(ActivityModule module) {
    return new VideoPresenterFactory(module);
  }
}
