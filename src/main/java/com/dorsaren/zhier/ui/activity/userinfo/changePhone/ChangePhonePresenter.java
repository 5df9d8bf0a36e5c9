/*
 * Presenter that makes the change-phone network calls: sendVerifyCode asks for an SMS code and
 * bindPhone submits the number and code. Both fill the shared requestParams map and add a sign
 * computed over the entries put before it. They then subscribe on the io scheduler and deliver
 * results on the Android main thread, so the view can update widgets. Each subscription goes to
 * addDisposable, and every callback checks getView() for null before reporting through the view's
 * success method or showError.
 */
package com.dorsaren.zhier.ui.activity.userinfo.changePhone;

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
import io.reactivex.schedulers.Schedulers;

public class ChangePhonePresenter extends BasePresenter<ChangePhoneContract.View> implements ChangePhoneContract.Presenter{
    /**
     * Passed as the error type to showError so the view can tell which request failed.
     */
    public static final int TYPE_BIND = 1;
    public static final int TYPE_SEND_CODE = 2;

    private ApiService api;

    public ChangePhonePresenter(ChangePhoneContract.View view) {
        super(view);
        api = RetrofitClient.getInstance().create(ApiService.class);
    }

    @Override
    public void release() {

    }

    @Override
    public void sendVerifyCode(String phone) {
        // The map is cleared first so no entries from an earlier request reach this one or its
        // sign. sign goes in last because it is computed from mobile and time.
        requestParams.clear();
        requestParams.put("mobile",phone);
        requestParams.put("time", PrefUtils.getServerTime());
        requestParams.put("sign", SignUtils.sign(requestParams));
        addDisposable(api.getSmsCode(requestParams)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RestBaseBean>() {
                    @Override
                    public void onNext(@NonNull RestBaseBean restBaseBean) {
                        handleResponse(restBaseBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            // Transport failures carry code -1, while a server rejection passes
                            // the server's own code and message.
                            getView().showError(TYPE_SEND_CODE, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(@NonNull RestBaseBean baseResponse) {
                        if (getView() != null) {
                            // A response can arrive without isRequestSuccess being true; that case
                            // goes to showError, not to the success callback.
                            if (baseResponse.isRequestSuccess()) {
                                getView().onSendCodeSuccess();
                            } else {
                                getView().showError(TYPE_SEND_CODE, baseResponse.getMsg(), baseResponse.getCode());
                            }
                        }
                    }
                })
        );
    }

    @Override
    public void bindPhone(String phone, String code) {

        // Unlike sendVerifyCode, this starts from prepareParams instead of clearing the map. sign
        // again comes after mobile and smscode so it covers them.
        prepareParams();
        requestParams.put("mobile",phone);
        requestParams.put("smscode",code);
        requestParams.put("sign",SignUtils.sign(requestParams));

        addDisposable(api.bindMobile(requestParams)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RestBaseBean>() {
                    @Override
                    public void onNext(@NonNull RestBaseBean restBaseBean) {
                        handleResponse(restBaseBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            getView().showError(TYPE_BIND, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(@NonNull RestBaseBean baseResponse) {
                        if (getView() != null) {
                            if (baseResponse.isRequestSuccess()) {
                                // onBindSuccess is reached only when the response reports success
                                // and the view is still attached.
                                getView().onBindSuccess();
                            } else {
                                getView().showError(TYPE_BIND, baseResponse.getMsg(), baseResponse.getCode());
                            }
                        }
                    }
                })
        );
    }
}
