/*
 * Exposes ActivityModule.provideMessagePageView() as a Dagger Factory<MessageView>, calling the
 * module on every get() without caching.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.pageMessage.MessageContract.MessageView;

import dagger.internal.Factory;

public final class MessagePresenterFactory
    implements Factory<MessageView> {
  private final ActivityModule module;

  public MessagePresenterFactory(ActivityModule module) {
    // The module reference is required; the assert checks it only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public MessageView get() {
    return provideMessagePresenter();
  }

  public MessageView provideMessagePresenter() {
    MessageView provided = module.provideMessagePageView();
    // A null view from the module throws rather than being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MessageView> create(ActivityModule module) {
    return new MessagePresenterFactory(module);
  }
}
