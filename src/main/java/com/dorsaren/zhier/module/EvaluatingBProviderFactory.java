/*
 * Builds an EvaluatingContract.Presenter each time get() is called. It first asks
 * presenterProvider for an EvaluatingContract.View, then hands that view to
 * PresenterModule.provideEvaluatingPresenter and rejects a null result. Nothing is cached, so the
 * module's method decides whether presenters are new or shared.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.pageZhier.evaluating.EvaluatingContract;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a EvaluatingContract.Presenter
 * built by PresenterModule.provideEvaluatingPresenter around a EvaluatingContract.View.
 */
public final class EvaluatingBProviderFactory implements Factory<EvaluatingContract.Presenter> {
  private final PresenterModule module;
  /**
   * Source of the view; called once per get() before the module method.
   */
  private final Provider<EvaluatingContract.View> presenterProvider;

  public EvaluatingBProviderFactory(PresenterModule module, Provider<EvaluatingContract.View> presenterProvider) {
    assert module != null;
    this.module = module;
    // Without assertions enabled this check is skipped and a null provider fails at the first
    // get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public EvaluatingContract.Presenter get() {
    EvaluatingContract.Presenter presenter = module.provideEvaluatingPresenter(presenterProvider.get());
    // Rejects a null presenter with a NullPointerException instead of passing it on.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<EvaluatingContract.Presenter> create(PresenterModule module, Provider<EvaluatingContract.View> presenterProvider) {
    return new EvaluatingBProviderFactory(module, presenterProvider);
  }
}
