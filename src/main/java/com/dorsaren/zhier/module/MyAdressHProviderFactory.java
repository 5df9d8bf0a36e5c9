/*
 * Builds a ChoiceAdressContract.ChoiceAdressPresenter each time get() is called. It first takes a
 * ChoiceAdressContract.ChoiceAdressView from presenterProvider, then hands it to
 * PresenterModule.provideChoiceAdressPresenter and refuses a null result. Because the view is
 * fetched anew on each call, the provider decides which view each presenter receives.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.myAdress.ChoiceAdressContract;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a ChoiceAdressContract.ChoiceAdressPresenter
 * built by PresenterModule.provideChoiceAdressPresenter
 * around a ChoiceAdressContract.ChoiceAdressView.
 */
public final class MyAdressHProviderFactory implements Factory<ChoiceAdressContract.ChoiceAdressPresenter> {
  private final PresenterModule module;
  /**
   * Yields the ChoiceAdressView argument; it is asked once per get().
   */
  private final Provider<ChoiceAdressContract.ChoiceAdressView> presenterProvider;

  public MyAdressHProviderFactory(PresenterModule module, Provider<ChoiceAdressContract.ChoiceAdressView> presenterProvider) {
    assert module != null;
    this.module = module;
    // Enforced only when assertions are enabled; a null provider otherwise fails at the first
    // get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ChoiceAdressContract.ChoiceAdressPresenter get() {
    // The view comes first, so an error from the provider surfaces before any presenter work.
    ChoiceAdressContract.ChoiceAdressPresenter presenter = module.provideChoiceAdressPresenter(presenterProvider.get());
    // A null presenter becomes a NullPointerException on the spot.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<ChoiceAdressContract.ChoiceAdressPresenter> create(PresenterModule module, Provider<ChoiceAdressContract.ChoiceAdressView> presenterProvider) {
    return new MyAdressHProviderFactory(module, presenterProvider);
  }
}
