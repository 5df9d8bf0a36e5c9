/*
 * Dagger members injector that sets the activity's presenter after the base activity's own
 * injection, calling the provider's get on each injectMembers call; whether that yields a shared
 * instance depends on the provider. The static create method builds one from the two dependencies.
 */
package com.dorsaren.zhier.ui.activity.userinfo.attation;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.dorsaren.zhier.mvp.BaseMvpActivity;

/**
 * Fills AttationActivity's injected fields: base class members first, then presenter from the
 * provider.
 */
public final class AttationActivityMembersInjector implements MembersInjector<AttationActivity> {
    private final MembersInjector<BaseMvpActivity<AttationContract.AttationPresenter>> parentInjector;
    private final Provider<AttationContract.AttationPresenter> presenterProvider;

    /**
     * The asserts check for null only when Java assertions are enabled; otherwise the arguments
     * are stored as given.
     */
    public AttationActivityMembersInjector(
            MembersInjector<BaseMvpActivity<AttationContract.AttationPresenter>> parentInjector,
            Provider<AttationContract.AttationPresenter> presenterProvider) {
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(AttationActivity instance) {
        // A null instance fails with an exception before either injector runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The parent goes first, so base class fields are set before presenter.
        parentInjector.injectMembers(instance);
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<AttationActivity> create(
            MembersInjector<BaseMvpActivity<AttationContract.AttationPresenter>> parentInjector,
            Provider<AttationContract.AttationPresenter> presenterProvider) {
        return new AttationActivityMembersInjector(parentInjector, presenterProvider);
    }
}
