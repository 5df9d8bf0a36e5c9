/*
 * Produces RecommendPresenter instances by passing a RecommendView, fetched from its provider on
 * each get(), to provideRecommendPresenter, and refuses a null result.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.pageMain.recommend.RecommendContract;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecommendPresenterProvider implements Factory<RecommendContract.RecommendPresenter> {
  private final PresenterModule module;
  /**
   * Supplies the RecommendView, which is not queried until get() runs.
   */
  private final Provider<RecommendContract.RecommendView> presenterProvider;

  public RecommendPresenterProvider(PresenterModule module, Provider<RecommendContract.RecommendView> presenterProvider) {
    // Assertions are off by default in the JVM, so these checks are often skipped and null inputs
    // then fail in get().
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public RecommendContract.RecommendPresenter get() {  
    RecommendContract.RecommendPresenter presenter = module.provideRecommendPresenter(presenterProvider.get());
    // A null result is treated as an error and thrown.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  /**
   * Static counterpart to the constructor.
   */
  public static Factory<RecommendContract.RecommendPresenter> create(PresenterModule module, Provider<RecommendContract.RecommendView> presenterProvider) {
    return new RecommendPresenterProvider(module, presenterProvider);
  }
}
