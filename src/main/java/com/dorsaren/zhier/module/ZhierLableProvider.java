/*
 * Supplies LableContract.LablePresenter objects by calling provideLablePresenter with a LableView
 * fetched from its provider on each get(). It throws if the module returns null.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.pageZhier.lable.LableContract;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZhierLableProvider implements Factory<LableContract.LablePresenter> {
  private final PresenterModule module;
  /**
   * Supplies a LableContract view, distinct from the RecommendLableContract view type used by
   * RecommendLablePresenterProvider.
   */
  private final Provider<LableContract.LableView> presenterProvider;

  public ZhierLableProvider(PresenterModule module, Provider<LableContract.LableView> presenterProvider) {
    // Checked only with assertions enabled.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LableContract.LablePresenter get() {  
    LableContract.LablePresenter presenter = module.provideLablePresenter(presenterProvider.get());
    // A null result is rejected here.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  /**
   * Equivalent to the constructor.
   */
  public static Factory<LableContract.LablePresenter> create(PresenterModule module, Provider<LableContract.LableView> presenterProvider) {  
    return new ZhierLableProvider(module, presenterProvider);
  }
}
