/*
 * Sends a new address to the server and reports the outcome to the view. submitAddress fills the
 * requestParams map held by BasePresenter, signs it, and starts the request. The request runs on
 * an io thread and its result is delivered on the main thread. The result reaches the view as
 * onSuccess or showError, but only while a view is still attached.
 */
package com.dorsaren.zhier.ui.activity.userinfo.myAdress;

import com.dorsaren.zhier.model.RestBaseBean;
import com.dorsaren.zhier.mvp.BasePresenter;
import com.dorsaren.zhier.network.RetrofitClient;
import com.dorsaren.zhier.network.exception.ExceptionMessages;
import com.dorsaren.zhier.ui.api.ApiService;
import com.dorsaren.zhier.utils.SignUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 用户中心add adress的业务实现
 */
public class AddAdressPresenterImpl extends BasePresenter<AddAdressContract.AddAdressView>
        implements AddAdressContract.AddAdressPresenter {
    private ApiService apiService;
    //错误回调中传给界面的类型
    public static final int TYPE_DEFAULT = 1;
    public AddAdressPresenterImpl(AddAdressContract.AddAdressView addAdressView) {
        super(addAdressView);
        // Each presenter builds its own ApiService from the shared RetrofitClient instance.
        apiService = RetrofitClient.getInstance().create(ApiService.class);
    }

    @Override
    public void release() {

    }
    /**
     * 上传地址
     */
    @Override
    public void submitAddress(int province_area_id, int city_area_id, int district_area_id,
                              int street_area_id, String name, String address, String mobile, int acquiesce) {
        // requestParams belongs to BasePresenter, so prepareParams must run before any field is
        // put into it.
        prepareParams();
        requestParams.put("province_area_id", province_area_id);
        requestParams.put("city_area_id", city_area_id);
        requestParams.put("district_area_id", district_area_id);
        requestParams.put("street_area_id", street_area_id);
        requestParams.put("name", name);
        requestParams.put("address", address);
        requestParams.put("mobile", mobile);
        requestParams.put("acquiesce", acquiesce);
        // The signature is computed from the map as it stands at this point, so it has to stay the
        // last put; a field added after it would not be part of what was signed.
        requestParams.put("sign", SignUtils.sign(requestParams));
        // Network work runs on io and callbacks run on the main thread, so the view methods can
        // touch widgets. The subscription is registered through addDisposable.
        addDisposable(apiService.addAddress(requestParams)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RestBaseBean<Object>>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull RestBaseBean<Object> RestBaseBean) {
                        handleResponse(RestBaseBean);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // The request may finish after the view has gone. Then getView is null,
                        // nothing is shown and the loading dialog is left to the view's own
                        // teardown.
                        if (getView() != null) {
                            // Transport failures pass TYPE_DEFAULT and -1 as loadType.
                            // ExceptionMessages turns the throwable into the text shown to the
                            // user.
                            getView().showError(TYPE_DEFAULT,
                                    ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(@io.reactivex.annotations.NonNull RestBaseBean<Object> t) {
                        if (getView() != null) {
                            // A response can arrive and still be a failure. In that case the
                            // server's message and code go to showError, with the code in the
                            // loadType slot.
                            if (t.isRequestSuccess()) {
                                getView().onSuccess();
                            } else {
                                getView().showError(TYPE_DEFAULT, t.getMsg(), t.getCode());
                            }
                        }
                    }
                }));
    }
}
