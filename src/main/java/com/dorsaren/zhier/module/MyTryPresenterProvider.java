/*
 * Creates MyTryContractPresenter objects from a MyTryContractView each time get() runs.
 * Construction is delegated to provideMyTryPresenter, with a guard against a null return.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.myTry.MyTryContract;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyTryPresenterProvider implements Factory<MyTryContract.MyTryContractPresenter> {
  private final PresenterModule module;
  /**
   * Supplies the MyTryContractView, called anew for each presenter request.
   */
  private final Provider<MyTryContract.MyTryContractView> presenterProvider;

  public MyTryPresenterProvider(PresenterModule module, Provider<MyTryContract.MyTryContractView> presenterProvider) {
    // Skipped entirely when assertions are disabled, which leaves null inputs to fail in get().
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MyTryContract.MyTryContractPresenter get() {  
    MyTryContract.MyTryContractPresenter presenter = module.provideMyTryPresenter(presenterProvider.get());
    // Converts a null from the module into a NullPointerException with an explanatory message.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  /**
   * Static creation path, equivalent to the constructor.
   */
  public static Factory<MyTryContract.MyTryContractPresenter> create(PresenterModule module, Provider<MyTryContract.MyTryContractView> presenterProvider) {
    return new MyTryPresenterProvider(module, presenterProvider);
  }
}
