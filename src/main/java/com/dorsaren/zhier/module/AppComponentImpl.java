/*
 * Implements AppComponent by building, from one required AppModule, providers that hold a single
 * Application and a single UserPrefs for the component's lifetime. Callers go through builder(),
 * then setAppModule, then build.
 */
package com.dorsaren.zhier.module;

import android.app.Application;

import com.dorsaren.zhier.base.UserPrefs;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class AppComponentImpl implements AppComponent {
    private Provider<Application> applicationProvider;

    private Provider<UserPrefs> baseProvider;

    private AppComponentImpl(AppComponentBuilder builder) {
        // Checked only when assertions are enabled; build() already refuses a builder that has no
        // module.
        assert builder != null;
        initialize(builder);
    }

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    private void initialize(final AppComponentBuilder builder) {

        // ScopedProvider keeps the first value it obtains, so every getApplication or getBase call
        // on this component returns that same object.
        this.applicationProvider =
                ScopedProvider.create(ApplicationProviderFactory.create(builder.appModule));

        this.baseProvider = ScopedProvider.create(BaseProviderFactory.create(builder.appModule));
    }

    @Override
    public Application getApplication() {
        return applicationProvider.get();
    }

    @Override
    public UserPrefs getBase() {
        return baseProvider.get();
    }

    public static final class AppComponentBuilder {
        private AppModule appModule;

        private AppComponentBuilder() {}

        public AppComponent build() {
            // Failing here keeps initialize from handing a null module to the factories.
            if (appModule == null) {
                throw new IllegalStateException("appModule must be set");
            }
            return new AppComponentImpl(this);
        }

        public AppComponentBuilder setAppModule(AppModule appModule) {
            if (appModule == null) {
                throw new NullPointerException("appModule");
            }
            this.appModule = appModule;
            return this;
        }
    }
}
