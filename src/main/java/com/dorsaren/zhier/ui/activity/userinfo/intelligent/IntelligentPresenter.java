/*
 * Sends one API request on each applyExpert call through an ApiService created from the shared
 * RetrofitClient, and reports the outcome to the attached view. Work is subscribed on the IO
 * scheduler and observed on the Android main thread, and the resulting disposable is handed to
 * addDisposable on the base presenter. A response's success flag chooses between showSuccess and
 * showError, and a stream error becomes showError with code -1.
 */
package com.dorsaren.zhier.ui.activity.userinfo.intelligent;

import com.dorsaren.zhier.model.RestBaseBean;
import com.dorsaren.zhier.mvp.BasePresenter;
import com.dorsaren.zhier.network.RetrofitClient;
import com.dorsaren.zhier.network.exception.ExceptionMessages;
import com.dorsaren.zhier.ui.api.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

public class IntelligentPresenter extends BasePresenter<IntelligentContract.IntelligentContractView>
        implements IntelligentContract.IntelligentContractPresenter{

    /**
     * Error type sent with each showError call here, for server-side failures and exceptions
     * alike.
     */
    public static final int ERROR_TYPE = 1;

    private ApiService apiService;

    public IntelligentPresenter(IntelligentContract.IntelligentContractView view) {
        super(view);
        apiService = RetrofitClient
                .getInstance()
                .create(ApiService.class);
    }

    @Override
    public void release() {

    }

    @Override
    public void applyExpert(String msg) {
        addDisposable(apiService
                .getSmsCode(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleResponse((RestBaseBean)o);
                    }

                    /** 处理请求结果 */
                    public void handleResponse(@NonNull RestBaseBean restBaseBean) {

                        // If the view is gone by the time the reply arrives, the result is dropped
                        // silently.
                        if (getView() != null) {
                            if (restBaseBean.isRequestSuccess()) {
                                getView().showSuccess();
                            }else {
                                getView().showError(ERROR_TYPE, restBaseBean.getMsg(), restBaseBean.getCode());
                            }
                        }
                    }

                    /** 请求异常... */
                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            // A thrown error has no server code, so -1 is sent along with a
                            // user-facing text built by ExceptionMessages.
                            getView().showError(ERROR_TYPE, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
