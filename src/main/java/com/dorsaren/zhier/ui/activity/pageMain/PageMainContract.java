/*
 * Declares the view/presenter pair for the page-main screen: a view that receives data through
 * showData and a presenter with loadData.
 */
package com.dorsaren.zhier.ui.activity.pageMain;

import com.dorsaren.zhier.mvp.MvpView;
import com.dorsaren.zhier.mvp.Presenter;

public class PageMainContract {

    public interface ContractView extends MvpView {

        void showData(Object data);
    }

    public interface ContractPresenter extends Presenter {

        void loadData();
    }
}
