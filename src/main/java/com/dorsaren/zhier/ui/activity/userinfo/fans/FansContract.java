/*
 * Declares the two sides of the fans screen: the presenter loads a page or follows a member, and
 * the view receives the result.
 */
package com.dorsaren.zhier.ui.activity.userinfo.fans;

import com.dorsaren.zhier.mvp.MvpView;

public class FansContract {

    public interface View extends MvpView {
        void onFansLoaded(Object data);
        void onFollowSuccess();
    }

    public interface Presenter extends com.dorsaren.zhier.mvp.Presenter {
        void loadFans( int pageSize, int page);
        void follow(int memberId);
    }
}
