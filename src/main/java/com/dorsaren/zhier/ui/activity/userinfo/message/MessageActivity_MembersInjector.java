/*
 * Dagger members injector for MessageActivity, typed on the MessagePresenter of the pageMessage
 * package's MessageContract rather than the contract in this package. injectMembers runs the
 * BaseMvpActivity injector first and then assigns presenter from the provider; create wraps the
 * constructor.
 */
package com.dorsaren.zhier.ui.activity.userinfo.message;

import com.dorsaren.zhier.mvp.BaseMvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageActivity_MembersInjector implements MembersInjector<MessageActivity> {
  private final MembersInjector<
          BaseMvpActivity<com.dorsaren.zhier.ui.activity.pageMessage.MessageContract.MessagePresenter>>
      parentInjector;
  private final Provider<com.dorsaren.zhier.ui.activity.pageMessage.MessageContract.MessagePresenter>
      presenterProvider;

  public MessageActivity_MembersInjector(
      MembersInjector<
              BaseMvpActivity<
                  com.dorsaren.zhier.ui.activity.pageMessage.MessageContract.MessagePresenter>>
          parentInjector,
      Provider<com.dorsaren.zhier.ui.activity.pageMessage.MessageContract.MessagePresenter>
          presenterProvider) {
    // The asserts check their argument only when Java assertions are enabled; otherwise a null is
    // stored as given.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MessageActivity instance) {
    // A null activity throws before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // The provider is looked up again on each injection, so its binding decides whether activities
    // share one presenter.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<MessageActivity> create(
      MembersInjector<
              BaseMvpActivity<
                  com.dorsaren.zhier.ui.activity.pageMessage.MessageContract.MessagePresenter>>
          parentInjector,
      Provider<com.dorsaren.zhier.ui.activity.pageMessage.MessageContract.MessagePresenter>
          presenterProvider) {
    return new MessageActivity_MembersInjector(parentInjector, presenterProvider);
  }
}
