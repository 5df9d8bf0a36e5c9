/*
 * Builds a UserInfoContract.ContractPresenter on demand. Each get() first asks presenterProvider
 * for a UserInfoContract.ContractView, then hands it to PresenterModule.provideUserInfoPresenter
 * and throws if that returns null. Since the view is fetched anew each time, the provider decides
 * which view every presenter gets.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.UserInfoContract;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a UserInfoContract.ContractPresenter
 * built by PresenterModule.provideUserInfoPresenter around a UserInfoContract.ContractView.
 */
public final class SettingPresenterProvider implements Factory<UserInfoContract.ContractPresenter> {
  private final PresenterModule module;
  /**
   * Provider of the ContractView argument; consulted once per get().
   */
  private final Provider<UserInfoContract.ContractView> presenterProvider;

  public SettingPresenterProvider(PresenterModule module, Provider<UserInfoContract.ContractView> presenterProvider) {
    assert module != null;
    this.module = module;
    // Enforced only with assertions enabled; a null provider otherwise fails at the first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public UserInfoContract.ContractPresenter get() {
    // The view is requested before the module call, so a provider failure surfaces here first.
    UserInfoContract.ContractPresenter presenter = module.provideUserInfoPresenter(presenterProvider.get());
    // Rejects a null presenter instead of passing it on.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<UserInfoContract.ContractPresenter> create(PresenterModule module, Provider<UserInfoContract.ContractView> presenterProvider) {
    return new SettingPresenterProvider(module, presenterProvider);
  }
}
