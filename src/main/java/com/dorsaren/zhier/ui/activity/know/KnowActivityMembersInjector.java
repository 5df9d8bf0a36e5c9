/*
 * Dagger member injector for KnowActivity. injectFields first lets the supertype injector fill the
 * members declared on BaseMvpActivity, then sets the activity's presenter field from the provider;
 * injectMembers simply delegates to it. The static create method is the factory for new instances.
 */
package com.dorsaren.zhier.ui.activity.know;

import com.dorsaren.zhier.mvp.BaseMvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KnowActivityMembersInjector implements MembersInjector<KnowActivity> {

    private final MembersInjector<BaseMvpActivity<KnowContract.KnowPresenter>> supertypeInjector;
    private final Provider<KnowContract.KnowPresenter> presenterProvider;

    public KnowActivityMembersInjector(MembersInjector<BaseMvpActivity<KnowContract.KnowPresenter>> supertypeInjector, Provider<KnowContract.KnowPresenter> presenterProvider) {
        // The asserts are active only with assertions enabled, so in a normal run a null argument
        // is stored without complaint.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(KnowActivity instance) {
        injectFields(instance);
    }

    public void injectFields(KnowActivity instance) {
        // Injecting into null is rejected with a NullPointerException before any work is done.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<KnowActivity> create(MembersInjector<BaseMvpActivity<KnowContract.KnowPresenter>> supertypeInjector, Provider<KnowContract.KnowPresenter> presenterProvider) {
        return new KnowActivityMembersInjector(supertypeInjector, presenterProvider);
    }
}
