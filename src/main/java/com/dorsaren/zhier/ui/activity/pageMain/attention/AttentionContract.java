/*
 * Declares the view and presenter contracts for the attention page: the presenter loads paged
 * followed items and recommended users and follows a user, and the view renders each result.
 */
package com.dorsaren.zhier.ui.activity.pageMain.attention;

import com.dorsaren.zhier.mvp.MvpView;

public class AttentionContract {

    public interface View extends MvpView{

        void showRecommendUsers(Object userList);

        void removeLoadingItem();

        void showAttentionUsers(Object userList);
    }

    public interface Presenter extends com.dorsaren.zhier.mvp.Presenter{

        void loadRecommendUsers(String master, int size);

        void followUser(int target);

        void loadAttentionPage(int size, int page);
    }

}
