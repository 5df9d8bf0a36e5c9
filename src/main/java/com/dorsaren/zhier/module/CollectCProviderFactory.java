/*
 * Dagger Factory that builds CollectContract.Presenter: get() pulls a CollectContract.View from
 * the injected Provider, passes it to PresenterModule.provideCollectPresenter and rejects a null
 * presenter. Both dependencies are set once and shared by all calls.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.collect.CollectContract;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a CollectContract.Presenter
 * built by PresenterModule.provideCollectPresenter around a CollectContract.View.
 */
public final class CollectCProviderFactory implements Factory<CollectContract.Presenter> {
  private final PresenterModule module;
  private final Provider<CollectContract.View> presenterProvider;

  public CollectCProviderFactory(PresenterModule module, Provider<CollectContract.View> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CollectContract.Presenter get() {
    // The view provider runs before the module on every call; an exception from it ends the call
    // before any presenter exists.
    CollectContract.Presenter presenter = module.provideCollectPresenter(presenterProvider.get());
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<CollectContract.Presenter> create(PresenterModule module, Provider<CollectContract.View> presenterProvider) {
    return new CollectCProviderFactory(module, presenterProvider);
  }
}
