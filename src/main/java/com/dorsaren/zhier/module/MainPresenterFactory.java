package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.pageMain.contract.MainPageView;

import dagger.internal.Factory;

/**
 * Every get() calls ActivityModule.provideMainPageView() afresh, and this class caches nothing.
 */
public final class MainPresenterFactory
    implements Factory<MainPageView> {
  private final ActivityModule module;

  public MainPresenterFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MainPageView get() {
    return provideMainPresenter();
  }

  public MainPageView provideMainPresenter() {
    MainPageView provided = module.provideMainPageView();
    // A null result throws here instead of leaving a null MainPageView in the injected field.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MainPageView> create(ActivityModule module) {
    return new MainPresenterFactory(module);
  }
}
