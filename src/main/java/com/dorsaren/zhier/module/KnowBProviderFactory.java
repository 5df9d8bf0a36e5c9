/*
 * Builds a KnowContract.KnowPresenter on demand. Each get() first takes a KnowContract.KnowView
 * from presenterProvider, then passes it to PresenterModule.provideKnowPresenter and throws if
 * that returns null.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.know.KnowContract;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a KnowContract.KnowPresenter
 * built by PresenterModule.provideKnowPresenter around a KnowContract.KnowView.
 */
public final class KnowBProviderFactory implements Factory<KnowContract.KnowPresenter> {
  private final PresenterModule module;
  /**
   * Source of the KnowView argument; asked once per get(), before the module method runs.
   */
  private final Provider<KnowContract.KnowView> presenterProvider;

  public KnowBProviderFactory(PresenterModule module, Provider<KnowContract.KnowView> presenterProvider) {
    assert module != null;
    this.module = module;
    // Without assertions enabled this is skipped, and a null provider fails at the first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public KnowContract.KnowPresenter get() {
    KnowContract.KnowPresenter presenter = module.provideKnowPresenter(presenterProvider.get());
    // A null presenter becomes a NullPointerException instead of being returned.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<KnowContract.KnowPresenter> create(PresenterModule module, Provider<KnowContract.KnowView> presenterProvider) {
    return new KnowBProviderFactory(module, presenterProvider);
  }
}
