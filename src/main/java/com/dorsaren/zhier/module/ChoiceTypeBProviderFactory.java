package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.dync.choiceType.ChoiceTypeContract;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a ChoiceTypeContract.ChoiceTypeView
 * built by PresenterModule.provideChoiceTypePresenter
 * around a ChoiceTypeContract.ChoiceTypePresenter.
 */
public final class ChoiceTypeBProviderFactory implements Factory<ChoiceTypeContract.ChoiceTypeView> {
  private final PresenterModule module;
  private final Provider<ChoiceTypeContract.ChoiceTypePresenter> presenterProvider;

  public ChoiceTypeBProviderFactory(PresenterModule module, Provider<ChoiceTypeContract.ChoiceTypePresenter> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ChoiceTypeContract.ChoiceTypeView get() {
    ChoiceTypeContract.ChoiceTypeView presenter = module.provideChoiceTypePresenter(presenterProvider.get());
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<ChoiceTypeContract.ChoiceTypeView> create(PresenterModule module, Provider<ChoiceTypeContract.ChoiceTypePresenter> presenterProvider) {
    return new ChoiceTypeBProviderFactory(module, presenterProvider);
  }
}
