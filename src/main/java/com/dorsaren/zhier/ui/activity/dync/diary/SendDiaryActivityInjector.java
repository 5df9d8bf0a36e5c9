/*
 * Injects a SendDiaryActivity with inherited members through parentInjector and presenter from
 * presenterProvider. create wraps both collaborators in a new injector on every call.
 */
package com.dorsaren.zhier.ui.activity.dync.diary;

import com.dorsaren.zhier.mvp.BaseMvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for SendDiaryActivity. It uses the same presenter type, but assigns
 * presenter.
 */
public final class SendDiaryActivityInjector implements MembersInjector<SendDiaryActivity> {
    private final MembersInjector<BaseMvpActivity<SendDiaryContract.SendDiaryPresenter>> parentInjector;
    private final Provider<SendDiaryContract.SendDiaryPresenter> presenterProvider;

    public SendDiaryActivityInjector(
            MembersInjector<BaseMvpActivity<SendDiaryContract.SendDiaryPresenter>> parentInjector,
            Provider<SendDiaryContract.SendDiaryPresenter> presenterProvider) {

        // These asserts run only when assertions are enabled. Otherwise a null argument surfaces
        // later as a NullPointerException inside injectMembers.
        assert parentInjector != null;
        this.parentInjector = parentInjector;

        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(SendDiaryActivity instance) {
        // A null target is rejected before either collaborator is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The parent goes first so that base-class members are set before presenter.
        parentInjector.injectMembers(instance);
        // Each call asks the provider again, so whether two activities share one presenter depends
        // on how the provider is bound.
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<SendDiaryActivity> create(
            MembersInjector<BaseMvpActivity<SendDiaryContract.SendDiaryPresenter>> parentInjector,
            Provider<SendDiaryContract.SendDiaryPresenter> presenterProvider) {
        return new SendDiaryActivityInjector(parentInjector, presenterProvider);
    }
}
