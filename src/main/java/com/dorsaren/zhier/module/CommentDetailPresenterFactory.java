/*
 * Dagger Factory supplying CommentDetailContract.CommentDetailView from ActivityModule with a null
 * check on the result. Being a Factory, it can serve as the
 * Provider<CommentDetailContract.CommentDetailView> that CommentDetailBProviderFactory takes.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.comment.commentDetail.CommentDetailContract;

import dagger.internal.Factory;

/**
 * Provides CommentDetailContract.CommentDetailView
 * by calling ActivityModule.provideCommentDetailView() on every get(). Nothing is kept.
 */
public final class CommentDetailPresenterFactory
    implements Factory<CommentDetailContract.CommentDetailView> {
  private final ActivityModule module;

  public CommentDetailPresenterFactory(ActivityModule module) {
    // Enforced only when Java assertions are enabled; otherwise a null module fails at the first
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public CommentDetailContract.CommentDetailView get() {
    CommentDetailContract.CommentDetailView provided = module.provideCommentDetailView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CommentDetailContract.CommentDetailView> create(ActivityModule module) {
    return new CommentDetailPresenterFactory(module);
  }
}
