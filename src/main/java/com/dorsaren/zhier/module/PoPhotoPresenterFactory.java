/*
 * Adapts ActivityModule.providePoPothoView() into a Dagger Factory<PoPhotoView>, calling the
 * module again on every get().
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.dync.poPotho.SendPoPhotoContract.PoPhotoView;

import dagger.internal.Factory;

public final class PoPhotoPresenterFactory
    implements Factory<PoPhotoView> {
  private final ActivityModule module;

  public PoPhotoPresenterFactory(ActivityModule module) {
    // The module must be non-null. The assert checks this only when assertions are enabled;
    // otherwise a null shows up later as a NullPointerException in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public PoPhotoView get() {
    return providePoPhotoPresenter();
  }

  public PoPhotoView providePoPhotoPresenter() {
    PoPhotoView provided = module.providePoPothoView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PoPhotoView> create(ActivityModule module) {
    return new PoPhotoPresenterFactory(module);
  }
}
