/*
 * Dagger members injector for InviteActivity that runs the BaseMvpActivity injector and then sets
 * the presenter field from a provider; create is a static factory over the constructor.
 */
package com.dorsaren.zhier.ui.activity.userinfo.invite;

import com.dorsaren.zhier.mvp.BaseMvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteActivity_MembersInjector implements MembersInjector<InviteActivity> {
  private final MembersInjector<BaseMvpActivity<InviteContract.InviteContractPresenter>>
      parentInjector;
  private final Provider<InviteContract.InviteContractPresenter> presenterProvider;

  public InviteActivity_MembersInjector(
      MembersInjector<BaseMvpActivity<InviteContract.InviteContractPresenter>> parentInjector,
      Provider<InviteContract.InviteContractPresenter> presenterProvider) {
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(InviteActivity instance) {
    // Null instances are rejected with a NullPointerException before either injector step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members go first, then the subclass presenter, which is fetched from the provider
    // on each injection.
    parentInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<InviteActivity> create(
      MembersInjector<BaseMvpActivity<InviteContract.InviteContractPresenter>> parentInjector,
      Provider<InviteContract.InviteContractPresenter> presenterProvider) {
    return new InviteActivity_MembersInjector(parentInjector, presenterProvider);
  }
}
