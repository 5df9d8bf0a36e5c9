/*
 * Pairs the view and presenter interfaces of the expert-application screen: the view adds a
 * success callback and the presenter adds applyExpert.
 */
package com.dorsaren.zhier.ui.activity.userinfo.intelligent;

import com.dorsaren.zhier.mvp.MvpView;
import com.dorsaren.zhier.mvp.Presenter;

public class IntelligentContract {
    public interface IntelligentContractView extends MvpView {
        void showSuccess();
    }

    public interface IntelligentContractPresenter extends Presenter {
        /*
        * 发送用户申请
        * */
        void applyExpert(String message);
    }
}
