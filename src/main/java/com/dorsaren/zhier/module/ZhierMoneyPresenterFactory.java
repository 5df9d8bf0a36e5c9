/*
 * Dagger Factory<ZhierMoneyContractView> that gets its value from
 * ActivityModule.provideMyZhierMoneyView() on every get(), via provideZhierMoneyPresenter.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.myZhierMoney.ZhierMoneyContract.ZhierMoneyContractView;

import dagger.internal.Factory;

public final class ZhierMoneyPresenterFactory
    implements Factory<ZhierMoneyContractView> {
  private final ActivityModule module;

  public ZhierMoneyPresenterFactory(ActivityModule module) {
    // The module must be non-null. With assertions disabled, a null slips through and fails on the
    // first get() instead.
    assert module != null;
    this.module = module;
  }

  @Override
  public ZhierMoneyContractView get() {
    return provideZhierMoneyPresenter();
  }

  public ZhierMoneyContractView provideZhierMoneyPresenter() {
    ZhierMoneyContractView provided = module.provideMyZhierMoneyView();
    // Null is refused because the binding is non-@Nullable, which ends injection with a
    // NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ZhierMoneyContractView> create(ActivityModule module) {
    return new ZhierMoneyPresenterFactory(module);
  }
}
