/*
 * Dagger Factory that builds ChangePhoneContract.Presenter: get() gets a ChangePhoneContract.View
 * from the injected Provider, hands it to PresenterModule.provideChangePhonePresenter and rejects
 * null. The constructor fixes both dependencies, so every call uses the same module and view
 * source.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.changePhone.ChangePhoneContract;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a ChangePhoneContract.Presenter
 * built by PresenterModule.provideChangePhonePresenter around a ChangePhoneContract.View.
 */
public final class ChangePhoneBProviderFactory implements Factory<ChangePhoneContract.Presenter> {
  private final PresenterModule module;
  private final Provider<ChangePhoneContract.View> presenterProvider;

  public ChangePhoneBProviderFactory(PresenterModule module, Provider<ChangePhoneContract.View> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ChangePhoneContract.Presenter get() {
    // Provider first, module second: for three get() calls, the view provider and the module are
    // each invoked three times.
    ChangePhoneContract.Presenter presenter = module.provideChangePhonePresenter(presenterProvider.get());
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<ChangePhoneContract.Presenter> create(PresenterModule module, Provider<ChangePhoneContract.View> presenterProvider) {
    return new ChangePhoneBProviderFactory(module, presenterProvider);
  }
}
