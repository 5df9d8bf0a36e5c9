/*
 * Dagger member injector for the activity: it first applies the base activity's injections through
 * the wrapped injector, then sets presenter from the provider once per injection. A null instance
 * is rejected with a NullPointerException. The constructor's null checks are assertions and run
 * only when assertions are enabled.
 */
package com.dorsaren.zhier.ui.activity.pageZhier.evaluating;

import dagger.MembersInjector;

import com.dorsaren.zhier.mvp.BaseMvpActivity;

import javax.inject.Provider;

public final class EvaluatingActivity_MembersInjector implements
		MembersInjector<EvaluatingActivity> {
	private final MembersInjector<BaseMvpActivity<EvaluatingContract.Presenter>> membersInjector;
	private final Provider<EvaluatingContract.Presenter> presenterProvider;

	public EvaluatingActivity_MembersInjector(
			MembersInjector<BaseMvpActivity<EvaluatingContract.Presenter>> membersInjector,
			Provider<EvaluatingContract.Presenter> presenterProvider) {
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	@Override
	public void injectMembers(EvaluatingActivity instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		membersInjector.injectMembers(instance);
		// Direct field assignment, so the presenter field must not be private.
		instance.presenter = presenterProvider.get();
	}

	public static MembersInjector<EvaluatingActivity> create(
			MembersInjector<BaseMvpActivity<EvaluatingContract.Presenter>> membersInjector,
			Provider<EvaluatingContract.Presenter> presenterProvider) {
		return new EvaluatingActivity_MembersInjector(membersInjector, presenterProvider);
	}
}
