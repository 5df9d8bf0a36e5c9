/*
 * Delivers MessagePresenter objects by taking a MessageView from its provider and passing it to
 * provideMessagePresenter on every get(), throwing if the module returns null.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.pageMessage.MessageContract;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagePresenterProvider implements Factory<MessageContract.MessagePresenter> {
  private final PresenterModule module;
  /**
   * Provides the MessageView argument. It is looked up per request, not at construction.
   */
  private final Provider<MessageContract.MessageView> presenterProvider;

  public MessagePresenterProvider(PresenterModule module, Provider<MessageContract.MessageView> presenterProvider) {

    // Active only under enabled assertions.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MessageContract.MessagePresenter get() {  
    MessageContract.MessagePresenter presenter = module.provideMessagePresenter(presenterProvider.get());
    // Stops a null presenter from being returned to the caller.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  /**
   * Static factory matching the constructor.
   */
  public static Factory<MessageContract.MessagePresenter> create(PresenterModule module, Provider<MessageContract.MessageView> presenterProvider) {
    return new MessagePresenterProvider(module, presenterProvider);
  }
}
