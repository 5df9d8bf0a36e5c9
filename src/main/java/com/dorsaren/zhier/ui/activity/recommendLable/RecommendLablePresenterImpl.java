/*
 * Fetches the official tag list for the recommend-label screen. loadLables signs a request, runs
 * it on an IO thread and hands the outcome to the bound LableView on the main thread. A success
 * goes to showLables with the response data; a failure goes to showError.
 */
package com.dorsaren.zhier.ui.activity.recommendLable;

import com.dorsaren.zhier.model.RestBaseBean;
import com.dorsaren.zhier.mvp.BasePresenter;
import com.dorsaren.zhier.network.RetrofitClient;
import com.dorsaren.zhier.network.exception.ExceptionMessages;
import com.dorsaren.zhier.ui.api.ApiService;
import com.dorsaren.zhier.utils.PrefUtils;
import com.dorsaren.zhier.utils.SignUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

public class RecommendLablePresenterImpl extends BasePresenter<RecommendLableContract.LableView> implements RecommendLableContract.LablePresenter {
    private ApiService apiService;
    public static final int ERROR_TYPE = 1;

    public RecommendLablePresenterImpl(RecommendLableContract.LableView view) {
        super(view);
        // The service is created once per presenter and reused by every loadLables call.
        apiService = RetrofitClient.getInstance().create(ApiService.class);
    }

    @Override
    public void release() {
    }

    @Override
    public void loadLables() {
        // requestParams is reused across calls, so it is cleared first. time is put before sign so
        // that the signature is computed over it, and sign is added afterwards.
        requestParams.clear();
        requestParams.put("time", PrefUtils.getServerTime());
        requestParams.put("sign", SignUtils.sign(requestParams));
        // The subscription is handed to addDisposable. subscribeOn and unsubscribeOn keep the
        // network work on IO threads, while observeOn moves the callbacks to the main thread,
        // where the view is touched.
        addDisposable(apiService.getOfficialTags(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        onResponse((RestBaseBean) o);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // With no view attached the error is dropped. Otherwise a thrown error
                        // becomes a user message sent with code -1.
                        if (getView() != null) {
                            getView().showError(ERROR_TYPE, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void onResponse(@NonNull RestBaseBean response) {
                        if (getView() != null) {
                            // An unsuccessful response reports the server's own message and code
                            // instead of data.
                            if (response.isRequestSuccess()) {
                                getView().showLables(response.getData());
                            } else {
                                getView().showError(ERROR_TYPE, response.getMsg(), response.getCode());
                            }
                        }
                    }
                })
        );
    }
}
