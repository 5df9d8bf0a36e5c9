/*
 * Builds an IntelligentListContract.Presenter on demand. Each get() first pulls an
 * IntelligentListContract.View from presenterProvider, then hands it to
 * PresenterModule.provideIntelligentListPresenter and refuses a null result. The factory keeps no
 * state beyond its two collaborators.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.pageZhier.intelligentList.IntelligentListContract;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a IntelligentListContract.Presenter
 * built by PresenterModule.provideIntelligentListPresenter around a IntelligentListContract.View.
 */
public final class IntelligentListBProviderFactory implements Factory<IntelligentListContract.Presenter> {
  private final PresenterModule module;
  /**
   * Provider of the view argument; consulted once per get(), before the module call.
   */
  private final Provider<IntelligentListContract.View> presenterProvider;

  public IntelligentListBProviderFactory(PresenterModule module, Provider<IntelligentListContract.View> presenterProvider) {
    assert module != null;
    this.module = module;
    // Checked only with assertions enabled; a null provider otherwise fails at the first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public IntelligentListContract.Presenter get() {
    // The view is obtained first, so a failing provider stops the call before the module is
    // reached.
    IntelligentListContract.Presenter presenter = module.provideIntelligentListPresenter(presenterProvider.get());
    // A null presenter becomes a NullPointerException right away.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<IntelligentListContract.Presenter> create(PresenterModule module, Provider<IntelligentListContract.View> presenterProvider) {
    return new IntelligentListBProviderFactory(module, presenterProvider);
  }
}
