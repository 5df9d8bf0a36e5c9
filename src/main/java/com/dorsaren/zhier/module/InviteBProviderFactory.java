/*
 * Builds an InviteContract.InviteContractPresenter on every get(). It first asks presenterProvider
 * for an InviteContract.InviteContractView, then passes that view to
 * PresenterModule.provideInvitePresenter and rejects a null result. Since the view is fetched anew
 * each time, the provider decides which view every presenter is tied to.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.invite.InviteContract;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a InviteContract.InviteContractPresenter
 * built by PresenterModule.provideInvitePresenter around a InviteContract.InviteContractView.
 */
public final class InviteBProviderFactory implements Factory<InviteContract.InviteContractPresenter> {
  private final PresenterModule module;
  /**
   * Yields the InviteContractView argument; it is queried once per get().
   */
  private final Provider<InviteContract.InviteContractView> presenterProvider;

  public InviteBProviderFactory(PresenterModule module, Provider<InviteContract.InviteContractView> presenterProvider) {
    assert module != null;
    this.module = module;
    // Active only with assertions enabled; a null provider otherwise fails at the first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public InviteContract.InviteContractPresenter get() {
    // The view is obtained before the module call, so an error from the provider surfaces here
    // first.
    InviteContract.InviteContractPresenter presenter = module.provideInvitePresenter(presenterProvider.get());
    // A null presenter fails at once rather than reaching a consumer.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<InviteContract.InviteContractPresenter> create(PresenterModule module, Provider<InviteContract.InviteContractView> presenterProvider) {
    return new InviteBProviderFactory(module, presenterProvider);
  }
}
