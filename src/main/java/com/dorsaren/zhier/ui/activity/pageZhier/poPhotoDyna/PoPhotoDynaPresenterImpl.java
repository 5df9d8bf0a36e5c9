/*
 * Loads the PO photo page's header info and its article pages over Retrofit, each as an RxJava
 * request subscribed on the io scheduler and observed on the Android main thread. Both methods
 * rebuild the inherited requestParams map, sign it and send a copy, so a later call that clears
 * the map does not change a request already made. Results go to showBannerDetail or showList;
 * failures go to showError tagged with BANNER_ERROR_CODE or PHOTO_LIST_ERROR_CODE, so the view can
 * tell which load failed.
 */
package com.dorsaren.zhier.ui.activity.pageZhier.poPhotoDyna;

import com.dorsaren.zhier.model.RestBaseBean;
import com.dorsaren.zhier.mvp.BasePresenter;
import com.dorsaren.zhier.network.RetrofitClient;
import com.dorsaren.zhier.network.exception.ExceptionMessages;
import com.dorsaren.zhier.ui.api.ApiService;
import com.dorsaren.zhier.utils.PrefUtils;
import com.dorsaren.zhier.utils.SignUtils;

import java.util.HashMap;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

public class PoPhotoDynaPresenterImpl extends BasePresenter<PoPhotoDynaContract.PoPhotoDynaView> implements
        PoPhotoDynaContract.PoPhotoDynaPresenter {
    /**
     * PoPhotoDynaActivity's showError ignores this code, so header failures change nothing there.
     */
    public static final int BANNER_ERROR_CODE = 1;// PO图区顶部信息
    /**
     * The only code for which PoPhotoDynaActivity rolls back paging and ends loading.
     */
    public static final int PHOTO_LIST_ERROR_CODE = 2;// PO图区列表

    private ApiService apiService;

    public PoPhotoDynaPresenterImpl(PoPhotoDynaContract.PoPhotoDynaView view) {
        super(view);
        apiService = RetrofitClient.getInstance().create(ApiService.class);
    }

    @Override
    public void release() {

    }

    @Override
    public void loadBannerDetail() {
        // Clearing first leaves only the time and the sign in the header request.
        requestParams.clear();
        requestParams.put("time", PrefUtils.getServerTime());
        // The sign is computed over the entries put before it and must stay the last put.
        requestParams.put("sign", SignUtils.sign(requestParams));

        // The copy keeps this request's parameters fixed even though loadPhotoList clears and
        // refills the same map.
        addDisposable(apiService.getPoDescription(new HashMap<>(requestParams))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(@NonNull Object response) {
                        handleResponse((RestBaseBean) response);

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // If the view is gone when the error arrives, the error is dropped.
                        if (getView() != null) {
                            getView().showError(BANNER_ERROR_CODE, ExceptionMessages.toUserMessage(e), -1);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(@NonNull RestBaseBean response) {
                        if (getView() != null) {
                            // Success forwards only the data part; otherwise the server's message
                            // and code go to showError.
                            if (response.isRequestSuccess()) {
                                getView().showBannerDetail(response.getData());
                            } else {
                                getView().showError(BANNER_ERROR_CODE, response.getMsg(), response.getCode());
                            }
                        }
                    }
                }));
    }

    @Override
    public void loadPhotoList(String order, String type, int pageSize, int page) {
        requestParams.clear();
        // target_member_id is sent as an empty string and is included in the sign.
        requestParams.put("target_member_id","");
        requestParams.put("time", PrefUtils.getServerTime());
        requestParams.put("order",order);
        requestParams.put("type",type);
        requestParams.put("page_size",pageSize);
        requestParams.put("page",page);
        requestParams.put("sign", SignUtils.sign(requestParams));

        addDisposable(apiService.getArticles(new HashMap<>(requestParams))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(@NonNull Object response) {
                        handleResponse((RestBaseBean) response);

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            // Thrown errors are turned into a user message by ExceptionMessages
                            // and reported with code -1.
                            getView().showError(PHOTO_LIST_ERROR_CODE, ExceptionMessages.toUserMessage(e), -1);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(@NonNull RestBaseBean response) {
                        if (getView() != null) {
                            if (response.isRequestSuccess()) {
                                getView().showList(response.getData());
                            } else {
                                getView().showError(PHOTO_LIST_ERROR_CODE, response.getMsg(), response.getCode());
                            }
                        }
                    }
                }));
    }
}
