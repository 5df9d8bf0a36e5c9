/*
 * Implements Dagger's MembersInjector for AddAdressActivity. It holds one injector for the
 * BaseMvpActivity part and one provider for the presenter, and create builds an instance from the
 * two.
 */
package com.dorsaren.zhier.ui.activity.userinfo.myAdress;

import com.dorsaren.zhier.mvp.BaseMvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills presenter on an AddAdressActivity after the base class's own members.
 */
public final class AddAdressActivity_MembersInjector
    implements MembersInjector<AddAdressActivity> {
  private final MembersInjector<BaseMvpActivity<AddAdressContract.AddAdressPresenter>> superInjector;
  private final Provider<AddAdressContract.AddAdressPresenter> presenterProvider;

  public AddAdressActivity_MembersInjector(
      MembersInjector<BaseMvpActivity<AddAdressContract.AddAdressPresenter>> superInjector,
      Provider<AddAdressContract.AddAdressPresenter> presenterProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later, in injectMembers.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AddAdressActivity instance) {
    // A null activity is rejected up front, so neither injector is ever called with null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.injectMembers(instance);
    // The provider is asked again on every injectMembers call, so whether each call gets a new
    // presenter depends on how that binding is scoped.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<AddAdressActivity> create(
      MembersInjector<BaseMvpActivity<AddAdressContract.AddAdressPresenter>> superInjector,
      Provider<AddAdressContract.AddAdressPresenter> presenterProvider) {
    return new AddAdressActivity_MembersInjector(superInjector, presenterProvider);
  }
}
