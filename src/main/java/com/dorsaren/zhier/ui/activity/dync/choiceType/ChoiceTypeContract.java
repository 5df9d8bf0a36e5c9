package com.dorsaren.zhier.ui.activity.dync.choiceType;

import com.dorsaren.zhier.mvp.MvpView;
import com.dorsaren.zhier.mvp.Presenter;

/**
 * By their supertypes, ChoiceTypeView plays the presenter role and ChoiceTypePresenter the view
 * role.
 */
public class ChoiceTypeContract {

    public interface ChoiceTypeView extends Presenter {

        void loadCategories(int page_size,int page);
    }

    public interface ChoiceTypePresenter extends MvpView {

        void showCategories(Object data);
    }
}
