/*
 * Injects MyPoPhotoActivity for Dagger: injectMembers rejects a null instance with
 * NullPointerException, runs the BaseMvpActivity supertype injector, then sets presenter from the
 * provider, which MyPoPhotoActivity.initListener relies on before calling setPresenter.
 */
package com.dorsaren.zhier.ui.activity.userinfo.myPoPhoto;

import com.dorsaren.zhier.mvp.BaseMvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyPoPhotoMembersInjector implements MembersInjector<MyPoPhotoActivity> {
  private final MembersInjector<BaseMvpActivity<MyPoPhotoContract.MyPoPhotoPresenter>> supertypeInjector;
  private final Provider<MyPoPhotoContract.MyPoPhotoPresenter> presenterProvider;

  public MyPoPhotoMembersInjector(
      MembersInjector<BaseMvpActivity<MyPoPhotoContract.MyPoPhotoPresenter>> supertypeInjector,
      Provider<MyPoPhotoContract.MyPoPhotoPresenter> presenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MyPoPhotoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // presenter is assigned last, after the inherited fields; each call asks the provider again,
    // so whether instances are shared depends on the provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<MyPoPhotoActivity> create(
      MembersInjector<BaseMvpActivity<MyPoPhotoContract.MyPoPhotoPresenter>> supertypeInjector,
      Provider<MyPoPhotoContract.MyPoPhotoPresenter> presenterProvider) {
    return new MyPoPhotoMembersInjector(supertypeInjector, presenterProvider);
  }
}
