/*
 * Builds an IntelligentContract.IntelligentContractPresenter on every get(). It first asks
 * presenterProvider for an IntelligentContract.IntelligentContractView, then passes that view to
 * PresenterModule.provideIntelligentPresenter and throws if the result is null. Nothing is cached,
 * so whether presenters are new or shared depends on the provider and the module method.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.intelligent.IntelligentContract;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a IntelligentContract.IntelligentContractPresenter
 * built by PresenterModule.provideIntelligentPresenter
 * around a IntelligentContract.IntelligentContractView.
 */
public final class UserIntelligentBProviderFactory implements Factory<IntelligentContract.IntelligentContractPresenter> {
  private final PresenterModule module;
  /**
   * Provider of the IntelligentContractView argument; consulted once per get().
   */
  private final Provider<IntelligentContract.IntelligentContractView> presenterProvider;

  public UserIntelligentBProviderFactory(PresenterModule module, Provider<IntelligentContract.IntelligentContractView> presenterProvider) {
    assert module != null;
    this.module = module;
    // Enforced only when assertions are enabled; a null provider otherwise fails at the first
    // get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public IntelligentContract.IntelligentContractPresenter get() {
    // The view is obtained before the module call, so an error from the provider stops things here
    // before any presenter work.
    IntelligentContract.IntelligentContractPresenter presenter = module.provideIntelligentPresenter(presenterProvider.get());
    // A null presenter fails immediately rather than reaching a consumer.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<IntelligentContract.IntelligentContractPresenter> create(PresenterModule module, Provider<IntelligentContract.IntelligentContractView> presenterProvider) {
    return new UserIntelligentBProviderFactory(module, presenterProvider);
  }
}
