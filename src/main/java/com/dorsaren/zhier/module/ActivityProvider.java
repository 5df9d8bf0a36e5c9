/*
 * Supplies the Activity held by an ActivityModule through the Factory interface, asking the module
 * again on every get() call and refusing to return null.
 */
package com.dorsaren.zhier.module;

import android.app.Activity;

import dagger.internal.Factory;

public final class ActivityProvider implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityProvider(ActivityModule module) {
    // The assert runs only when assertions are enabled. When they are off, a null module is stored
    // and get() fails later.
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {
    Activity activity = module.provideActivity();
    if (activity == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return activity;
  }

  public static Factory<Activity> create(ActivityModule module) {
    return new ActivityProvider(module);
  }
}
