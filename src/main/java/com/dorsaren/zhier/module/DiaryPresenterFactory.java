package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.dync.diary.SendDiaryContract.SendDiaryPresenter2;

import dagger.internal.Factory;

/**
 * Supplies SendDiaryPresenter2, obtained from ActivityModule.provideDiaryView(), which is called
 * again on every get().
 */
public final class DiaryPresenterFactory
    implements Factory<SendDiaryPresenter2> {
  private final ActivityModule module;

  public DiaryPresenterFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SendDiaryPresenter2 get() {
    return provideDiaryPresenter();
  }

  public SendDiaryPresenter2 provideDiaryPresenter() {
    SendDiaryPresenter2 provided = module.provideDiaryView();
    // A null result throws here rather than reaching the injection target.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SendDiaryPresenter2> create(ActivityModule module) {
    return new DiaryPresenterFactory(module);
  }
}
