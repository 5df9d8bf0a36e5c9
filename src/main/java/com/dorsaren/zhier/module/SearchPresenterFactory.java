/*
 * Fits the search view into Dagger's Factory contract and fails fast instead of handing a null
 * view to injection.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.search.SearchContract;

import dagger.internal.Factory;

/**
 * Supplies SearchContract.View by calling ActivityModule.provideSearchView() on every get(), with no
 * caching.
 */
public final class SearchPresenterFactory
    implements Factory<SearchContract.View> {
  private final ActivityModule module;

  public SearchPresenterFactory(ActivityModule module) {
    // The assert requires a non-null module only when assertions are enabled. Without it, a null
    // module appears as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public SearchContract.View get() {
    return provideSearchPresenter();
  }

  public SearchContract.View provideSearchPresenter() {
    SearchContract.View provided = module.provideSearchView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SearchContract.View> create(ActivityModule module) {
    return new SearchPresenterFactory(module);
  }
}
