package com.dorsaren.zhier.mvp;

import android.os.Bundle;

import com.dorsaren.zhier.base.AppManager;
import com.dorsaren.zhier.base.BaseAppCompatActivity;
import com.dorsaren.zhier.module.ActivityComponent;
import com.dorsaren.zhier.module.ActivityComponentImpl;
import com.dorsaren.zhier.module.ActivityModule;

/**
 * The lifecycle hooks reach the presenter only through initSwipeBack(), which returns the field
 * set by setPresenter; with none set, every hook does nothing.
 */
public abstract class BaseMvpActivity<T extends  Presenter> extends BaseAppCompatActivity {

    private T presenter;

    public void setPresenter(T presenter) {
        this.presenter = presenter;
    }

    public T initSwipeBack() {
        return presenter;
    }

    public T getPresenter() {
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(initSwipeBack() != null) {
            initSwipeBack().onResume2();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if(initSwipeBack() != null) {
            initSwipeBack().onPause2();
        }
    }

    /**
     * Here the presenter is released after super.onDestroy(), the reverse of the fragment's order.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(initSwipeBack() != null) {
            initSwipeBack().onDestroy2();
        }
    }

    /**
     * The presenter writes into the same Bundle after the framework has saved its own state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(initSwipeBack() != null) {
            initSwipeBack().onSaveInstanceState2(outState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if(initSwipeBack() != null) {
            initSwipeBack().onRestoreInstanceState2(savedInstanceState);
        }
    }

    /**
     * Same component wiring as the fragment, with the module taken from bindTitleBarBack().
     */
    protected ActivityComponent initCommon(){
        return ActivityComponentImpl.builder()
                .appComponent(AppManager.getInstance().getComponent())
                .activityModule(bindTitleBarBack()).build();
    }

    protected ActivityComponent getActivityComponent() {
        return initCommon();
    }


    protected ActivityModule bindTitleBarBack() {
        return new ActivityModule(this);
    }
}
