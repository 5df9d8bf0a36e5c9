/*
 * Fills the injected fields of CommentDetailActivity. It runs the base activity's injector first
 * and then takes a presenter from the provider. create is the static factory that builds it.
 */
package com.dorsaren.zhier.ui.activity.comment.commentDetail;

import com.dorsaren.zhier.mvp.BaseMvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentDetailActivityMembersInjector implements MembersInjector<CommentDetailActivity> {
  private final MembersInjector<BaseMvpActivity<CommentDetailContract.CommentDetailPresenter>>
      parentMembersInjector;
  private final Provider<CommentDetailContract.CommentDetailPresenter> presenterProvider;

  public CommentDetailActivityMembersInjector(
      MembersInjector<BaseMvpActivity<CommentDetailContract.CommentDetailPresenter>> parentMembersInjector,
      Provider<CommentDetailContract.CommentDetailPresenter> presenterProvider) {
    // assert checks only when assertions are enabled, so a null argument can otherwise pass
    // through unchecked.
    assert parentMembersInjector != null;
    this.parentMembersInjector = parentMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CommentDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are filled before the subclass's presenter field.
    parentMembersInjector.injectMembers(instance);
    // Each call asks the provider again, so whether it hands back the same presenter depends on
    // how the provider is scoped.
    instance.mPresenter = presenterProvider.get();
  }

  public static MembersInjector<CommentDetailActivity> create(
      MembersInjector<BaseMvpActivity<CommentDetailContract.CommentDetailPresenter>> parentMembersInjector,
      Provider<CommentDetailContract.CommentDetailPresenter> presenterProvider) {
    return new CommentDetailActivityMembersInjector(parentMembersInjector, presenterProvider);
  }
}
