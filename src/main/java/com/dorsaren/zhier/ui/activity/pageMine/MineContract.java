/*
 * Declares the presenter and view interfaces for the profile page: the presenter loads the member
 * and their articles, deletes an article and reports shares, and the view receives each result.
 */
package com.dorsaren.zhier.ui.activity.pageMine;

import com.dorsaren.zhier.mvp.MvpView;
import com.dorsaren.zhier.mvp.Presenter;

public class MineContract {

    public interface MinePresenter extends Presenter {
        void reportShare(String type);

        void loadArticles(String type, String classify, int page_size, int page_num);

        void loadUserInfo();

        void deleteArticle(int article_id);
    }

    public interface MineView extends MvpView {
        void onUserInfoLoaded(Object o);

        void onShareCallbackSuccess();

        void onTypesLoaded(Object o);

        void onDeleteSuccess();
    }
}
