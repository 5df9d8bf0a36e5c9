/*
 * Pairs the update screen's view, which receives a success result, with the presenter that checks
 * for a newer version.
 */
package com.dorsaren.zhier.ui.activity.userinfo.upateApp;

import com.dorsaren.zhier.mvp.MvpView;

public class UpateAppContract {

    public interface View extends MvpView{
        void onSuccess(Object result);
    }

    public interface Presenter extends com.dorsaren.zhier.mvp.Presenter{
        void checkUpdate(String version,String channel);
    }
}
