/*
 * Builds a DetailContract.DetailPresenterContract on demand. Each get() first pulls a
 * DetailViewContract from presenterProvider, then passes it to
 * PresenterModule.provideDetailPresenter and rejects a null result. Because the view is fetched on
 * every call, whatever that provider returns decides which view each presenter is built around.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.detail.DetailContract;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a DetailContract.DetailPresenterContract
 * built by PresenterModule.provideDetailPresenter around a DetailContract.DetailViewContract.
 */
public final class DetailBProviderFactory implements Factory<DetailContract.DetailPresenterContract> {
  private final PresenterModule module;
  /**
   * Yields the DetailViewContract handed to the module; it is asked once per get().
   */
  private final Provider<DetailContract.DetailViewContract> presenterProvider;

  public DetailBProviderFactory(PresenterModule module, Provider<DetailContract.DetailViewContract> presenterProvider) {
    assert module != null;
    this.module = module;
    // Checked only with assertions enabled; a null provider otherwise fails at the first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public DetailContract.DetailPresenterContract get() {
    // The view is fetched before the module runs, so an error from the provider surfaces here
    // before any presenter is built.
    DetailContract.DetailPresenterContract presenter = module.provideDetailPresenter(presenterProvider.get());
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<DetailContract.DetailPresenterContract> create(PresenterModule module, Provider<DetailContract.DetailViewContract> presenterProvider) {
    return new DetailBProviderFactory(module, presenterProvider);
  }
}
