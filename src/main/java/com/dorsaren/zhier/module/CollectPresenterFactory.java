package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.collect.CollectContract;

import dagger.internal.Factory;

/**
 * Provides CollectContract.View2
 * by calling ActivityModule.provideCollectView() on every get(). Nothing is kept.
 */
public final class CollectPresenterFactory
    implements Factory<CollectContract.View2> {
  private final ActivityModule module;

  public CollectPresenterFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CollectContract.View2 get() {
    CollectContract.View2 provided = module.provideCollectView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CollectContract.View2> create(ActivityModule module) {
    return new CollectPresenterFactory(module);
  }
}
