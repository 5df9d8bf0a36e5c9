/*
 * Lets the search screen's presenter be requested through the Factory interface. Each request runs
 * provideSearchPresenter again and fails fast on a null result.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.search.SearchContract;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the search Presenter via the module from the View supplied by presenterProvider.
 */
public final class SearchPresenterProvider implements Factory<SearchContract.Presenter> {
  private final PresenterModule module;
  private final Provider<SearchContract.View> presenterProvider;
  /**
   * Both arguments are required, but the asserts enforce that only when assertions are enabled.
   */
  public SearchPresenterProvider(PresenterModule module, Provider<SearchContract.View> presenterProvider) {

    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SearchContract.Presenter get() {  
    // The view provider is called here, at request time, not during construction.
    SearchContract.Presenter presenter = module.provideSearchPresenter(presenterProvider.get());
    // Throwing keeps a null presenter from being injected.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  /**
   * Same as the constructor, typed as Factory.
   */
  public static Factory<SearchContract.Presenter> create(PresenterModule module, Provider<SearchContract.View> presenterProvider) {  

    return new SearchPresenterProvider(module, presenterProvider);
  }
}
