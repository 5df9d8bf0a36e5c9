/*
 * Issues the two sign-in network requests and routes their results back to the view. Both methods
 * work the same way: prepareParams fills requestParams, a signature over those params is added
 * under "sign", and the request runs on the io scheduler with results delivered on the Android
 * main thread. A response whose isRequestSuccess is true goes to showCheckInfo or showSigned. A
 * server-side failure or a thrown error goes to showError, tagged with TYPE_CHECK or TYPE_SIGN.
 */
package com.dorsaren.zhier.ui.activity.userinfo.sign;

import com.dorsaren.zhier.model.RestBaseBean;
import com.dorsaren.zhier.mvp.BasePresenter;
import com.dorsaren.zhier.network.RetrofitClient;
import com.dorsaren.zhier.network.exception.ExceptionMessages;
import com.dorsaren.zhier.ui.api.ApiService;
import com.dorsaren.zhier.utils.SignUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

public class SignPresenterImpl extends BasePresenter<SignContract.SignView> implements SignContract.SignPresenter {
    /**
     * Type codes passed to showError, so a failed sign (1) can be told apart from a failed status
     * load (2).
     */
    public static final int TYPE_SIGN = 1;
    public static final int TYPE_CHECK = 2;
    private ApiService api = RetrofitClient.getInstance().create(ApiService.class);

    public SignPresenterImpl(SignContract.SignView view) {
        super(view);
    }

    @Override
    public void release() {
    }

    //调用签到状态的请求接口，并返回等级数据
    @Override
    public void loadCheckInfo() {
        prepareParams();
        // Signing must follow prepareParams so the signature is taken over the filled parameter
        // map.
        requestParams.put("sign", SignUtils.sign(requestParams));
        // The subscription is handed to addDisposable. observeOn moves every callback to the main
        // thread, where the view is allowed to touch its widgets.
        addDisposable(api.getCheckinStatus(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Object>() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        // The response arrives untyped and is cast to RestBaseBean<Object>. The
                        // cast is unchecked, so only the raw type is verified at runtime.
                        handleResult((RestBaseBean<Object>) o);
                    }

                    public void handleResult(@NonNull RestBaseBean<Object> bean){
                        //这里getView后要再重新调用相关的showCheckInfo方法设置值
                        if (getView() != null) {
                            if (bean.isRequestSuccess()) {
                                getView().showCheckInfo(bean.getData());
                            } else {
                                getView().showError(TYPE_CHECK, bean.getMsg(), bean.getCode());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            // Transport or parsing failures carry no server code, so -1 is sent,
                            // with the message taken from ExceptionMessages.toUserMessage.
                            getView().showError(TYPE_CHECK, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    //调用签到的请求接口
    @Override
    public void doSign() {
        prepareParams();
        requestParams.put("sign", SignUtils.sign(requestParams));
        addDisposable(api.checkin(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleResult((RestBaseBean<Object>) o);
                    }
                    public void handleResult(@NonNull RestBaseBean<Object> bean){
                        if (getView() != null) {
                            if (bean.isRequestSuccess()) {
                                // Success here only reports that signing went through; the
                                // activity then reloads the status itself.
                                getView().showSigned();
                            } else {
                                getView().showError(TYPE_SIGN, bean.getMsg(), bean.getCode());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            getView().showError(TYPE_SIGN, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
