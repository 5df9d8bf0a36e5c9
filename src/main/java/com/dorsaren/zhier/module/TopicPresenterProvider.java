/*
 * Produces TopicPresenterContract objects by handing a TopicView, drawn from its provider on each
 * get(), to provideTopicPresenter. It raises an exception if the result is null.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.pageZhier.topic.TopicContract;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopicPresenterProvider implements Factory<TopicContract.TopicPresenterContract> {
  private final PresenterModule module;
  /**
   * TopicView source, consulted inside get().
   */
  private final Provider<TopicContract.TopicView> presenterProvider;

  public TopicPresenterProvider(PresenterModule module, Provider<TopicContract.TopicView> presenterProvider) {

    // Only enforced with assertions on.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TopicContract.TopicPresenterContract get() {  
    TopicContract.TopicPresenterContract presenter = module.provideTopicPresenter(presenterProvider.get());
    // A null result is thrown here rather than returned.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<TopicContract.TopicPresenterContract> create(PresenterModule module, Provider<TopicContract.TopicView> presenterProvider) {  
    return new TopicPresenterProvider(module, presenterProvider);
  }
}
