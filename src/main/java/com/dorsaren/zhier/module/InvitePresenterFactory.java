/*
 * Supplies ActivityModule's InviteContract.InviteContractView: get() forwards to
 * provideInviteView() and turns a null into an exception. The static create() is shorthand for the
 * constructor.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.userinfo.invite.InviteContract;

import dagger.internal.Factory;

/**
 * Provides InviteContract.InviteContractView
 * by calling ActivityModule.provideInviteView() on every get(). Nothing is kept.
 */
public final class InvitePresenterFactory
    implements Factory<InviteContract.InviteContractView> {
  private final ActivityModule module;

  public InvitePresenterFactory(ActivityModule module) {
    // Checked only when assertions are enabled; a null module otherwise shows up at the first
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public InviteContract.InviteContractView get() {
    InviteContract.InviteContractView provided = module.provideInviteView();
    // No null view is ever handed out; the call fails here instead.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<InviteContract.InviteContractView> create(ActivityModule module) {
    return new InvitePresenterFactory(module);
  }
}
