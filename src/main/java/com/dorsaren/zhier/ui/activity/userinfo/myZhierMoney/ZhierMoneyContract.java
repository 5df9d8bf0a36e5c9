/*
 * Declares the currency screen's pair: the presenter's loadPage fetches one page, and the view's
 * showList receives its raw data.
 */
package com.dorsaren.zhier.ui.activity.userinfo.myZhierMoney;

import com.dorsaren.zhier.mvp.MvpView;
import com.dorsaren.zhier.mvp.Presenter;

public class ZhierMoneyContract {

    public interface ZhierMoneyContractView extends MvpView {
        void showList(Object data);
    }

    public interface ZhierMoneyContractPresenter extends Presenter {
        void loadPage(int pageSize, int page);
    }
}
