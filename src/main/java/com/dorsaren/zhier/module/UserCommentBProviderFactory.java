/*
 * Builds a CommentContract.CommentPresenter on demand. Each get() first pulls a
 * CommentContract.CommentView from presenterProvider, then hands it to
 * PresenterModule.provideCommentPresenter and throws on a null result. Because the view is fetched
 * anew each time, the provider decides which view each presenter is tied to.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.comment.CommentContract;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a CommentContract.CommentPresenter
 * built by PresenterModule.provideCommentPresenter around a CommentContract.CommentView.
 */
public final class UserCommentBProviderFactory implements Factory<CommentContract.CommentPresenter> {
  private final PresenterModule module;
  /**
   * Source of the CommentView argument; asked once per get(), before the module call.
   */
  private final Provider<CommentContract.CommentView> presenterProvider;

  public UserCommentBProviderFactory(PresenterModule module, Provider<CommentContract.CommentView> presenterProvider) {
    assert module != null;
    this.module = module;
    // Checked only with assertions enabled; a null provider otherwise fails at the first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CommentContract.CommentPresenter get() {
    // Getting the view first means a provider error surfaces before the module runs.
    CommentContract.CommentPresenter presenter = module.provideCommentPresenter(presenterProvider.get());
    // Rejects a null presenter instead of returning it.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<CommentContract.CommentPresenter> create(PresenterModule module, Provider<CommentContract.CommentView> presenterProvider) {
    return new UserCommentBProviderFactory(module, presenterProvider);
  }
}
