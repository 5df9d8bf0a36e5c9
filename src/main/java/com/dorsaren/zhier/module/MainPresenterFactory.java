package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.main.MainContract.MainView;

import dagger.internal.Factory;

/**
 * Every get() calls ActivityModule.provideMainView() afresh, and this class caches nothing.
 */
public final class MainPresenterFactory
    implements Factory<MainView> {
  private final ActivityModule module;

  public MainPresenterFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MainView get() {
    return provideMainPresenter();
  }

  public MainView provideMainPresenter() {
    MainView provided = module.provideMainView();
    // A null result throws here instead of leaving a null MainView in the injected field.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MainView> create(ActivityModule module) {
    return new MainPresenterFactory(module);
  }
}
