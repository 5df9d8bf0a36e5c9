/*
 * Dagger Factory<MyPoPhotoView> backed by ActivityModule.provideMyPoPhotoView(). Each get()
 * produces whatever the module returns at that moment.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.myPoPhoto.MyPoPhotoContract.MyPoPhotoView;

import dagger.internal.Factory;

public final class MyPoPhotoPresenterFactory
    implements Factory<MyPoPhotoView> {
  private final ActivityModule module;

  public MyPoPhotoPresenterFactory(ActivityModule module) {
    // With assertions on, a null module fails construction here. With assertions off, it surfaces
    // only on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public MyPoPhotoView get() {
    return provideMyPoPhotoPresenter();
  }

  public MyPoPhotoView provideMyPoPhotoPresenter() {
    MyPoPhotoView provided = module.provideMyPoPhotoView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MyPoPhotoView> create(ActivityModule module) {
    return new MyPoPhotoPresenterFactory(module);
  }
}
