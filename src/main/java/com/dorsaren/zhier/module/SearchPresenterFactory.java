package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.search.contract.SearchView;

import dagger.internal.Factory;

/**
 * Supplies SearchView by calling ActivityModule.provideSearchView() on every get(), with no
 * caching.
 */
public final class SearchPresenterFactory
    implements Factory<SearchView> {
  private final ActivityModule module;

  public SearchPresenterFactory(ActivityModule module) {
    // Assertions are usually off, so a null module is caught only at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public SearchView get() {
    return provideSearchPresenter();
  }

  public SearchView provideSearchPresenter() {
    SearchView provided = module.provideSearchView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SearchView> create(ActivityModule module) {
    return new SearchPresenterFactory(module);
  }
}
