/*
 * Dagger Factory supplying ChoiceTypeContract.ChoiceTypeView from ActivityModule with a null check
 * on the result. Its type fits the Provider<ChoiceTypeContract.ChoiceTypeView> that
 * ChoiceTypeBProviderFactory takes.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.dync.choiceType.ChoiceTypeContract;

import dagger.internal.Factory;

/**
 * Provides ChoiceTypeContract.ChoiceTypeView
 * by calling ActivityModule.provideChoiceTypeView() on every get(). Nothing is kept.
 */
public final class ChoiceTypePresneterFactory
    implements Factory<ChoiceTypeContract.ChoiceTypeView> {
  private final ActivityModule module;

  public ChoiceTypePresneterFactory(ActivityModule module) {
    // Enforced only with Java assertions enabled; without them a null module fails at the first
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ChoiceTypeContract.ChoiceTypeView get() {
    ChoiceTypeContract.ChoiceTypeView provided = module.provideChoiceTypeView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ChoiceTypeContract.ChoiceTypeView> create(ActivityModule module) {
    return new ChoiceTypePresneterFactory(module);
  }
}
