/*
 * Dagger Factory that returns the Application held by AppModule on each get(), throwing a
 * NullPointerException instead of handing out null.
 */
package com.dorsaren.zhier.module;

import android.app.Application;

import dagger.internal.Factory;

public final class ApplicationProviderFactory implements Factory<Application> {
    private final AppModule appModule;

    public ApplicationProviderFactory(AppModule appModule) {
        // Runs only with Java assertions enabled; otherwise a null AppModule surfaces at the first
        // get().
        assert appModule != null;
        this.appModule = appModule;
    }

    @Override
    public Application get() {
        Application provided = appModule.provideApplication();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<Application> create(AppModule appModule) {
        return new ApplicationProviderFactory(appModule);
    }
}
