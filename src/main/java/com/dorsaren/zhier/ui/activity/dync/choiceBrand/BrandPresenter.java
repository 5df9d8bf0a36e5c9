/*
 * Fetches pages of brands for a category and creates new brands, sending both as signed requests
 * whose results go back to the ChoiceBrandView. Each method clears the shared requestParams map,
 * then adds the server time from PrefUtils, its own fields and finally the signature. Every call
 * therefore rebuilds the map from scratch. Responses are handled on the main thread. List results
 * go to showBrands and their failures to showError with TYPE_PAGE; creation results go to
 * showBrandSet and their failures to showError with TYPE_LOAD_MORE. Both subscriptions are
 * registered with addDisposable.
 */
package com.dorsaren.zhier.ui.activity.dync.choiceBrand;

import android.text.TextUtils;

import com.dorsaren.zhier.model.RestBaseBean;
import com.dorsaren.zhier.mvp.BasePresenter;
import com.dorsaren.zhier.network.RetrofitClient;
import com.dorsaren.zhier.network.exception.ExceptionMessages;
import com.dorsaren.zhier.ui.api.ApiService;
import com.dorsaren.zhier.utils.PrefUtils;
import com.dorsaren.zhier.utils.SignUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

public class BrandPresenter extends BasePresenter<ChoiceBrandContract.ChoiceBrandView> implements ChoiceBrandContract.ChoiceBrandPresenter {
    private ApiService apiService = RetrofitClient.getInstance().create(ApiService.class);

    public BrandPresenter(ChoiceBrandContract.ChoiceBrandView view){
        super(view);
    }

    @Override
    public void release() {

    }
    /**
     * TYPE_PAGE tags failures of the list request and TYPE_LOAD_MORE tags failures of brand
     * creation; the activity reads the type to decide whether to roll back its paging state.
     */
    public static final int TYPE_PAGE = 1;
    public static final int TYPE_LOAD_MORE = 2;

    @Override
    public void requestBrands(int pageSize, int page,String keyword,int categoryId) {
        // The map is shared by both requests, so without this clear a name from createBrand, or a
        // keyword from an earlier search, would be sent and signed along with this request.
        requestParams.clear();
        requestParams.put("time", PrefUtils.getServerTime());
        requestParams.put("page_size", pageSize);
        requestParams.put("page", page);
        // A null or empty keyword sends no keyword key, so the listing is not filtered.
        if(!TextUtils.isEmpty(keyword)){
            requestParams.put("keyword", keyword);
        }
        // category_id is always sent, including 0 when the activity received no category extra.
        requestParams.put("category_id",categoryId);
        // Signed after every field is in, including the time value.
        requestParams.put("sign", SignUtils.sign(requestParams));
        addDisposable(apiService.getOfficialBrands(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver() {

                    @Override
                    public void onNext(@NonNull Object o) {
                        RestBaseBean response = (RestBaseBean) o;
                        handleResponse(response);
                    }

                    public void handleResponse(@NonNull RestBaseBean response) {
                        if (getView() != null) {
                            // The data is passed on untyped; the view converts it to brand beans
                            // itself.
                            if (response.isRequestSuccess())
                                getView().showBrands(response.getData());
                            else
                                getView().showError(TYPE_PAGE, response.getMsg(), response.getCode());
                        }
                    }


                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            // -1 marks a stream error, as opposed to a code returned by the
                            // server.
                            getView().showError(TYPE_PAGE,
                                    ExceptionMessages.toUserMessage(e),
                                    -1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void createBrand(String name,int categoryId) {
        // Same build order as requestBrands: clear, time, own fields, signature last.
        requestParams.clear();
        requestParams.put("time", PrefUtils.getServerTime());
        requestParams.put("name", name);
        requestParams.put("category_id",categoryId);
        requestParams.put("sign", SignUtils.sign(requestParams));
        addDisposable(apiService.postBrand(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver() {

                    @Override
                    public void onNext(@NonNull Object o) {
                        RestBaseBean response = (RestBaseBean) o;
                        handleResponse(response);
                    }

                    public void handleResponse(@NonNull RestBaseBean response) {
                        if (getView() != null) {
                            // On success the created brand's data goes to showBrandSet, which
                            // closes the activity with it as the result.
                            if (response.isRequestSuccess())
                                getView().showBrandSet(response.getData());
                            else
                                getView().showError(TYPE_LOAD_MORE, response.getMsg(), response.getCode());
                        }
                    }


                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            getView().showError(TYPE_LOAD_MORE,
                                    ExceptionMessages.toUserMessage(e),
                                    -1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
