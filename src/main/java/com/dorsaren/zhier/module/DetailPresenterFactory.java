/*
 * Supplies ActivityModule's DetailContract.DetailViewContract: get() forwards to
 * provideDetailView() and throws rather than return null. It can serve as the view provider that a
 * detail presenter factory reads from.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.detail.DetailContract;

import dagger.internal.Factory;

/**
 * Provides DetailContract.DetailViewContract
 * by calling ActivityModule.provideDetailView() on every get(). Nothing is kept.
 */
public final class DetailPresenterFactory
    implements Factory<DetailContract.DetailViewContract> {
  private final ActivityModule module;

  public DetailPresenterFactory(ActivityModule module) {
    // Only evaluated when assertions are enabled, so a null module may go unnoticed until get().
    assert module != null;
    this.module = module;
  }

  @Override
  public DetailContract.DetailViewContract get() {
    DetailContract.DetailViewContract provided = module.provideDetailView();
    // A null here means the module broke its contract; failing now keeps the null from reaching an
    // injected field.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DetailContract.DetailViewContract> create(ActivityModule module) {
    return new DetailPresenterFactory(module);
  }
}
