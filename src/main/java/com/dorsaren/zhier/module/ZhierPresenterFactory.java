/*
 * Exposes ActivityModule.provideZhierPageView() to Dagger as a Factory<PageZhierContract.View>,
 * calling the module on each get().
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.pageZhier.PageZhierContract;

import dagger.internal.Factory;

public final class ZhierPresenterFactory
    implements Factory<PageZhierContract.View> {
  private final ActivityModule module;

  public ZhierPresenterFactory(ActivityModule module) {
    // Requires a non-null module; the assert checks this only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public PageZhierContract.View get() {
    return provideZhierPresenter();
  }

  public PageZhierContract.View provideZhierPresenter() {
    PageZhierContract.View provided = module.provideZhierPageView();
    // A null view throws NullPointerException here rather than being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PageZhierContract.View> create(ActivityModule module) {
    return new ZhierPresenterFactory(module);
  }
}
