/*
 * Fills an AttentionFragment's injectable fields. It first runs the injector for the
 * BaseMvpFragment supertype, then sets the presenter field from the supplied provider. The static
 * create method builds an injector from those two parts.
 */
package com.dorsaren.zhier.ui.activity.pageMain.attention;

import com.dorsaren.zhier.mvp.BaseMvpFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttentionFragmentMembersInjector implements MembersInjector<AttentionFragment> {
  private final MembersInjector<BaseMvpFragment<AttentionContract.Presenter>> supertypeInjector;
  private final Provider<AttentionContract.Presenter> presenterProvider;

  public AttentionFragmentMembersInjector(
      MembersInjector<BaseMvpFragment<AttentionContract.Presenter>> supertypeInjector,
      Provider<AttentionContract.Presenter> presenterProvider) {
    // These asserts only run when assertions are enabled; otherwise null arguments are stored
    // without a check.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AttentionFragment instance) {
    // A null fragment is rejected before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected before the fragment's own field. presenterProvider.get() is
    // called on every injection.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<AttentionFragment> create(
      MembersInjector<BaseMvpFragment<AttentionContract.Presenter>> supertypeInjector,
      Provider<AttentionContract.Presenter> presenterProvider) {
    return new AttentionFragmentMembersInjector(supertypeInjector, presenterProvider);
  }
}
