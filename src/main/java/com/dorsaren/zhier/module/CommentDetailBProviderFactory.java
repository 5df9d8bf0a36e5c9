/*
 * Dagger Factory that builds CommentDetailContract.CommentDetailPresenter: get() gets a
 * CommentDetailContract.CommentDetailView from the injected Provider, hands it to
 * PresenterModule.provideCommentDetailPresenter and throws a NullPointerException on null. The
 * module and provider are fixed in the constructor, so every call goes through the same pair.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.comment.commentDetail.CommentDetailContract;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a CommentDetailContract.CommentDetailPresenter
 * built by PresenterModule.provideCommentDetailPresenter
 * around a CommentDetailContract.CommentDetailView.
 */
public final class CommentDetailBProviderFactory implements Factory<CommentDetailContract.CommentDetailPresenter> {
  private final PresenterModule module;
  private final Provider<CommentDetailContract.CommentDetailView> presenterProvider;

  public CommentDetailBProviderFactory(PresenterModule module, Provider<CommentDetailContract.CommentDetailView> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CommentDetailContract.CommentDetailPresenter get() {
    // Provider first, module second on each call: for three get() calls, both are invoked three
    // times, and whether the views or presenters repeat depends on those two.
    CommentDetailContract.CommentDetailPresenter presenter = module.provideCommentDetailPresenter(presenterProvider.get());
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<CommentDetailContract.CommentDetailPresenter> create(PresenterModule module, Provider<CommentDetailContract.CommentDetailView> presenterProvider) {
    return new CommentDetailBProviderFactory(module, presenterProvider);
  }
}
