package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.pageZhier.contract.ZhierPageView;

import dagger.internal.Factory;

/**
 * Each get() delegates to ActivityModule.provideZhierPageView(). The factory keeps no produced
 * instance.
 */
public final class ZhierPresenterFactory
    implements Factory<ZhierPageView> {
  private final ActivityModule module;

  public ZhierPresenterFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ZhierPageView get() {
    return provideZhierPresenter();
  }

  public ZhierPageView provideZhierPresenter() {
    ZhierPageView provided = module.provideZhierPageView();
    // Null is rejected because the module method carries no @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ZhierPageView> create(ActivityModule module) {
    return new ZhierPresenterFactory(module);
  }
}
