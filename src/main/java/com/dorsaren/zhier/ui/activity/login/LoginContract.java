/*
 * Declares the requests LoginActivity sends to its presenter and the callbacks it implements. The
 * activity passes 1 after a phone login and 2 after a social login to checkLoginFlow, then
 * branches on the flow handed back in onCheckSuccess.
 */
package com.dorsaren.zhier.ui.activity.login;

import com.dorsaren.zhier.mvp.MvpView;

public class LoginContract {
    public interface Presenter extends com.dorsaren.zhier.mvp.Presenter {

        void requestSmsCode(String mobile);

        void login(String mobile, String code);

        void checkLoginFlow(int flow);

        /**
         * LoginActivity passes the object key of the uploaded avatar as avatar.
         */
        void editInfo(String nickname, String sex, String avatar);

        void socialLogin(String type,String openid);

    }

    public interface View extends MvpView {

        void onVerifySuccess();

        void onLoginSuccess(Object userResult);

        void onCheckSuccess(Object checkresult, int flow);

        void onSocialLoginSuccess(Object socialLoginResult);

        void onInfoEdited();
    }
}
