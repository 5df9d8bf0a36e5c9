/*
 * Builds a PageZhierContract.Presenter on every get(). It first takes a PageZhierContract.View
 * from presenterProvider, then passes it to PresenterModule.providePageZhierPresenter and rejects
 * a null result. The static create() only wraps the constructor.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.pageZhier.PageZhierContract;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a PageZhierContract.Presenter
 * built by PresenterModule.providePageZhierPresenter around a PageZhierContract.View.
 */
public final class ProvidePageZhierFactory implements Factory<PageZhierContract.Presenter> {
  private final PresenterModule module;
  /**
   * Yields the view argument; it is queried once per get().
   */
  private final Provider<PageZhierContract.View> presenterProvider;

  public ProvidePageZhierFactory(PresenterModule module, Provider<PageZhierContract.View> presenterProvider) {
    assert module != null;
    this.module = module;
    // Checked only when assertions are enabled; a null provider otherwise fails on the first
    // get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PageZhierContract.Presenter get() {
    // The view is obtained first, so a provider error stops the call before the module runs.
    PageZhierContract.Presenter presenter = module.providePageZhierPresenter(presenterProvider.get());
    // A null presenter is turned into an immediate NullPointerException.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<PageZhierContract.Presenter> create(PresenterModule module, Provider<PageZhierContract.View> presenterProvider) {
    return new ProvidePageZhierFactory(module, presenterProvider);
  }
}
