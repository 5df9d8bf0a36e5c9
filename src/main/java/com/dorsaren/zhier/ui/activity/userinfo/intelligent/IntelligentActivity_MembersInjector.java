/*
 * Dagger members injector for IntelligentActivity: injectMembers first runs the injector of the
 * BaseMvpActivity superclass, then sets the presenter field from a provider; the static create
 * method just calls the constructor.
 */
package com.dorsaren.zhier.ui.activity.userinfo.intelligent;

import com.dorsaren.zhier.mvp.BaseMvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntelligentActivity_MembersInjector
    implements MembersInjector<IntelligentActivity> {
  private final MembersInjector<BaseMvpActivity<IntelligentContract.IntelligentContractPresenter>>
      parentInjector;
  private final Provider<IntelligentContract.IntelligentContractPresenter> presenterProvider;

  public IntelligentActivity_MembersInjector(
      MembersInjector<BaseMvpActivity<IntelligentContract.IntelligentContractPresenter>>
          parentInjector,
      Provider<IntelligentContract.IntelligentContractPresenter> presenterProvider) {
    // These asserts check their argument only when Java assertions are enabled.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(IntelligentActivity instance) {
    // A null activity is rejected before either injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first, so base-class fields are set before the subclass
    // field.
    parentInjector.injectMembers(instance);
    // The provider is asked again on each injection, so its binding decides whether a presenter is
    // shared.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<IntelligentActivity> create(
      MembersInjector<BaseMvpActivity<IntelligentContract.IntelligentContractPresenter>>
          parentInjector,
      Provider<IntelligentContract.IntelligentContractPresenter> presenterProvider) {
    return new IntelligentActivity_MembersInjector(parentInjector, presenterProvider);
  }
}
