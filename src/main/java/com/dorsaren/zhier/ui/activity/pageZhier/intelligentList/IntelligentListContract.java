/*
 * Pairs the list screen's view and presenter interfaces: the presenter loads pages and follows
 * members, and the view receives either the raw list payload or the row position of a successful
 * follow.
 */
package com.dorsaren.zhier.ui.activity.pageZhier.intelligentList;

import com.dorsaren.zhier.mvp.MvpView;

public class IntelligentListContract {

    public interface View extends MvpView {
        void showList(Object bean);

        void showFollowSuccess(int position);
    }

    public interface Presenter extends com.dorsaren.zhier.mvp.Presenter {
        void loadList(String type, int page, int pageSize);
        void followUser(int targetId, int position);


    }
}
