/*
 * Fills ChoiceTypeActivity's injected fields. Inherited members go through parentInjector, and
 * each injectMembers call asks presenterProvider for a presenter again. create is a static factory
 * that wraps the two collaborators in a new injector each time.
 */
package com.dorsaren.zhier.ui.activity.dync.choiceType;

import com.dorsaren.zhier.mvp.BaseMvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for ChoiceTypeActivity. It fills base-class members first, then
 * presenter from the provider.
 */
public final class ChoiceTypeActivityInjector implements MembersInjector<ChoiceTypeActivity> {
    private final MembersInjector<BaseMvpActivity<ChoiceTypeContract.ChoiceTypePresenter>> parentInjector;
    private final Provider<ChoiceTypeContract.ChoiceTypePresenter> presenterProvider;

    public ChoiceTypeActivityInjector(
            MembersInjector<BaseMvpActivity<ChoiceTypeContract.ChoiceTypePresenter>> parentInjector,
            Provider<ChoiceTypeContract.ChoiceTypePresenter> presenterProvider) {

        // These asserts run only when assertions are enabled. Otherwise a null argument shows up
        // later as a NullPointerException inside injectMembers.
        assert parentInjector != null;
        this.parentInjector = parentInjector;

        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ChoiceTypeActivity instance) {
        // A null target is rejected up front, before either collaborator is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        parentInjector.injectMembers(instance);
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<ChoiceTypeActivity> create(
            MembersInjector<BaseMvpActivity<ChoiceTypeContract.ChoiceTypePresenter>> parentInjector,
            Provider<ChoiceTypeContract.ChoiceTypePresenter> presenterProvider) {
        return new ChoiceTypeActivityInjector(parentInjector, presenterProvider);
    }
}
