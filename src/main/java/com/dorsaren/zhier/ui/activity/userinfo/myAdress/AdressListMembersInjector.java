/*
 * Fills the injectable fields of AdressListActivity for Dagger: injectMembers rejects a null
 * instance, runs the injector for the BaseMvpActivity supertype, then sets presenter from the
 * provider; create is a static factory over the constructor.
 */
package com.dorsaren.zhier.ui.activity.userinfo.myAdress;

import com.dorsaren.zhier.mvp.BaseMvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdressListMembersInjector implements MembersInjector<AdressListActivity> {
  private final MembersInjector<BaseMvpActivity<AdressContract.AdressPresenter>> supertypeInjector;
  private final Provider<AdressContract.AdressPresenter> presenterProvider;

  public AdressListMembersInjector(
      MembersInjector<BaseMvpActivity<AdressContract.AdressPresenter>> supertypeInjector,
      Provider<AdressContract.AdressPresenter> presenterProvider) {
    // The asserts check only when the JVM runs with assertions enabled; otherwise a null argument
    // is kept and surfaces as a NullPointerException in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AdressListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled before the subclass field.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<AdressListActivity> create(
      MembersInjector<BaseMvpActivity<AdressContract.AdressPresenter>> supertypeInjector,
      Provider<AdressContract.AdressPresenter> presenterProvider) {
    return new AdressListMembersInjector(supertypeInjector, presenterProvider);
  }
}
