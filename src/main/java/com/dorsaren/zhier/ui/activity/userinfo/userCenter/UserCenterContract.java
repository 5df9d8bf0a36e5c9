/*
 * Groups the user center screen's two interfaces. The presenter loads a member's profile and
 * articles and follows or unfollows them, and the view receives each result through its own
 * callback.
 */
package com.dorsaren.zhier.ui.activity.userinfo.userCenter;

public class UserCenterContract {
    public UserCenterContract() {
    }

    public interface Presenter extends com.dorsaren.zhier.mvp.Presenter {
        void loadUserInfo(int member_id);

        void followOrUnfollow(int target_member_id, String operative);

        void loadArticles(int member_id, String article, String type, int pagesize, int pageId);
    }

    public interface View extends com.dorsaren.zhier.mvp.MvpView {
        void onSuccess(Object response);
        void onListLoaded(Object response);

        void onFollowSuccess();
    }
}
