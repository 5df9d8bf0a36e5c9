/*
 * Pairs the category picker's view and presenter: the presenter loads a page of categories, and
 * the view receives the raw result through showCategories.
 */
package com.dorsaren.zhier.ui.activity.dync.choiceType;

import com.dorsaren.zhier.mvp.MvpView;
import com.dorsaren.zhier.mvp.Presenter;

public class ChoiceTypeContract {

    public interface ChoiceTypePresenter extends Presenter {

        void loadCategories(int page_size,int page);
    }

    public interface ChoiceTypeView extends MvpView {

        void showCategories(Object data);
    }
}
