/*
 * Declares the view and presenter interfaces for the question screen: the presenter loads a banner
 * and paged questions, and the view receives each as untyped data.
 */
package com.dorsaren.zhier.ui.activity.pageZhier.answer;

import com.dorsaren.zhier.mvp.MvpView;
import com.dorsaren.zhier.mvp.Presenter;

public class AnswerContract {
    public interface AnswerView extends MvpView {
        void showBanner(Object data);

        void showQuestions(Object data);
    }

    public interface AnswerPresenterApi extends Presenter {
        void loadBanner();

        void loadQuestions(String order, String article_type, int pageSize, int pageNumber);
    }
}
