/*
 * Loads area lists for a picker view: loadAreas builds a signed request with an optional parent_id
 * and the server time, calls ApiService.getAreas off the main thread, and passes the reply's data
 * to showAreas or the failure to showError.
 */
package com.dorsaren.zhier.ui.activity.userinfo.myAdress;

import com.dorsaren.zhier.model.RestBaseBean;
import com.dorsaren.zhier.mvp.BasePresenter;
import com.dorsaren.zhier.network.RetrofitClient;
import com.dorsaren.zhier.network.exception.ExceptionMessages;
import com.dorsaren.zhier.ui.api.ApiService;
import com.dorsaren.zhier.utils.PrefUtils;
import com.dorsaren.zhier.utils.SignUtils;

import io.reactivex.annotations.NonNull;

public class ChoiceAdressPresenterImpl extends BasePresenter<ChoiceAdressContract.ChoiceAdressView> implements ChoiceAdressContract.ChoiceAdressPresenter {

    private ApiService api;

    /**
     * Sole request tag passed to showError; it equals 1, unlike TYPE_LOAD in AdressPresenterImpl,
     * which is 2.
     */
    public static final int TYPE_LOAD = 1;

    public ChoiceAdressPresenterImpl(ChoiceAdressContract.ChoiceAdressView view) {
        super(view);
        this.api = RetrofitClient.getInstance().create(ApiService.class);
    }

    @Override
    public void release() {

    }

    @Override
    public void loadAreas(int parent_id) {
        // Unlike the address presenter, this clears requestParams itself rather than calling
        // prepareParams, so fields from a previous call don't leak into this one.
        requestParams.clear();
        // 0 requests the top-level areas
        if(parent_id!=0){
        requestParams.put("parent_id", parent_id);

        }
        // The time field is read from PrefUtils.getServerTime and put before signing, so it is
        // covered by the signature.
        requestParams.put("time", PrefUtils.getServerTime());
        requestParams.put("sign", SignUtils.sign(requestParams));
        addDisposable(api.getAreas(requestParams).subscribeOn(io.reactivex.schedulers.Schedulers.io()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.observers.DisposableObserver() {
            @Override
            public void onNext(@NonNull Object o) {
                RestBaseBean restBaseBean = (RestBaseBean) o;
                handleResponse(restBaseBean);
            }
            @Override
            public void onError(@NonNull Throwable t) {
                if (getView() != null) {
                    getView().showError(TYPE_LOAD, ExceptionMessages.toUserMessage(t), -1);
                }
            }

            @Override
            public void onComplete() {

            }

            public void handleResponse(@NonNull RestBaseBean restBaseBean) {
                if (getView() != null) {
                    // The data is passed on as is, even when null; the view is left to parse it.
                    if (restBaseBean.isRequestSuccess()) {
                        Object data = restBaseBean.getData();
                        getView().showAreas(data);
                    } else {
                        getView().showError(TYPE_LOAD, restBaseBean.getMsg(), restBaseBean.getCode());
                    }
                }
            }
        }));
    }
}
