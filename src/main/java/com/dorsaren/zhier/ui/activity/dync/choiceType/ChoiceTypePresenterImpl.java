/*
 * Loads categories for the picker and reports them to its view. loadCategories puts the paging
 * fields and a signature into the inherited requestParams, then runs the API call on the io
 * scheduler. The result is delivered on the Android main thread: a successful response's data goes
 * to showCategories, and any other response or a transport error goes to showError with
 * ERROR_TYPE_LOAD.
 */
package com.dorsaren.zhier.ui.activity.dync.choiceType;

import com.dorsaren.zhier.model.RestBaseBean;
import com.dorsaren.zhier.mvp.BasePresenter;
import com.dorsaren.zhier.network.RetrofitClient;
import com.dorsaren.zhier.network.exception.ExceptionMessages;
import com.dorsaren.zhier.ui.api.ApiService;
import com.dorsaren.zhier.utils.SignUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

public class ChoiceTypePresenterImpl extends BasePresenter<ChoiceTypeContract.ChoiceTypeView> implements ChoiceTypeContract.ChoiceTypePresenter {

    public static final int ERROR_TYPE_LOAD = 1;

    public static final int ERROR_TYPE_SAVE = 2;

    private ApiService apiService;

    public ChoiceTypePresenterImpl(ChoiceTypeContract.ChoiceTypeView view) {
        super(view);
        // The API client is created once for each presenter, from the shared RetrofitClient
        // instance.
        apiService = RetrofitClient.getInstance().create(ApiService.class);
    }

    @Override
    public void release() {

    }

    @Override
    public void loadCategories(int page_size,int page) {
        prepareParams();
        requestParams.put("page_size",page_size);
        requestParams.put("page",page);
        // SignUtils.sign receives the map as it stands, so every other parameter must be put
        // before this line.
        requestParams.put("sign", SignUtils.sign(requestParams));
        // The subscription is handed to addDisposable, so the presenter can track it alongside its
        // others.
        this.addDisposable(apiService.getCategories(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RestBaseBean>() {
                    @Override
                    public void onNext(@NonNull RestBaseBean result) {
                        handleResponse(result);
                    }

                    private void handleResponse(@NonNull RestBaseBean restBaseBean) {
                        // The view can be detached by the time the response arrives; a null view
                        // drops the result.
                        if (getView() != null) {
                            if (restBaseBean.isRequestSuccess()) {
                                getView().showCategories(restBaseBean.getData());
                            } else {
                                getView().showError(ERROR_TYPE_LOAD, restBaseBean.getMsg(), restBaseBean.getCode());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            // Failures with no server reply carry code -1, along with the text
                            // that ExceptionMessages.toUserMessage builds from the exception.
                            getView().showError(ERROR_TYPE_LOAD, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
