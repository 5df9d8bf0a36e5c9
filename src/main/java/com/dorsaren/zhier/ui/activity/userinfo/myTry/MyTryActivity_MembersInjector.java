/*
 * Fills the injected members of MyTryActivity: injectMembers first lets the parent injector fill
 * the BaseMvpActivity members, then sets presenter to whatever the provider returns. create is a
 * static factory for the same object.
 */
package com.dorsaren.zhier.ui.activity.userinfo.myTry;

import com.dorsaren.zhier.mvp.BaseMvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyTryActivity_MembersInjector implements MembersInjector<MyTryActivity> {
    private final MembersInjector<BaseMvpActivity<MyTryContract.MyTryContractPresenter>> parentInjector;
    private final Provider<MyTryContract.MyTryContractPresenter> provider;

    public MyTryActivity_MembersInjector(MembersInjector<BaseMvpActivity<MyTryContract.MyTryContractPresenter>> parentInjector, Provider<MyTryContract.MyTryContractPresenter> provider) {
        // These asserts only run when the JVM has assertions enabled; otherwise a null is stored
        // and fails later inside injectMembers.
        assert parentInjector != null;

        this.parentInjector = parentInjector;
        assert provider != null;

        this.provider = provider;
    }

    @Override
    public void injectMembers(MyTryActivity instance) {
        // A null activity is rejected before any injector runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            this.parentInjector.injectMembers(instance);
            instance.presenter = this.provider.get();
        }
    }

    public static MembersInjector<MyTryActivity> create(MembersInjector<BaseMvpActivity<MyTryContract.MyTryContractPresenter>> parentInjector, Provider<MyTryContract.MyTryContractPresenter> provider) {
        return new MyTryActivity_MembersInjector(parentInjector, provider);
    }
}
