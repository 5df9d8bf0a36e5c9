package com.dorsaren.zhier.ui.activity.recommendLable;

import dagger.MembersInjector;

import com.dorsaren.zhier.mvp.BaseMvpActivity;

import javax.inject.Provider;

/**
 * Fills the activity's injected fields: the base class's members first, then presenter.
 */
public final class RecommendLableActivity_MembersInjector
    implements MembersInjector<RecommendLableActivity> {
  private final MembersInjector<BaseMvpActivity<RecommendLableContract.LablePresenter>>
      parentInjector;
  private final Provider<RecommendLableContract.LablePresenter> presenter20Provider;

  public RecommendLableActivity_MembersInjector(
      MembersInjector<BaseMvpActivity<RecommendLableContract.LablePresenter>> parentInjector,
      Provider<RecommendLableContract.LablePresenter> presenter20Provider) {
    // These checks only run when Java assertions are enabled; otherwise a null argument surfaces
    // later, at injectMembers.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenter20Provider != null;
    this.presenter20Provider = presenter20Provider;
  }

  public static MembersInjector<RecommendLableActivity> create(
      MembersInjector<BaseMvpActivity<RecommendLableContract.LablePresenter>> parentInjector,
      Provider<RecommendLableContract.LablePresenter> presenter20Provider) {
    return new RecommendLableActivity_MembersInjector(parentInjector, presenter20Provider);
  }

  @Override
  public void injectMembers(RecommendLableActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent injector runs first, so base-class fields are set before presenter is assigned.
    parentInjector.injectMembers(instance);
    // Each call takes a presenter from the provider and overwrites any previous presenter.
    instance.presenter = presenter20Provider.get();
  }
}
