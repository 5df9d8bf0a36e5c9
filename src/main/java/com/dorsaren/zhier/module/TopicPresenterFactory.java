/*
 * Dagger Factory<TopicView> that hands each request to ActivityModule.provideTopicView() via
 * provideTopicPresenter.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.pageZhier.topic.TopicContract.TopicView;

import dagger.internal.Factory;

public final class TopicPresenterFactory
    implements Factory<TopicView> {
  private final ActivityModule module;

  public TopicPresenterFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TopicView get() {
    return provideTopicPresenter();
  }

  public TopicView provideTopicPresenter() {
    TopicView provided = module.provideTopicView();
    // The binding is non-nullable, so a null module result raises NullPointerException here
    // instead of reaching the injected field.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TopicView> create(ActivityModule module) {
    // Static alternative to the constructor.
    return new TopicPresenterFactory(module);
  }
}
