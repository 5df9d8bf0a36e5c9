/*
 * Fills a SearchActivity's injected fields. It first runs the injector for the BaseMvpActivity
 * part, then stores a presenter taken from presenterProvider. create is a static factory that
 * builds the same object. Both collaborators are required, but the assert checks only run when
 * assertions are enabled.
 */
package com.dorsaren.zhier.ui.activity.search;

import com.dorsaren.zhier.mvp.BaseMvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final MembersInjector<BaseMvpActivity<SearchContract.Presenter>> membersInjector;
  private final Provider<SearchContract.Presenter> presenterProvider;

  public SearchActivity_MembersInjector(
      MembersInjector<BaseMvpActivity<SearchContract.Presenter>> membersInjector,
      Provider<SearchContract.Presenter> presenterProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // A null instance fails at once with an explicit message, before the base injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    // presenter is set here, so initListener can pass it to setPresenter right after inject.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SearchActivity> create(
      MembersInjector<BaseMvpActivity<SearchContract.Presenter>> membersInjector,
      Provider<SearchContract.Presenter> presenterProvider) {
    return new SearchActivity_MembersInjector(membersInjector, presenterProvider);
  }
}
