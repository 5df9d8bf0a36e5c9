/*
 * Singleton root component built from AppModule. Its two provision methods are the only AppModule
 * bindings that dependent components such as ActivityComponent can use.
 */
package com.dorsaren.zhier.module;

import android.app.Application;

import com.dorsaren.zhier.base.UserPrefs;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    UserPrefs getBase();
    Application getApplication();
}
