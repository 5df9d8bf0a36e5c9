/*
 * Fills ChoiceBrandActivity's members for Dagger from the base activity's injector and a provider
 * of its presenter. Both are handed in by the caller of create or the constructor and are kept as
 * final fields. injectMembers applies them to one activity instance.
 */
package com.dorsaren.zhier.ui.activity.dync.choiceBrand;

import com.dorsaren.zhier.mvp.BaseMvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector that fills the base activity's members first, then presenter from the provider.
 */
public final class ChoiceBrandActivityMembersInjector implements MembersInjector<ChoiceBrandActivity> {
  private final MembersInjector<BaseMvpActivity<ChoiceBrandContract.ChoiceBrandPresenter>> membersInjector;
  private final Provider<ChoiceBrandContract.ChoiceBrandPresenter> presenterProvider;

  public ChoiceBrandActivityMembersInjector(MembersInjector<BaseMvpActivity<ChoiceBrandContract.ChoiceBrandPresenter>> membersInjector, Provider<ChoiceBrandContract.ChoiceBrandPresenter> presenterProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null argument is stored
    // and fails later, inside injectMembers.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ChoiceBrandActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    // get is called on every injection, so whether activities share a presenter depends on the
    // provider.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static factory that only wraps the constructor.
   */
  public static MembersInjector<ChoiceBrandActivity> create(MembersInjector<BaseMvpActivity<ChoiceBrandContract.ChoiceBrandPresenter>> membersInjector, Provider<ChoiceBrandContract.ChoiceBrandPresenter> presenterProvider) {
    return new ChoiceBrandActivityMembersInjector(membersInjector, presenterProvider);
  }
}
