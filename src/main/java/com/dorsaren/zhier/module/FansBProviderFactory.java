/*
 * Builds a FansContract.Presenter on every get(). It first takes a FansContract.View from
 * presenterProvider, then passes it to PresenterModule.provideFansPresenter and throws if that
 * returns null.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.fans.FansContract;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a FansContract.Presenter
 * built by PresenterModule.provideFansPresenter around a FansContract.View.
 */
public final class FansBProviderFactory implements Factory<FansContract.Presenter> {
  private final PresenterModule module;
  /**
   * Yields the view given to provideFansPresenter; it is queried again on each get().
   */
  private final Provider<FansContract.View> presenterProvider;

  public FansBProviderFactory(PresenterModule module, Provider<FansContract.View> presenterProvider) {
    assert module != null;
    this.module = module;
    // This assert is active only with assertions enabled; otherwise a null provider fails at the
    // first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public FansContract.Presenter get() {
    FansContract.Presenter presenter = module.provideFansPresenter(presenterProvider.get());
    // Turns a null presenter into an immediate NullPointerException.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<FansContract.Presenter> create(PresenterModule module, Provider<FansContract.View> presenterProvider) {
    return new FansBProviderFactory(module, presenterProvider);
  }
}
