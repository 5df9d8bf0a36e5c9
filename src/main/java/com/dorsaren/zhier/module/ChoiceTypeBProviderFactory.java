/*
 * Dagger Factory that builds ChoiceTypeContract.ChoiceTypePresenter: get() takes a
 * ChoiceTypeContract.ChoiceTypeView from the injected Provider, hands it to
 * PresenterModule.provideChoiceTypePresenter and throws on null. The module and provider are fixed
 * at construction and reused by every call.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.dync.choiceType.ChoiceTypeContract;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a ChoiceTypeContract.ChoiceTypePresenter
 * built by PresenterModule.provideChoiceTypePresenter
 * around a ChoiceTypeContract.ChoiceTypeView.
 */
public final class ChoiceTypeBProviderFactory implements Factory<ChoiceTypeContract.ChoiceTypePresenter> {
  private final PresenterModule module;
  private final Provider<ChoiceTypeContract.ChoiceTypeView> presenterProvider;

  public ChoiceTypeBProviderFactory(PresenterModule module, Provider<ChoiceTypeContract.ChoiceTypeView> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ChoiceTypeContract.ChoiceTypePresenter get() {
    // Each call queries the view provider first, so two get() calls fetch two views and build two
    // presenters unless the module itself reuses one.
    ChoiceTypeContract.ChoiceTypePresenter presenter = module.provideChoiceTypePresenter(presenterProvider.get());
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<ChoiceTypeContract.ChoiceTypePresenter> create(PresenterModule module, Provider<ChoiceTypeContract.ChoiceTypeView> presenterProvider) {
    return new ChoiceTypeBProviderFactory(module, presenterProvider);
  }
}
