/*
 * Supplies ActivityModule's IntelligentListContract.View: each get() forwards to
 * provideIntelligentListView() and rejects null. It can feed the view provider that a list
 * presenter factory reads from.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.ui.activity.pageZhier.intelligentList.IntelligentListContract;

import dagger.internal.Factory;

/**
 * Provides IntelligentListContract.View
 * by calling ActivityModule.provideIntelligentListView() on every get(). Nothing is kept.
 */
public final class IntelligentListPresenterFactory
    implements Factory<IntelligentListContract.View> {
  private final ActivityModule module;

  public IntelligentListPresenterFactory(ActivityModule module) {
    // Only evaluated with assertions enabled, so a null module may otherwise go unnoticed until
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public IntelligentListContract.View get() {
    IntelligentListContract.View provided = module.provideIntelligentListView();
    // A null from the module fails here instead of leaking into an injected field.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IntelligentListContract.View> create(ActivityModule module) {
    return new IntelligentListPresenterFactory(module);
  }
}
