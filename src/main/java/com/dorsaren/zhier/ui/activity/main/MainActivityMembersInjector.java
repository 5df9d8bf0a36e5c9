/*
 * Fills the injectable fields of MainActivity. create builds an injector from a parent-class
 * injector and a presenter provider. injectMembers first lets the parent injector fill the
 * BaseMvpActivity fields, then sets the activity's presenter field from the provider.
 */
package com.dorsaren.zhier.ui.activity.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.dorsaren.zhier.mvp.BaseMvpActivity;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
    private final MembersInjector<BaseMvpActivity<MainContract.MainPresenter>> membersInjector;
    private final Provider<MainContract.MainPresenter> presenterProvider;

    public MainActivityMembersInjector(
            MembersInjector<BaseMvpActivity<MainContract.MainPresenter>> membersInjector,
            Provider<MainContract.MainPresenter> presenterProvider) {
        // These null checks run only when Java assertions are enabled; otherwise a null argument
        // is stored and fails later, when injectActivity uses it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(MainActivity instance) {
        injectActivity((MainActivity) instance);
    }

    public void injectActivity(MainActivity instance) {
        if (instance == null) {
            // An explicit check, so injecting into null always fails here with a clear message,
            // before either injector step runs.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Parent-class fields are filled before the presenter. Each call asks the provider for a
        // presenter, so whether activities share one instance depends on the provider.
        membersInjector.injectMembers(instance);
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<MainActivity> create(
            MembersInjector<BaseMvpActivity<MainContract.MainPresenter>> membersInjector,
            Provider<MainContract.MainPresenter> presenterProvider) {
        return new MainActivityMembersInjector(membersInjector, presenterProvider);
    }
}
