/*
 * Fills a MessageFragment's injected fields: first the base fragment's members through the given
 * injector, then the presenter field from the provider.
 */
package com.dorsaren.zhier.ui.activity.pageMessage;

import com.dorsaren.zhier.mvp.BaseMvpFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageFragment_MembersInjector implements MembersInjector<MessageFragment> {
  private final MembersInjector<BaseMvpFragment<MessageContract.MessagePresenter>> membersInjector;
  private final Provider<MessageContract.MessagePresenter> presenterProvider;

  public MessageFragment_MembersInjector(
      MembersInjector<BaseMvpFragment<MessageContract.MessagePresenter>> membersInjector,
      Provider<MessageContract.MessagePresenter> presenterProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MessageFragment instance) {
    // A null fragment is rejected with NullPointerException; the constructor's asserts check their
    // arguments only when Java assertions are enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjector.injectMembers(instance);
    // Each injection asks the provider again, so whether fragments share a presenter depends on
    // how the provider is scoped.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<MessageFragment> create(
      MembersInjector<BaseMvpFragment<MessageContract.MessagePresenter>> membersInjector,
      Provider<MessageContract.MessagePresenter> presenterProvider) {
    return new MessageFragment_MembersInjector(membersInjector, presenterProvider);
  }
}
