/*
 * Declares the home page's view and presenter pair. The presenter fetches recommended users,
 * topics and modules and follows a user, while the view receives each fetched result as a raw
 * Object to render.
 */
package com.dorsaren.zhier.ui.activity.pageZhier;

public class PageZhierContract {
    public interface View extends com.dorsaren.zhier.mvp.MvpView {
        void showRecommendUsers(Object result);
        void showTopics(Object result);
        void showBanner(Object result);
        void removeLoadingView();
    }

    public interface Presenter extends com.dorsaren.zhier.mvp.Presenter {
        void loadRecommendPage(int pageSize, int pageNo);
        void loadTopicList(String moduleType, int middleNumber);
        void loadModules(String moduleType);
        void followUser(int memberId);
    }
}
