/*
 * Supplies MineView to Dagger by forwarding each get() through provideMinePresenter to
 * ActivityModule.provideMinePageView(), with no caching.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.pageMine.MineContract.MineView;

import dagger.internal.Factory;

public final class MinePresenterFactory
    implements Factory<MineView> {
  private final ActivityModule module;

  public MinePresenterFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MineView get() {
    return provideMinePresenter();
  }

  public MineView provideMinePresenter() {
    MineView provided = module.provideMinePageView();
    // Null is rejected with a NullPointerException, so the injection target never holds a null
    // MineView from this factory.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MineView> create(ActivityModule module) {
    // Equivalent to the constructor; each call makes a separate factory.
    return new MinePresenterFactory(module);
  }
}
