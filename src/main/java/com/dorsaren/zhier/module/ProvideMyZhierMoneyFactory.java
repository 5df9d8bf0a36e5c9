/*
 * Builds a ZhierMoneyContract.ZhierMoneyContractPresenter on demand. Each get() first pulls a
 * ZhierMoneyContract.ZhierMoneyContractView from presenterProvider, then passes that view to
 * PresenterModule.provideMyZhierMoneyPresenter and throws if the result is null. Nothing is
 * cached, so whether presenters are new or shared is left to the module method.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.myZhierMoney.ZhierMoneyContract;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a ZhierMoneyContract.ZhierMoneyContractPresenter
 * built by PresenterModule.provideMyZhierMoneyPresenter
 * around a ZhierMoneyContract.ZhierMoneyContractView.
 */
public final class ProvideMyZhierMoneyFactory implements Factory<ZhierMoneyContract.ZhierMoneyContractPresenter> {
  private final PresenterModule module;
  /**
   * Source of the ZhierMoneyContractView argument; called once per get(), before the module.
   */
  private final Provider<ZhierMoneyContract.ZhierMoneyContractView> presenterProvider;

  public ProvideMyZhierMoneyFactory(PresenterModule module, Provider<ZhierMoneyContract.ZhierMoneyContractView> presenterProvider) {
    assert module != null;
    this.module = module;
    // Only evaluated with assertions enabled; a null provider otherwise fails at the first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ZhierMoneyContract.ZhierMoneyContractPresenter get() {
    // The view is fetched before the module call, so a failure in the provider surfaces here
    // first.
    ZhierMoneyContract.ZhierMoneyContractPresenter presenter = module.provideMyZhierMoneyPresenter(presenterProvider.get());
    // A null presenter fails immediately rather than reaching an injected field.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<ZhierMoneyContract.ZhierMoneyContractPresenter> create(PresenterModule module, Provider<ZhierMoneyContract.ZhierMoneyContractView> presenterProvider) {
    return new ProvideMyZhierMoneyFactory(module, presenterProvider);
  }
}
