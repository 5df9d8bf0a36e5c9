/*
 * Pairs the sign-in screen's view callbacks with the presenter requests behind them: loadCheckInfo
 * is answered through showCheckInfo, and doSign through showSigned.
 */
package com.dorsaren.zhier.ui.activity.userinfo.sign;

import com.dorsaren.zhier.mvp.MvpView;
import com.dorsaren.zhier.mvp.Presenter;

public class SignContract {
    public interface SignView extends MvpView {
        void showCheckInfo(Object data);

        void showSigned();
    }

    public interface SignPresenter extends Presenter {
        void loadCheckInfo();

        void doSign();
    }
}
