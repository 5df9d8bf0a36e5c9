/*
 * Base activity that passes its resume, pause, destroy, save and restore callbacks on to an
 * optional presenter, and builds the dependency component for subclasses. A subclass assigns the
 * presenter through setPresenter. Each passed-on call runs after the platform's own handling in
 * super.
 */
package com.dorsaren.zhier.mvp;

import android.os.Bundle;

import com.dorsaren.zhier.base.AppManager;
import com.dorsaren.zhier.base.BaseAppCompatActivity;
import com.dorsaren.zhier.module.ActivityComponent;
import com.dorsaren.zhier.module.ActivityComponentImpl;
import com.dorsaren.zhier.module.ActivityModule;

/**
 * The lifecycle hooks reach the presenter only through getPresenter(), which returns the field
 * set by setPresenter; with none set, every hook does nothing.
 */
public abstract class BaseMvpActivity<T extends  Presenter> extends BaseAppCompatActivity {

    /**
     * Null until setPresenter is called, and it can be replaced or set back to null at any time.
     */
    private T presenter;

    public void setPresenter(T presenter) {
        this.presenter = presenter;
    }

    public T getPresenter() {
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(getPresenter() != null) {
            getPresenter().onResume2();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if(getPresenter() != null) {
            getPresenter().onPause2();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(getPresenter() != null) {
            getPresenter().onDestroy2();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter writes into the same Bundle that super has just filled, so its keys share
        // one namespace with the platform's.
        if(getPresenter() != null) {
            getPresenter().onSaveInstanceState2(outState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if(getPresenter() != null) {
            getPresenter().onRestoreInstanceState2(savedInstanceState);
        }
    }

    /**
     * Same component wiring as the fragment, with the module taken from createModule().
     */
    protected ActivityComponent createComponent(){
        // Combines the application-wide component from AppManager with the module from
        // createModule(), so a subclass changes the wiring by overriding createModule().
        return ActivityComponentImpl.builder()
                .appComponent(AppManager.getInstance().getComponent())
                .activityModule(createModule()).build();
    }

    protected ActivityComponent getActivityComponent() {
        // Builds a new component on each call and keeps none, so a caller that needs one instance
        // throughout must keep the result itself.
        return createComponent();
    }


    protected ActivityModule createModule() {
        return new ActivityModule(this);
    }
}
