/*
 * Pairs the trial screen's view and presenter interfaces: the presenter's loadTries ends in the
 * view's onTrySuccess when the request succeeds.
 */
package com.dorsaren.zhier.ui.activity.userinfo.myTry;

import com.dorsaren.zhier.mvp.MvpView;
import com.dorsaren.zhier.mvp.Presenter;

public class MyTryContract {

    public interface MyTryContractView extends MvpView {
        void onTrySuccess();
    }

    public interface MyTryContractPresenter extends Presenter {
        void loadTries(String tryId);
    }
}
