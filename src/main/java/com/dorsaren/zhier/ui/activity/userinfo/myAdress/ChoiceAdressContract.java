/*
 * Pairs a view that shows area data with a presenter that loads the areas under a given parent id.
 */
package com.dorsaren.zhier.ui.activity.userinfo.myAdress;

import com.dorsaren.zhier.mvp.MvpView;
import com.dorsaren.zhier.mvp.Presenter;

public class ChoiceAdressContract {
    public interface ChoiceAdressView extends MvpView {

        void showAreas(Object data);
    }

    public interface ChoiceAdressPresenter extends Presenter {

        void loadAreas(int parent_id);
    }
}
