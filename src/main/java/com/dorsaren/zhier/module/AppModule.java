/*
 * Holds the Application given at construction and offers it and the UserPrefs instance as
 * @Singleton bindings for AppComponent.
 */
package com.dorsaren.zhier.module;

import android.app.Application;

import com.dorsaren.zhier.base.UserPrefs;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Application provideApplication(){
        return application;
    }

    @Provides
    @Singleton
    UserPrefs provideBase(){
        // Because this is @Singleton, it is called at most once per AppComponent and the result is
        // reused.
        return UserPrefs.getInstance();
    }


}
