/*
 * Fragment counterpart of the MVP activity base: it passes resume, pause and destroy on to an
 * optional presenter and builds the same kind of component. Save and restore state are not passed
 * on here.
 */
package com.dorsaren.zhier.mvp;

import android.content.Context;

import com.dorsaren.zhier.base.AppManager;
import com.dorsaren.zhier.base.BaseFragment;
import com.dorsaren.zhier.module.ActivityComponent;
import com.dorsaren.zhier.module.ActivityComponentImpl;
import com.dorsaren.zhier.module.ActivityModule;

public abstract class BaseMvpFragment<T extends Presenter> extends BaseFragment {

    private T presenter;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public T getPresenter() {
        return presenter;
    }

    public void setPresenter(T presenter) {
        this.presenter = presenter;
    }


    protected ActivityComponent createComponent() {
        return ActivityComponentImpl.builder()
                .appComponent(AppManager.getInstance().getComponent())
                .activityModule(createModule()).build();
    }

    protected ActivityModule createModule() {
        // The module receives this fragment, not its host activity.
        return new ActivityModule(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getPresenter() != null){
            getPresenter().onResume2();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(getPresenter() != null) {
            getPresenter().onPause2();
        }

    }

    @Override
    public void onDestroy() {
        // Unlike the activity base, this tears down the presenter before super.onDestroy() runs.
        if(getPresenter() != null) {
            getPresenter().onDestroy2();
        }
        super.onDestroy();
    }
}
