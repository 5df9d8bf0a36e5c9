/*
 * Wraps provideMainPresenter in a Factory, so callers can ask for a MainPresenter whenever needed.
 * Each call goes through the module again and fails on null.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.main.MainContract;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the main page presenter from the module, passing the MainView from presenterProvider.
 */
public final class MainPresenterProvider implements Factory<MainContract.MainPresenter> {
  private final PresenterModule module;
  private final Provider<MainContract.MainView> presenterProvider;

  public MainPresenterProvider(PresenterModule module, Provider<MainContract.MainView> presenterProvider) {
    // Null checks happen only when assertions are enabled. Otherwise a null module or provider
    // shows up as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MainContract.MainPresenter get() {  
    MainContract.MainPresenter presenter = module.provideMainPresenter(presenterProvider.get());
    // The exception carries a message explaining that the provides method may not yield null.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  /**
   * Returns a new provider instance on each call. Nothing is cached.
   */
  public static Factory<MainContract.MainPresenter> create(PresenterModule module, Provider<MainContract.MainView> presenterProvider) {
    return new MainPresenterProvider(module, presenterProvider);
  }
}
