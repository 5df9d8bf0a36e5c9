/*
 * Contract between the change-phone screen and its presenter: the presenter sends codes and binds
 * numbers, and the view is told of each success.
 */
package com.dorsaren.zhier.ui.activity.userinfo.changePhone;

import com.dorsaren.zhier.mvp.MvpView;

public class ChangePhoneContract {
    public interface Presenter extends com.dorsaren.zhier.mvp.Presenter {
        void sendVerifyCode(String mobile);
        void bindPhone(String mobile
        , String code);
    }

    public interface View extends MvpView {
        void onSendCodeSuccess();
        void onBindSuccess();
    }
}
