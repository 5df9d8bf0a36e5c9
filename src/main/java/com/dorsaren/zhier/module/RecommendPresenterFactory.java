/*
 * Supplies RecommendView to Dagger by asking ActivityModule.provideRecommendView() on each get(),
 * holding only the module reference.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.pageMain.recommend.RecommendContract.RecommendView;

import dagger.internal.Factory;

public final class RecommendPresenterFactory
    implements Factory<RecommendView> {
  private final ActivityModule module;

  public RecommendPresenterFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RecommendView get() {
    return provideRecommendPresenter();
  }

  public RecommendView provideRecommendPresenter() {
    RecommendView provided = module.provideRecommendView();
    // A null result is not allowed for this binding, so it throws NullPointerException instead of
    // returning.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RecommendView> create(ActivityModule module) {
    // Static shortcut for the constructor.
    return new RecommendPresenterFactory(module);
  }
}
