/*
 * Fills a TopicActivity's injected fields: the base class's members through superInjector, then
 * presenter from presenterProvider, with get() called again on each injection. create builds one
 * from the two dependencies, and the constructor's null checks run only when Java assertions are
 * enabled.
 */
package com.dorsaren.zhier.ui.activity.pageZhier.topic;

import com.dorsaren.zhier.mvp.BaseMvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects TopicActivity: the base-class members first, then presenter.
 */
public final class TopicActivityMembersInjector implements MembersInjector<TopicActivity> {
  private final MembersInjector<BaseMvpActivity<TopicContract.TopicPresenterContract>>
      superInjector;
  private final Provider<TopicContract.TopicPresenterContract> presenterProvider;

  public TopicActivityMembersInjector(
      MembersInjector<BaseMvpActivity<TopicContract.TopicPresenterContract>> superInjector,
      Provider<TopicContract.TopicPresenterContract> presenterProvider) {
    assert superInjector != null;
    this.superInjector = superInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TopicActivity instance) {
    // A null activity is refused with a NullPointerException before any injection takes place.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<TopicActivity> create(
      MembersInjector<BaseMvpActivity<TopicContract.TopicPresenterContract>> superInjector,
      Provider<TopicContract.TopicPresenterContract> presenterProvider) {
    return new TopicActivityMembersInjector(superInjector, presenterProvider);
  }
}
