/*
 * Holds an injector for the BaseMvpActivity fields and a presenter provider, both passed to the
 * constructor or to create. It reuses the same pair on every injectMembers call. A null instance
 * is rejected with a NullPointerException before anything is set.
 */
package com.dorsaren.zhier.ui.activity.start;

import com.dorsaren.zhier.mvp.BaseMvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of StartActivity: the base class fields first, then presenter.
 */
public final class StartActivity_MembersInjector implements MembersInjector<StartActivity> {

    private final MembersInjector<BaseMvpActivity<StartContract.StartPresenter>> baseMembersInjector;
    private final Provider<StartContract.StartPresenter> presenter22Provider;

    public StartActivity_MembersInjector(MembersInjector<BaseMvpActivity<StartContract.StartPresenter>> baseMembersInjector,
                                         Provider<StartContract.StartPresenter> presenter22Provider) {

        // These asserts only run when assertions are enabled. Otherwise null arguments are stored
        // without a check.
        assert baseMembersInjector != null;
        this.baseMembersInjector = baseMembersInjector;
        assert presenter22Provider != null;
        this.presenter22Provider = presenter22Provider;
    }

    @Override
    public void injectMembers(StartActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        baseMembersInjector.injectMembers(instance);
        // get() is called on every injection, so whether activities share one presenter depends on
        // the provider.
        instance.presenter = presenter22Provider.get();
    }

    public static MembersInjector<StartActivity> create(
            MembersInjector<BaseMvpActivity<StartContract.StartPresenter>> baseMembersInjector,
            Provider<StartContract.StartPresenter> presenter22Provider) {
        return new StartActivity_MembersInjector(baseMembersInjector, presenter22Provider);
    }
}
