/*
 * Dagger member injector for SendVideoActivity. It fills the base activity's injected members
 * through the supertype injector first, then assigns the activity's presenter field from the
 * provider, so base-class injection has finished before the presenter is set. create is the static
 * factory that builds an instance.
 */
package com.dorsaren.zhier.ui.activity.dync.video;

import com.dorsaren.zhier.mvp.BaseMvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendVideoActivityMembersInjector implements MembersInjector<SendVideoActivity> {

    private final MembersInjector<BaseMvpActivity<SendVideoContract.SendVideoPresenter>> supertypeInjector;
    private final Provider<SendVideoContract.SendVideoPresenter> presenterProvider;

    public SendVideoActivityMembersInjector(MembersInjector<BaseMvpActivity<SendVideoContract.SendVideoPresenter>> supertypeInjector, Provider<SendVideoContract.SendVideoPresenter> presenterProvider) {
        // These asserts only run when assertions are enabled; otherwise null arguments are stored
        // unchecked.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(SendVideoActivity instance) {
        injectFields(instance);
    }

    public void injectFields(SendVideoActivity instance) {
        // A null target fails fast with an explicit NullPointerException before either injector is
        // touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<SendVideoActivity> create(MembersInjector<BaseMvpActivity<SendVideoContract.SendVideoPresenter>> supertypeInjector, Provider<SendVideoContract.SendVideoPresenter> presenterProvider) {
        return new SendVideoActivityMembersInjector(supertypeInjector, presenterProvider);
    }
}
