/*
 * Supplies ActivityModule's KnowContract.KnowView: each get() forwards to provideKnowView() and
 * throws rather than return null. The static create() is shorthand for the constructor.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.know.KnowContract;

import dagger.internal.Factory;

/**
 * Provides KnowContract.KnowView
 * by calling ActivityModule.provideKnowView() on every get(). Nothing is kept.
 */
public final class TalkPresenterFactory
    implements Factory<KnowContract.KnowView> {
  private final ActivityModule module;

  public TalkPresenterFactory(ActivityModule module) {
    // Only checked when assertions are enabled; a null module otherwise fails at the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public KnowContract.KnowView get() {
    KnowContract.KnowView provided = module.provideKnowView();
    // Stops a null view before any consumer receives it.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<KnowContract.KnowView> create(ActivityModule module) {
    return new TalkPresenterFactory(module);
  }
}
