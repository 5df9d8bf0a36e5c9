/*
 * Fills the activity's injected fields. injectMembers hands the activity to injectPresenter, which
 * runs the base-class injector and then sets presenter from the provider. create is the factory
 * that pairs a base injector with a presenter provider.
 */
package com.dorsaren.zhier.ui.activity.dync.poPotho;

import dagger.MembersInjector;

import com.dorsaren.zhier.mvp.BaseMvpActivity;

import javax.inject.Provider;

public final class SendPoPhotoActivity_MembersInjector implements MembersInjector<SendPoPhotoActivity> {
  private final MembersInjector<BaseMvpActivity<SendPoPhotoContract.PoPhotoPresenter>>
      baseInjector;
  private final Provider<SendPoPhotoContract.PoPhotoPresenter> presenterProvider;

  @Override
  public void injectMembers(SendPoPhotoActivity instance) {
    injectPresenter(instance);
  }

  public SendPoPhotoActivity_MembersInjector(
      MembersInjector<BaseMvpActivity<SendPoPhotoContract.PoPhotoPresenter>> baseInjector,
      Provider<SendPoPhotoContract.PoPhotoPresenter> presenterProvider) {
    // These null checks are asserts, so they only run when assertions are enabled.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Base-class members are injected first, then presenter is taken from the provider. A null
   * instance is rejected before anything is injected.
   */
  public void injectPresenter(SendPoPhotoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // Calls get once per injection; whether that yields a new presenter depends on the provider's
    // scope.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SendPoPhotoActivity> create(
      MembersInjector<BaseMvpActivity<SendPoPhotoContract.PoPhotoPresenter>> baseInjector,
      Provider<SendPoPhotoContract.PoPhotoPresenter> presenterProvider) {
      return new SendPoPhotoActivity_MembersInjector(baseInjector, presenterProvider);
  }
}
