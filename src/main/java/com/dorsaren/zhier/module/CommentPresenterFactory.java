/*
 * Hands out ActivityModule's CommentContract.CommentView: each get() forwards to the module and
 * turns a null result into an exception. The static create() only wraps the constructor.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.comment.CommentContract;

import dagger.internal.Factory;

/**
 * Provides CommentContract.CommentView
 * by calling ActivityModule.provideCommentView() on every get(). Nothing is kept.
 */
public final class CommentPresenterFactory
    implements Factory<CommentContract.CommentView> {
  /**
   * The module that does the real work; the factory holds it for its whole lifetime.
   */
  private final ActivityModule module;

  public CommentPresenterFactory(ActivityModule module) {
    // The assert runs only when assertions are enabled; otherwise a null module fails later, at
    // the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public CommentContract.CommentView get() {
    CommentContract.CommentView provided = module.provideCommentView();
    // A null from the module fails here at once, so no consumer ever holds a null view.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CommentContract.CommentView> create(ActivityModule module) {
    return new CommentPresenterFactory(module);
  }
}
