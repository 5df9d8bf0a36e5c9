/*
 * Exposes RecommendLableContract.LablePresenter through the Factory interface. Each request is
 * delegated to provideRecommendLablePresenter with a LableView taken from the provider at that
 * moment, and a null result is treated as an error.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.recommendLable.RecommendLableContract;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecommendLablePresenterProvider implements Factory<RecommendLableContract.LablePresenter> {
  private final PresenterModule module;
  /**
   * Supplies a RecommendLableContract view, a different type from LableContract.LableView used by
   * ZhierLableProvider.
   */
  private final Provider<RecommendLableContract.LableView> presenterProvider;

  public RecommendLablePresenterProvider(PresenterModule module, Provider<RecommendLableContract.LableView> presenterProvider) {

    // Only active with assertions on.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public RecommendLableContract.LablePresenter get() {  
    RecommendLableContract.LablePresenter presenter = module.provideRecommendLablePresenter(presenterProvider.get());
    // Throws rather than return a null presenter.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  /**
   * Constructor equivalent.
   */
  public static Factory<RecommendLableContract.LablePresenter> create(PresenterModule module, Provider<RecommendLableContract.LableView> presenterProvider) {  
    return new RecommendLablePresenterProvider(module, presenterProvider);
  }
}
