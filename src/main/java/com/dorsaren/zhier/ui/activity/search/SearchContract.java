/*
 * Declares the two sides of search: the presenter takes full, paged and hot-word requests, and the
 * view receives each result as an untyped object.
 */
package com.dorsaren.zhier.ui.activity.search;

public class SearchContract {

    public interface Presenter extends com.dorsaren.zhier.mvp.Presenter {
        public void search(String keyword, int type);

        void searchPaged(String keyword, int page, int pageSize);

        void loadHotWords();
    }


    public interface View extends com.dorsaren.zhier.mvp.MvpView {
        void showSearchResult(Object object);
        void showHotWords(Object object);

        void showSuggestions(Object object);
    }
}
