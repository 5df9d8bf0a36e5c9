/*
 * Lets Dagger request a SendDiaryView through the Factory interface. get() and
 * provideDiaryPresenter yield the same value, and create() is just the constructor.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.dync.diary.SendDiaryContract.SendDiaryView;

import dagger.internal.Factory;

/**
 * Supplies SendDiaryView, obtained from ActivityModule.provideDiaryView(), which is called
 * again on every get().
 */
public final class DiaryPresenterFactory
    implements Factory<SendDiaryView> {
  private final ActivityModule module;

  public DiaryPresenterFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SendDiaryView get() {
    return provideDiaryPresenter();
  }

  public SendDiaryView provideDiaryPresenter() {
    SendDiaryView provided = module.provideDiaryView();
    // Turns a null module result into an immediate NullPointerException, so a missing view fails
    // at injection rather than on first use.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SendDiaryView> create(ActivityModule module) {
    return new DiaryPresenterFactory(module);
  }
}
