/*
 * Fills a DetailActivity's injected fields for Dagger. create builds the injector from a
 * base-class MembersInjector and a presenter Provider, and injectMembers or injectFields then runs
 * the base injection followed by the presenter assignment. Both collaborators are fixed at
 * construction and reused for every instance injected.
 */
package com.dorsaren.zhier.ui.activity.detail;

import com.dorsaren.zhier.mvp.BaseMvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a DetailActivity in two steps: the base-class members through membersInjector, then
 * presenter from presenterProvider.
 */
public final class DetailActivityMembersInjector implements MembersInjector {
    private final MembersInjector<BaseMvpActivity<DetailContract.DetailPresenterContract>> membersInjector;
    private final Provider<DetailContract.DetailPresenterContract> presenterProvider;

    @Override
    public void injectMembers(Object instance) {
        // The raw MembersInjector signature takes Object, so anything other than a DetailActivity
        // fails here with ClassCastException before injection starts.
        injectFields((DetailActivity) instance);
    }

    public DetailActivityMembersInjector(MembersInjector<BaseMvpActivity<DetailContract.DetailPresenterContract>> paramMembersInjector, Provider<DetailContract.DetailPresenterContract> paramProvider) {
        // These checks run only when the JVM has assertions enabled; otherwise null arguments are
        // stored as given.
        assert (paramMembersInjector != null);
        this.membersInjector = paramMembersInjector;
        assert (paramProvider != null);
        this.presenterProvider = paramProvider;
    }

    /**
     * A null instance is rejected before either step runs. Base members are injected before
     * presenter is assigned.
     */
    public void injectFields(DetailActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        this.membersInjector.injectMembers(instance);
        instance.presenter = this.presenterProvider.get();
    }

    public static MembersInjector<DetailActivity> create(MembersInjector<BaseMvpActivity<DetailContract.DetailPresenterContract>> paramMembersInjector, Provider<DetailContract.DetailPresenterContract> paramProvider) {
        return new DetailActivityMembersInjector(paramMembersInjector, paramProvider);
    }
}
