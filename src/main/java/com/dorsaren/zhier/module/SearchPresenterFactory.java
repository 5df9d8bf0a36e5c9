package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.search.SearchContract;

import dagger.internal.Factory;

/**
 * Supplies SearchContract.View2 by calling ActivityModule.provideSearchView() on every get(), with no
 * caching.
 */
public final class SearchPresenterFactory
    implements Factory<SearchContract.View2> {
  private final ActivityModule module;

  public SearchPresenterFactory(ActivityModule module) {
    // Assertions are usually off, so a null module is caught only at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public SearchContract.View2 get() {
    return provideSearchPresenter();
  }

  public SearchContract.View2 provideSearchPresenter() {
    SearchContract.View2 provided = module.provideSearchView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SearchContract.View2> create(ActivityModule module) {
    return new SearchPresenterFactory(module);
  }
}
