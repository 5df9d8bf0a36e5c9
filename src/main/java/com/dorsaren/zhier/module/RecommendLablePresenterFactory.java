/*
 * Dagger Factory for LableView that delegates each request to
 * ActivityModule.provideRecommendLableView() and keeps no state besides the module.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.recommendLable.RecommendLableContract.LableView;

import dagger.internal.Factory;

public final class RecommendLablePresenterFactory
    implements Factory<LableView> {
  private final ActivityModule module;

  public RecommendLablePresenterFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LableView get() {
    return provideRecommendLablePresenter();
  }

  public LableView provideRecommendLablePresenter() {
    LableView provided = module.provideRecommendLableView();
    // Rejecting null here means a misconfigured module is reported at injection time, with this
    // message, rather than at the view's first use.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LableView> create(ActivityModule module) {
    return new RecommendLablePresenterFactory(module);
  }
}
