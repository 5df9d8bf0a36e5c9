/*
 * Dagger members injector for CommentListActivity. It first delegates the inherited
 * BaseMvpActivity fields to a base injector, then sets the activity's presenter field from a
 * Provider. create() is the factory entry point and simply wraps the constructor.
 */
package com.dorsaren.zhier.ui.activity.comment.commentList;

import com.dorsaren.zhier.mvp.BaseMvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injection happens in two steps. The BaseMvpActivity members go first, then presenter. Swapping
 * the order would let the base injector run after presenter is already set.
 */
public final class CommentListActivityMembersInjector
        implements MembersInjector<CommentListActivity> {
    private final MembersInjector<BaseMvpActivity<CommentListContract.CommentListPresenter>>
            membersInjector;
    private final Provider<CommentListContract.CommentListPresenter> presenterProvider;

    /**
     * The asserts run only when JVM assertions are enabled; otherwise null arguments are stored
     * and fail later in injectMembers.
     */
    public CommentListActivityMembersInjector(
            MembersInjector<BaseMvpActivity<CommentListContract.CommentListPresenter>>
                    membersInjector,
            Provider<CommentListContract.CommentListPresenter> presenterProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CommentListActivity> create(
            MembersInjector<BaseMvpActivity<CommentListContract.CommentListPresenter>>
                    membersInjector,
            Provider<CommentListContract.CommentListPresenter> presenterProvider) {
        return new CommentListActivityMembersInjector(membersInjector, presenterProvider);
    }

    @Override
    public void injectMembers(CommentListActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        membersInjector.injectMembers(instance);
        // presenterProvider.get() is called on every injection, so whether the activity gets a
        // fresh or a shared presenter depends on the provider.
        instance.presenter = presenterProvider.get();
    }
}
