/*
 * Talks to the address API on behalf of an address view: each public method fills the
 * requestParams map inherited from BasePresenter, signs it, and subscribes to one ApiService call.
 * Requests run on the RxJava IO scheduler and results come back on the Android main thread, where
 * a RestBaseBean reply becomes either a success callback on the view or showError tagged with one
 * of the TYPE constants. Each subscription is handed to addDisposable.
 */
package com.dorsaren.zhier.ui.activity.userinfo.myAdress;

import com.dorsaren.zhier.model.RestBaseBean;
import com.dorsaren.zhier.mvp.BasePresenter;
import com.dorsaren.zhier.network.RetrofitClient;
import com.dorsaren.zhier.network.exception.ExceptionMessages;
import com.dorsaren.zhier.ui.api.ApiService;
import com.dorsaren.zhier.utils.SignUtils;

import io.reactivex.annotations.NonNull;

public class AdressPresenterImpl extends BasePresenter<AdressContract.AdressView> implements AdressContract.AdressPresenter {

    /**
     * Retrofit-built client for ApiService, created once in the constructor and shared by all
     * three requests.
     */
    private ApiService api;

    /**
     * Passed as the first argument of showError so the view can tell which request failed; 1, 2
     * and 3 stand for delete, load and save.
     */
    public static final int TYPE_DELETE = 1;
    public static final int TYPE_LOAD = 2;
    public static final int TYPE_SAVE = 3;

    public AdressPresenterImpl(AdressContract.AdressView view) {
        super(view);
        this.api = RetrofitClient.getInstance().create(ApiService.class);
    }

    @Override
    public void release() {

    }

    @Override
    public void loadAdressList() {
        // prepareParams is called first to set up requestParams; the list request adds no fields
        // of its own besides the signature.
        prepareParams();
        // The signature is computed from the map as it stands, so it is put after every other
        // field; anything put later would not be covered by it.
        requestParams.put("sign", SignUtils.sign(requestParams));
        // The call runs on the IO scheduler, and observeOn moves onNext and onError to the main
        // thread, where touching the view is allowed.
        addDisposable(api.getAddresses(requestParams).subscribeOn(io.reactivex.schedulers.Schedulers.io()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.observers.DisposableObserver() {
            @Override
            public void onNext(@NonNull Object o) {
                // The observer is raw, so each item arrives as Object and is cast to RestBaseBean
                // before handling.
                RestBaseBean restBaseBean = (RestBaseBean) o;
                handleResponse(restBaseBean);
            }
            @Override
            public void onError(@NonNull Throwable t) {
                // The view may already be detached, in which case the failure is dropped.
                // Transport errors carry code -1 since there is no server code, and their message
                // comes from ExceptionMessages.toUserMessage.
                if (getView() != null) {
                    getView().showError(TYPE_LOAD, ExceptionMessages.toUserMessage(t), -1);
                }
            }

            @Override
            public void onComplete() {

            }

            // A reply that is not a request success goes to showError with the server's own
            // message and code instead of the list.
            public void handleResponse(@NonNull RestBaseBean restBaseBean) {
                if (getView() != null) {
                    if (restBaseBean.isRequestSuccess()) {
                        getView().showAdressList(restBaseBean.getData());
                    } else {
                        getView().showError(TYPE_LOAD, restBaseBean.getMsg(), restBaseBean.getCode());
                    }
                }
            }
        }));
    }

    @Override
    public void deleteAdress(int addressId) {
        prepareParams();
        // address_id is the only field this request adds; on success the view gets
        // showDeleteSuccess, not a refreshed list.
        requestParams.put("address_id", addressId);

        requestParams.put("sign", SignUtils.sign(requestParams));

        addDisposable(api.deleteAddress(requestParams).subscribeOn(io.reactivex.schedulers.Schedulers.io()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.observers.DisposableObserver() {
            @Override
            public void onNext(@NonNull Object o) {
                RestBaseBean restBaseBean = (RestBaseBean) o;
                handleResponse(restBaseBean);
            }

            @Override
            public void onError(@NonNull Throwable t) {
                if (getView() != null) {
                    getView().showError(TYPE_DELETE, ExceptionMessages.toUserMessage(t), -1);
                }
            }

            @Override
            public void onComplete() {

            }

            public void handleResponse(@NonNull RestBaseBean restBaseBean) {
                if (getView() != null) {
                    if (restBaseBean.isRequestSuccess()) {
                        getView().showDeleteSuccess();
                    } else {
                        getView().showError(TYPE_DELETE, restBaseBean.getMsg(), restBaseBean.getCode());
                    }
                }
            }
        }));
    }

    @Override
    public void saveAdress(int addressId, int province_area_id, int city_area_id, int district_area_id, int street_area_id,
                           String name,String address,String mobile,int acquiesce) {
        // Every argument is copied into the map under its own key, address_id being the same key
        // deleteAdress sends.
        prepareParams();
        requestParams.put("address_id", addressId);
        requestParams.put("province_area_id", province_area_id);
        requestParams.put("city_area_id", city_area_id);
        requestParams.put("district_area_id", district_area_id);
        requestParams.put("street_area_id", street_area_id);
        requestParams.put("name", name);
        requestParams.put("address", address);
        requestParams.put("mobile", mobile);
        requestParams.put("acquiesce", acquiesce);

        requestParams.put("sign", SignUtils.sign(requestParams));

        addDisposable(api.updateAddress(requestParams).subscribeOn(io.reactivex.schedulers.Schedulers.io()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.observers.DisposableObserver() {
            @Override
            public void onNext(@NonNull Object o) {
                RestBaseBean restBaseBean = (RestBaseBean) o;
                handleResponse(restBaseBean);
            }

            @Override
            public void onError(@NonNull Throwable t) {
                if (getView() != null) {
                    getView().showError(TYPE_SAVE, ExceptionMessages.toUserMessage(t), -1);
                }
            }

            @Override
            public void onComplete() {

            }

            public void handleResponse(@NonNull RestBaseBean restBaseBean) {
                if (getView() != null) {
                    if (restBaseBean.isRequestSuccess()) {
                        getView().showSaveSuccess();
                    } else {
                        getView().showError(TYPE_SAVE, restBaseBean.getMsg(), restBaseBean.getCode());
                    }
                }
            }
        }));
    }
}
