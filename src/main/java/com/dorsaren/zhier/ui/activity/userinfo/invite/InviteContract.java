/*
 * Defines the invite screen's view, which adds a success callback, and its presenter, which adds
 * sendRequest taking a message string.
 */
package com.dorsaren.zhier.ui.activity.userinfo.invite;

import com.dorsaren.zhier.mvp.MvpView;
import com.dorsaren.zhier.mvp.Presenter;

public class InviteContract {
    public interface InviteContractView extends MvpView {
        void showSuccess();
    }

    public interface InviteContractPresenter extends Presenter {
        /*
        * 发送用户申请
        * */
        void sendRequest(String message);
    }
}
