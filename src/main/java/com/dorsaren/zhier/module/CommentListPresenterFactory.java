/*
 * Dagger Factory supplying CommentListContract.CommentListView from ActivityModule and failing
 * fast on null. Its type matches the Provider<CommentListContract.CommentListView> parameter of
 * CommentListBProviderFactory.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.comment.commentList.CommentListContract;

import dagger.internal.Factory;

/**
 * Provides CommentListContract.CommentListView
 * by calling ActivityModule.provideCommentListView() on every get(). Nothing is kept.
 */
public final class CommentListPresenterFactory
    implements Factory<CommentListContract.CommentListView> {
  private final ActivityModule module;

  public CommentListPresenterFactory(ActivityModule module) {
    // Checked only with Java assertions enabled; without them a null module surfaces at the first
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public CommentListContract.CommentListView get() {
    CommentListContract.CommentListView provided = module.provideCommentListView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CommentListContract.CommentListView> create(ActivityModule module) {
    return new CommentListPresenterFactory(module);
  }
}
