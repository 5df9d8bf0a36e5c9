/*
 * Fills SendDiaryActivity2's injected fields for the Dagger graph. The provider's get() is called
 * on every injectMembers call. create is a static factory that builds a new injector from the two
 * collaborators each time.
 */
package com.dorsaren.zhier.ui.activity.dync.diary;

import com.dorsaren.zhier.mvp.BaseMvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for SendDiaryActivity2. Base-class members are filled first, then
 * presenter from the provider.
 */
public final class SendDiaryActivity2Injector implements MembersInjector<SendDiaryActivity2> {
    private final MembersInjector<BaseMvpActivity<SendDiaryContract.SendDiaryPresenter>> parentInjector;
    private final Provider<SendDiaryContract.SendDiaryPresenter> presenterProvider;

    public SendDiaryActivity2Injector(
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
    public void injectMembers(SendDiaryActivity2 instance) {
        // A null target is rejected up front, before either collaborator is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        parentInjector.injectMembers(instance);
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<SendDiaryActivity2> create(
            MembersInjector<BaseMvpActivity<SendDiaryContract.SendDiaryPresenter>> parentInjector,
            Provider<SendDiaryContract.SendDiaryPresenter> presenterProvider) {
        return new SendDiaryActivity2Injector(parentInjector, presenterProvider);
    }
}
