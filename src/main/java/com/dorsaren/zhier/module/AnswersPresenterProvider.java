/*
 * Turns a PresenterModule and a provider of the answers view into SendAnswersPresenter instances.
 * Each get() pulls a view, hands it to provideAnswersPresenter and refuses a null result.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.dync.answers.AnswersContract;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnswersPresenterProvider implements Factory<AnswersContract.SendAnswersPresenter> {
  private final PresenterModule module;
  /**
   * Yields the SendAnswersView handed to the module. It is read again on every get().
   */
  private final Provider<AnswersContract.SendAnswersView> presenterProvider;

  public AnswersPresenterProvider(PresenterModule module, Provider<AnswersContract.SendAnswersView> presenterProvider) {
    // Assertions run only when enabled. Without them, a null argument is stored and surfaces as a
    // NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AnswersContract.SendAnswersPresenter get() {
    AnswersContract.SendAnswersPresenter presenter = module.provideAnswersPresenter(presenterProvider.get());
    if (presenter == null) {
      // A null presenter becomes an immediate exception here instead of reaching the code that
      // asked for it.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  /**
   * Same as the constructor, exposed as the Factory interface type.
   */
  public static Factory<AnswersContract.SendAnswersPresenter> create(PresenterModule module, Provider<AnswersContract.SendAnswersView> presenterProvider) {
    return new AnswersPresenterProvider(module, presenterProvider);
  }
}
