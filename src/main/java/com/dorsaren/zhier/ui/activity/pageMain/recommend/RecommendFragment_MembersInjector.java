/*
 * Sets the injected members of RecommendFragment. injectMembers rejects a null instance, runs the
 * BaseMvpFragment injector so the base-class members are set first, and then stores a presenter
 * taken from the provider. create is a static factory for the same constructor.
 */
package com.dorsaren.zhier.ui.activity.pageMain.recommend;

import com.dorsaren.zhier.mvp.BaseMvpFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendFragment_MembersInjector implements MembersInjector<RecommendFragment> {
  private final MembersInjector<BaseMvpFragment<RecommendContract.RecommendPresenter>> parentInjector;
  private final Provider<RecommendContract.RecommendPresenter> presenterProvider;

  public RecommendFragment_MembersInjector(
      MembersInjector<BaseMvpFragment<RecommendContract.RecommendPresenter>> parentInjector,
      Provider<RecommendContract.RecommendPresenter> presenterProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored without a check.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RecommendFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent injector runs first, so base-class members are set before the subclass field.
    parentInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<RecommendFragment> create(
      MembersInjector<BaseMvpFragment<RecommendContract.RecommendPresenter>> parentInjector,
      Provider<RecommendContract.RecommendPresenter> presenterProvider) {
    return new RecommendFragment_MembersInjector(parentInjector, presenterProvider);
  }
}
