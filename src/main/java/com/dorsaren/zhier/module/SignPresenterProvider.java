/*
 * Supplies SignPresenter objects built by provideSignPresenter from a SignView fetched on each
 * get() call, throwing when the module returns null.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.sign.SignContract;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignPresenterProvider implements Factory<SignContract.SignPresenter> {
  private final PresenterModule module;
  /**
   * View source, read inside each get().
   */
  private final Provider<SignContract.SignView> presenterProvider;

  public SignPresenterProvider(PresenterModule module, Provider<SignContract.SignView> presenterProvider) {
    // Checked only when assertions are enabled. Otherwise null inputs show up as
    // NullPointerExceptions during get().
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SignContract.SignPresenter get() {  
    SignContract.SignPresenter presenter = module.provideSignPresenter(presenterProvider.get());
    // Ensures a null presenter is never handed back.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  /**
   * Equivalent to the constructor.
   */
  public static Factory<SignContract.SignPresenter> create(PresenterModule module, Provider<SignContract.SignView> presenterProvider) {  return new SignPresenterProvider(module, presenterProvider);
  }
}
