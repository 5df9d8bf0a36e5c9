/*
 * Builds the start presenter from a StartView and the UserPrefs. Both are fetched from their
 * providers on each get() and passed in that order to provideStartPresenter, whose result must not
 * be null. It has the same two-input shape as the login provider.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.ui.activity.start.StartContract;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartPresenterProvider implements Factory<StartContract.StartPresenter> {
  private final PresenterModule module;
  private final Provider<StartContract.StartView> presenterProvider;
  /**
   * Supplies the UserPrefs, the module's second argument.
   */
  private final Provider<UserPrefs> baseProvider;
  public StartPresenterProvider(PresenterModule module, Provider<StartContract.StartView> presenterProvider, Provider<UserPrefs> baseProvider) {

    // Three non-null inputs are required, and the asserts check them only when assertions are
    // enabled.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert baseProvider != null;
    this.baseProvider = baseProvider;
  }

  @Override
  public StartContract.StartPresenter get() {  
    // Arguments are evaluated left to right, so the StartView is obtained before the UserPrefs.
    StartContract.StartPresenter presenter = module.provideStartPresenter(presenterProvider.get(), baseProvider.get());
    // A null presenter is turned into an exception here.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  /**
   * Static factory taking the same three inputs as the constructor.
   */
  public static Factory<StartContract.StartPresenter> create(PresenterModule module, Provider<StartContract.StartView> presenterProvider, Provider<UserPrefs> baseProvider) {  

    return new StartPresenterProvider(module, presenterProvider, baseProvider);
  }
}
