/*
 * Dagger Factory that builds AttentionContract.Presenter: get() takes a view from the injected
 * Provider, passes it to PresenterModule.provideAttentionPresenter and throws on a null presenter.
 * Both dependencies are kept for the factory's lifetime, so each call goes through the same pair.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.pageMain.attention.AttentionContract;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies a AttentionContract.Presenter
 * built by PresenterModule.provideAttentionPresenter around a AttentionContract.View.
 */
public final class AttentionAProviderFactory implements Factory<AttentionContract.Presenter> {
  private final PresenterModule module;
  private final Provider<AttentionContract.View> presenterProvider;

  public AttentionAProviderFactory(PresenterModule module, Provider<AttentionContract.View> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AttentionContract.Presenter get() {
    // The provider is asked for a view on every call, before the module runs; an exception there
    // stops the call before any presenter is built.
    AttentionContract.Presenter presenter = module.provideAttentionPresenter(presenterProvider.get());
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<AttentionContract.Presenter> create(PresenterModule module, Provider<AttentionContract.View> presenterProvider) {
    return new AttentionAProviderFactory(module, presenterProvider);
  }
}
