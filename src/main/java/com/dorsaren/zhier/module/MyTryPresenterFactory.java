/*
 * Provides MyTryContractView for Dagger injection by calling ActivityModule.provideMyTryView()
 * through provideMyTryPresenter on each get().
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.myTry.MyTryContract.MyTryContractView;

import dagger.internal.Factory;

public final class MyTryPresenterFactory
    implements Factory<MyTryContractView> {
  private final ActivityModule module;

  public MyTryPresenterFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MyTryContractView get() {
    return provideMyTryPresenter();
  }

  public MyTryContractView provideMyTryPresenter() {
    MyTryContractView provided = module.provideMyTryView();
    // The non-null rule for a provider method is enforced here: a null view becomes a
    // NullPointerException instead of an injected null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MyTryContractView> create(ActivityModule module) {
    return new MyTryPresenterFactory(module);
  }
}
