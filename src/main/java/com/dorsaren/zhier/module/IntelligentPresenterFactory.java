/*
 * Supplies ActivityModule's IntelligentContract.IntelligentContractView: get() calls
 * provideIntelligentView() and throws rather than return null. The static create() only wraps the
 * constructor.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.intelligent.IntelligentContract;

import dagger.internal.Factory;

/**
 * Provides IntelligentContract.IntelligentContractView
 * by calling ActivityModule.provideIntelligentView() on every get(). Nothing is kept.
 */
public final class IntelligentPresenterFactory
    implements Factory<IntelligentContract.IntelligentContractView> {
  /**
   * The module that builds the view; kept for the factory's lifetime.
   */
  private final ActivityModule module;

  public IntelligentPresenterFactory(ActivityModule module) {
    // Enforced only when assertions are enabled; otherwise a null module fails on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public IntelligentContract.IntelligentContractView get() {
    IntelligentContract.IntelligentContractView provided = module.provideIntelligentView();
    // Converts a null view into an immediate NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IntelligentContract.IntelligentContractView> create(ActivityModule module) {
    return new IntelligentPresenterFactory(module);
  }
}
