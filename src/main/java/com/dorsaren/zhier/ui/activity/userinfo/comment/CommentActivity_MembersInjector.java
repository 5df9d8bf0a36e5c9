/*
 * Injects CommentActivity's dependencies. The base injector first fills the members declared by
 * BaseMvpActivity, then presenterProvider supplies the presenter field. create builds an injector
 * from these two collaborators.
 */
package com.dorsaren.zhier.ui.activity.userinfo.comment;

import com.dorsaren.zhier.mvp.BaseMvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentActivity_MembersInjector implements MembersInjector<CommentActivity> {
  private final MembersInjector<BaseMvpActivity<CommentContract.CommentPresenter>> baseMembersInjector;

  private final Provider<CommentContract.CommentPresenter> presenterProvider;

  public CommentActivity_MembersInjector(
      MembersInjector<BaseMvpActivity<CommentContract.CommentPresenter>> baseMembersInjector,
      Provider<CommentContract.CommentPresenter> presenterProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null is stored and
    // fails later, on first use.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CommentActivity instance) {
    // A null activity is rejected here, before the base injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    // Each injection asks the provider for a presenter; whether that instance is new or shared
    // depends on the provider.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<CommentActivity> create(
      MembersInjector<BaseMvpActivity<CommentContract.CommentPresenter>> baseMembersInjector,
      Provider<CommentContract.CommentPresenter> presenterProvider) {
    return new CommentActivity_MembersInjector(baseMembersInjector, presenterProvider);
  }
}
