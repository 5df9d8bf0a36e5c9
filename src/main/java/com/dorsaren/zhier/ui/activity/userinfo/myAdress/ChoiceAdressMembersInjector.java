/*
 * Injects ChoiceAdressActivity for Dagger: injectMembers runs the BaseMvpActivity supertype
 * injector first, then sets the activity's presenter field from the provider. A null instance
 * throws NullPointerException before anything is injected; create just calls the constructor.
 */
package com.dorsaren.zhier.ui.activity.userinfo.myAdress;

import com.dorsaren.zhier.mvp.BaseMvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChoiceAdressMembersInjector implements MembersInjector<ChoiceAdressActivity> {
  private final MembersInjector<BaseMvpActivity<ChoiceAdressContract.ChoiceAdressPresenter>> supertypeInjector;
  private final Provider<ChoiceAdressContract.ChoiceAdressPresenter> presenterProvider;

  public ChoiceAdressMembersInjector(
      MembersInjector<BaseMvpActivity<ChoiceAdressContract.ChoiceAdressPresenter>> supertypeInjector,
      Provider<ChoiceAdressContract.ChoiceAdressPresenter> presenterProvider) {
    // These asserts check only when the JVM runs with assertions enabled; otherwise a null
    // argument is stored and fails with NullPointerException once injectMembers uses it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ChoiceAdressActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The presenter is set last, after the inherited fields.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ChoiceAdressActivity> create(
      MembersInjector<BaseMvpActivity<ChoiceAdressContract.ChoiceAdressPresenter>> supertypeInjector,
      Provider<ChoiceAdressContract.ChoiceAdressPresenter> presenterProvider) {
    return new ChoiceAdressMembersInjector(supertypeInjector, presenterProvider);
  }
}
