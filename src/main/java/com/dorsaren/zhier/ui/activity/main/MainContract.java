/*
 * Declares the main screen's contract: the presenter checks the app version, refreshes data and
 * loads recommended users, and the view receives each result as an untyped Object.
 */
package com.dorsaren.zhier.ui.activity.main;

import com.dorsaren.zhier.mvp.MvpView;
import com.dorsaren.zhier.mvp.Presenter;

public class MainContract {

    public interface MainView extends MvpView {

        void onAppVersionLoaded(Object data);

        void onBlankResult(Object data);

        void onRecommendUsersLoaded(Object data);

    }

    public interface MainPresenter extends Presenter {

        void checkAppVersion(String currentVersion, String channelId);

        void refreshData();

        void loadRecommendUsers(String position, int number);

    }
}
