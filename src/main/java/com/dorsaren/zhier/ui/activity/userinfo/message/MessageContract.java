/*
 * Declares this package's message view, with a success callback, and its message presenter, with
 * sendRequest taking a message string.
 */
package com.dorsaren.zhier.ui.activity.userinfo.message;

import com.dorsaren.zhier.mvp.MvpView;
import com.dorsaren.zhier.mvp.Presenter;

public class MessageContract {
    public interface MessageContractView extends MvpView {
        void showSuccess();
    }

    public interface MessageContractPresenter extends Presenter {
        /*
        * 发送用户申请
        * */
        void sendRequest(String message);
    }
}
