/*
 * Loads the system configuration for the start screen and hands the reply's data to the view.
 * loadSystemConfig clears the shared requestParams map and signs it over the server time alone. It
 * runs the call on the io scheduler and delivers the result on the Android main thread. A
 * successful reply goes to showSystemBean, and a failed reply or a thrown error goes to showError
 * tagged ERROR_TYPE_CONFIG.
 */
package com.dorsaren.zhier.ui.activity.start;

import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.model.RestBaseBean;
import com.dorsaren.zhier.mvp.BasePresenter;
import com.dorsaren.zhier.network.RetrofitClient;
import com.dorsaren.zhier.network.exception.ExceptionMessages;
import com.dorsaren.zhier.ui.api.ApiService;
import com.dorsaren.zhier.utils.PrefUtils;
import com.dorsaren.zhier.utils.SignUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

public class SplashPresenter extends BasePresenter<StartContract.StartView> implements StartContract.StartPresenter {

    private ApiService api;

    /**
     * Tag the view receives with config failures, the only request this presenter makes.
     */
    private static final int ERROR_TYPE_CONFIG = 1;

    public SplashPresenter(StartContract.StartView view, UserPrefs userPrefs) {
        super(view);
        api = RetrofitClient.getInstance().create(ApiService.class);
    }

    @Override
    public void release() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void loadSystemConfig() {
        requestParams.clear();
        // time goes in before sign so the signature covers it. The map is cleared first because it
        // is shared with the base presenter.
        requestParams.put("time", PrefUtils.getServerTime());
        requestParams.put("sign", SignUtils.sign(requestParams));
        addDisposable(api.getConfig(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RestBaseBean>() {
                    @Override
                    public void onNext(@NonNull RestBaseBean restBaseBean) {
                        handleBean(restBaseBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            // A thrown error has no server code, so -1 is passed as the code.
                            getView().showError(ERROR_TYPE_CONFIG, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleBean(@NonNull RestBaseBean restBaseBean) {
                        if (getView() != null) {
                            if (restBaseBean.isRequestSuccess()) {
                                /* 请求成功 */
                                getView().showSystemBean(restBaseBean.getData());
                            } else {
                                getView().showError(ERROR_TYPE_CONFIG, restBaseBean.getMsg(), restBaseBean.getCode());
                            }
                        }
                    }
                })
        );
    }

}
