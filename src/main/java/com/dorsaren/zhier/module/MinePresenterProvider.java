/*
 * Hands out MinePresenter instances built by provideMinePresenter from the MineView supplied by
 * its provider. Each get() makes one module call, and a null result is turned into an exception.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.pageMine.MineContract;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinePresenterProvider implements Factory<MineContract.MinePresenter> {
  private final PresenterModule module;
  /**
   * Source of the MineView. Its get() runs inside each presenter request.
   */
  private final Provider<MineContract.MineView> presenterProvider;

  public MinePresenterProvider(PresenterModule module, Provider<MineContract.MineView> presenterProvider) {
    // With assertions off these lines only assign, so null inputs are caught later, in get().
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MineContract.MinePresenter get() {  
    MineContract.MinePresenter presenter = module.provideMinePresenter(presenterProvider.get());
    // A null result is thrown as a NullPointerException instead of being returned.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  /**
   * Shorthand for the constructor, typed as Factory.
   */
  public static Factory<MineContract.MinePresenter> create(PresenterModule module, Provider<MineContract.MineView> presenterProvider) {  return new MinePresenterProvider(module, presenterProvider);
  }
}
