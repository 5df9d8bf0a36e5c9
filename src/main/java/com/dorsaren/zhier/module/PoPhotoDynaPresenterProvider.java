/*
 * Makes PoPhotoDynaPresenter instances available through the Factory interface. Each get() reads a
 * PoPhotoDynaView from its provider and passes it to providePoPhotoDynaPresenter, whose result
 * must not be null.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.pageZhier.poPhotoDyna.PoPhotoDynaContract;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PoPhotoDynaPresenterProvider implements Factory<PoPhotoDynaContract.PoPhotoDynaPresenter> {
  private final PresenterModule module;
  /**
   * View source, consulted lazily inside get().
   */
  private final Provider<PoPhotoDynaContract.PoPhotoDynaView> presenterProvider;

  public PoPhotoDynaPresenterProvider(PresenterModule module, Provider<PoPhotoDynaContract.PoPhotoDynaView> presenterProvider) {

    // Null guards that run only with assertions enabled. Without them, a null module throws on
    // first use.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PoPhotoDynaContract.PoPhotoDynaPresenter get() {  
    PoPhotoDynaContract.PoPhotoDynaPresenter presenter = module.providePoPhotoDynaPresenter(presenterProvider.get());
    // Rejects null instead of letting it reach the code that requested the presenter.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  /**
   * Returns a new provider on each call, just as the constructor does.
   */
  public static Factory<PoPhotoDynaContract.PoPhotoDynaPresenter> create(PresenterModule module, Provider<PoPhotoDynaContract.PoPhotoDynaView> presenterProvider) {  
    return new PoPhotoDynaPresenterProvider(module, presenterProvider);
  }
}
