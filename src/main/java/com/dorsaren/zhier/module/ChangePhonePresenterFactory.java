package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.changePhone.ChangePhoneContract;

import dagger.internal.Factory;

/**
 * Provides ChangePhoneContract.View2
 * by calling ActivityModule.provideChangePhoneView() on every get(). Nothing is kept.
 */
public final class ChangePhonePresenterFactory
    implements Factory<ChangePhoneContract.View2> {
  private final ActivityModule module;

  public ChangePhonePresenterFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ChangePhoneContract.View2 get() {
    ChangePhoneContract.View2 provided = module.provideChangePhoneView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ChangePhoneContract.View2> create(ActivityModule module) {
    return new ChangePhonePresenterFactory(module);
  }
}
