/*
 * Fills the activity's dependencies for the Dagger component. Base-class members come from
 * supertypeInjector, and the presenter field is set from presenter16Provider, which is asked once
 * per injectMembers call.
 */
package com.dorsaren.zhier.ui.activity.pageZhier.intelligentList;

import com.dorsaren.zhier.mvp.BaseMvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects inherited members first, then presenter.
 */
public final class IntelligentListActivity_MembersInjector implements MembersInjector<IntelligentListActivity> {
  private final MembersInjector<BaseMvpActivity<IntelligentListContract.Presenter>> supertypeInjector;

  /**
   * The value from each get() call is assigned straight to the activity's presenter field; whether
   * it is new or shared depends on the provider's binding.
   */
  private final Provider<IntelligentListContract.Presenter> presenter16Provider;

  public IntelligentListActivity_MembersInjector(
      MembersInjector<BaseMvpActivity<IntelligentListContract.Presenter>> supertypeInjector,
      Provider<IntelligentListContract.Presenter> presenter16Provider) {
    // These asserts act only when assertions are enabled. Without them, a null argument shows up
    // later as a NullPointerException in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenter16Provider != null;
    this.presenter16Provider = presenter16Provider;
  }

  @Override
  public void injectMembers(IntelligentListActivity instance) {
    // A null instance fails here with an explicit message instead of inside a delegated call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenter16Provider.get();
  }

  public static MembersInjector<IntelligentListActivity> create(
      MembersInjector<BaseMvpActivity<IntelligentListContract.Presenter>> supertypeInjector,
      Provider<IntelligentListContract.Presenter> presenter16Provider) {
    return new IntelligentListActivity_MembersInjector(supertypeInjector, presenter16Provider);
  }
}
