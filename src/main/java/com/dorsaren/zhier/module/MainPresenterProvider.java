package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.pageMain.PageMainContract;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the main page presenter from the module, passing the ContractView from presenterProvider.
 */
public final class MainPresenterProvider implements Factory<PageMainContract.ContractPresenter> {
  private final PresenterModule module;
  private final Provider<PageMainContract.ContractView> presenterProvider;

  public MainPresenterProvider(PresenterModule module, Provider<PageMainContract.ContractView> presenterProvider) {
    // Only enforced when assertions are enabled.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PageMainContract.ContractPresenter get() {  
    PageMainContract.ContractPresenter presenter = module.provideMainPresenter(presenterProvider.get());
    // Fails fast here so a null presenter never reaches the injection site.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<PageMainContract.ContractPresenter> create(PresenterModule module, Provider<PageMainContract.ContractView> presenterProvider) {
    return new MainPresenterProvider(module, presenterProvider);
  }
}
