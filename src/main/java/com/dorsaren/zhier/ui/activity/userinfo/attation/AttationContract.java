/*
 * Pairs the following screen's view callbacks with the presenter requests that trigger them; each
 * request answers through one view method on success, and through showError otherwise.
 */
package com.dorsaren.zhier.ui.activity.userinfo.attation;

import com.dorsaren.zhier.mvp.MvpView;
import com.dorsaren.zhier.mvp.Presenter;

public class AttationContract {

    public interface AttationView extends MvpView {

        void onAttationListLoaded(Object data);
        void onListActionSuccess();
        void onRecommendLoaded(Object data);
        void onRecommendFollowSuccess();
    }

    public interface AttationPresenter extends Presenter {

        void loadAttationList(int pageSize, int page);
        void unfollowMember(int memberId);
        void loadRecommendUsers(String master,int pageMaxSize);
        void followMember(int memberId);
    }
}
