/*
 * Dagger Factory that builds ChoiceBrandContract.ChoiceBrandPresenter: get() pulls a
 * ChoiceBrandContract.ChoiceBrandView from the injected Provider, passes it to
 * PresenterModule.provideChoiceBrandPresenter and refuses a null result. Both dependencies are
 * assigned once in the constructor, so every call works through the same module and provider.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.dync.choiceBrand.ChoiceBrandContract;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a ChoiceBrandContract.ChoiceBrandPresenter
 * built by PresenterModule.provideChoiceBrandPresenter
 * around a ChoiceBrandContract.ChoiceBrandView.
 */
public final class ChoiceBrandBProviderFactory implements Factory<ChoiceBrandContract.ChoiceBrandPresenter> {
  private final PresenterModule module;
  private final Provider<ChoiceBrandContract.ChoiceBrandView> presenterProvider;

  public ChoiceBrandBProviderFactory(PresenterModule module, Provider<ChoiceBrandContract.ChoiceBrandView> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ChoiceBrandContract.ChoiceBrandPresenter get() {
    // The view is requested on every call, before the module runs; if the provider throws, no
    // presenter is built and the exception reaches the caller.
    ChoiceBrandContract.ChoiceBrandPresenter presenter = module.provideChoiceBrandPresenter(presenterProvider.get());
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<ChoiceBrandContract.ChoiceBrandPresenter> create(PresenterModule module, Provider<ChoiceBrandContract.ChoiceBrandView> presenterProvider) {
    return new ChoiceBrandBProviderFactory(module, presenterProvider);
  }
}
