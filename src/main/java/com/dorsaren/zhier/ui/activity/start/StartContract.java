/*
 * Pairs the splash screen's view and presenter interfaces. The presenter loads the system
 * configuration, and the view receives it as an untyped Object through showSystemBean.
 */
package com.dorsaren.zhier.ui.activity.start;

import com.dorsaren.zhier.mvp.MvpView;
import com.dorsaren.zhier.mvp.Presenter;

public class StartContract {

    public interface StartView extends MvpView {
        void showMessage(String message);
        void showSystemBean(Object object);
    }

    public interface StartPresenter extends Presenter {
        void onStart();
        void loadSystemConfig();
    }
}
