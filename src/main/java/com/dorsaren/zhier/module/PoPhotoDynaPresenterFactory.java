/*
 * Bridges ActivityModule.providePoPhotoDynaView() to Dagger's Factory<PoPhotoDynaView>. get() and
 * providePoPhotoDynaPresenter return the same fresh module result, and no instance is kept.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.pageZhier.poPhotoDyna.PoPhotoDynaContract.PoPhotoDynaView;

import dagger.internal.Factory;

public final class PoPhotoDynaPresenterFactory
    implements Factory<PoPhotoDynaView> {
  private final ActivityModule module;

  public PoPhotoDynaPresenterFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PoPhotoDynaView get() {
    return providePoPhotoDynaPresenter();
  }

  public PoPhotoDynaView providePoPhotoDynaPresenter() {
    PoPhotoDynaView provided = module.providePoPhotoDynaView();
    // Fails with NullPointerException when the module yields null, because the binding is not
    // marked @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PoPhotoDynaView> create(ActivityModule module) {
    return new PoPhotoDynaPresenterFactory(module);
  }
}
