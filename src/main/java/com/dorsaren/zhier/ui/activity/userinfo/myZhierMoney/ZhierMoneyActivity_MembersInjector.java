/*
 * Fills the injected members of ZhierMoneyActivity in two steps: the parent injector handles
 * whatever BaseMvpActivity declares, then presenter receives the provider's result. The static
 * create method builds the same object as the constructor.
 */
package com.dorsaren.zhier.ui.activity.userinfo.myZhierMoney;

import com.dorsaren.zhier.mvp.BaseMvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZhierMoneyActivity_MembersInjector implements MembersInjector<ZhierMoneyActivity> {
    private final MembersInjector<BaseMvpActivity<ZhierMoneyContract.ZhierMoneyContractPresenter>> parentInjector;
    private final Provider<ZhierMoneyContract.ZhierMoneyContractPresenter> provider;

    public ZhierMoneyActivity_MembersInjector(MembersInjector<BaseMvpActivity<ZhierMoneyContract.ZhierMoneyContractPresenter>> parentInjector, Provider<ZhierMoneyContract.ZhierMoneyContractPresenter> provider) {
        // Java asserts run only with assertions enabled, so with them off a null argument is
        // stored and first fails inside injectMembers.
        assert parentInjector != null;

        this.parentInjector = parentInjector;
        assert provider != null;

        this.provider = provider;
    }

    @Override
    public void injectMembers(ZhierMoneyActivity instance) {
        // Passing a null activity raises NullPointerException before either step.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            this.parentInjector.injectMembers(instance);
            instance.presenter = this.provider.get();
        }
    }

    public static MembersInjector<ZhierMoneyActivity> create(MembersInjector<BaseMvpActivity<ZhierMoneyContract.ZhierMoneyContractPresenter>> parentInjector, Provider<ZhierMoneyContract.ZhierMoneyContractPresenter> provider) {
        return new ZhierMoneyActivity_MembersInjector(parentInjector, provider);
    }
}
