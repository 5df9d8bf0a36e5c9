/*
 * Groups the two interfaces of the recommend-label screen: the presenter starts loading with
 * loadLables, and the view receives the untyped result through showLables.
 */
package com.dorsaren.zhier.ui.activity.recommendLable;

import com.dorsaren.zhier.mvp.MvpView;
import com.dorsaren.zhier.mvp.Presenter;

public class RecommendLableContract {
    /**
     * Presenter
     *
     */
    public interface LablePresenter extends  Presenter {
        void loadLables();
    }

    /**
     * View
     */
    public interface LableView extends MvpView {
        void showLables(Object obj);
    }
}
