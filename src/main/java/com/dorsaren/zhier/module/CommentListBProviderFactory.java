/*
 * Dagger Factory that builds CommentListContract.CommentListPresenter: get() pulls a
 * CommentListContract.CommentListView from the injected Provider, passes it to
 * PresenterModule.provideCommentListPresenter and refuses a null result. Both dependencies are
 * fixed at construction and reused by every call.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.comment.commentList.CommentListContract;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a CommentListContract.CommentListPresenter
 * built by PresenterModule.provideCommentListPresenter
 * around a CommentListContract.CommentListView.
 */
public final class CommentListBProviderFactory implements Factory<CommentListContract.CommentListPresenter> {
  private final PresenterModule module;
  private final Provider<CommentListContract.CommentListView> presenterProvider;

  public CommentListBProviderFactory(PresenterModule module, Provider<CommentListContract.CommentListView> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CommentListContract.CommentListPresenter get() {
    // The view is fetched before the module is called, on every call; if the provider throws, the
    // module never runs and the exception reaches the caller.
    CommentListContract.CommentListPresenter presenter = module.provideCommentListPresenter(presenterProvider.get());
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<CommentListContract.CommentListPresenter> create(PresenterModule module, Provider<CommentListContract.CommentListView> presenterProvider) {
    return new CommentListBProviderFactory(module, presenterProvider);
  }
}
