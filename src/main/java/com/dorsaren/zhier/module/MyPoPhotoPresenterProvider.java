/*
 * Bridges provideMyPoPhotoPresenter to the Factory interface. get() fetches a MyPoPhotoView from
 * the provider, lets the module build the presenter from it and throws rather than return null.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.myPoPhoto.MyPoPhotoContract;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyPoPhotoPresenterProvider implements Factory<MyPoPhotoContract.MyPoPhotoPresenter> {
  private final PresenterModule module;
  /**
   * Holds the view source. The view is read on demand inside get(), not here.
   */
  private final Provider<MyPoPhotoContract.MyPoPhotoView> presenterProvider;

  public MyPoPhotoPresenterProvider(PresenterModule module, Provider<MyPoPhotoContract.MyPoPhotoView> presenterProvider) {
    // Enforced only when assertions are enabled at runtime.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MyPoPhotoContract.MyPoPhotoPresenter get() {  
    MyPoPhotoContract.MyPoPhotoPresenter presenter = module.provideMyPoPhotoPresenter(presenterProvider.get());
    // A null here means the module returned nothing usable, and the exception surfaces that at the
    // point of request.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  /**
   * Same result as the constructor.
   */
  public static Factory<MyPoPhotoContract.MyPoPhotoPresenter> create(PresenterModule module, Provider<MyPoPhotoContract.MyPoPhotoView> presenterProvider) {  
    return new MyPoPhotoPresenterProvider(module, presenterProvider);
  }
}
