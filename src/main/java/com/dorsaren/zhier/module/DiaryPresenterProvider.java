/*
 * Adapts PresenterModule.provideDiaryPresenter to the Factory interface, so the send-diary
 * presenter can be requested on demand, with a null check on the module's result.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.dync.diary.SendDiaryContract;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a SendDiaryPresenter. Its input is a SendDiaryView taken from presenterProvider,
 * not a view type.
 */
public final class DiaryPresenterProvider implements Factory<SendDiaryContract.SendDiaryPresenter> {
  private final PresenterModule module;
  /**
   * Queried once per get() call, so every presenter request does a fresh view lookup.
   */
  private final Provider<SendDiaryContract.SendDiaryView> presenterProvider;

  public DiaryPresenterProvider(PresenterModule module, Provider<SendDiaryContract.SendDiaryView> presenterProvider) {
    // Checked only when assertions are on. With them off, a null module is kept and the first
    // get() throws a NullPointerException.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SendDiaryContract.SendDiaryPresenter get() {
    SendDiaryContract.SendDiaryPresenter presenter = module.provideDiaryPresenter(presenterProvider.get());
    // A null result is treated as an error and thrown rather than returned.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  /**
   * Static alternative to the constructor, typed as Factory.
   */
  public static Factory<SendDiaryContract.SendDiaryPresenter> create(PresenterModule module, Provider<SendDiaryContract.SendDiaryView> presenterProvider) {
    return new DiaryPresenterProvider(module, presenterProvider);
  }
}
