/*
 * Requests one page of recommended articles and passes the answer to the view. fetchList refills
 * the inherited requestParams map, signs it, and calls getRecommendedArticles on an ApiService
 * built from the RetrofitClient instance. The call runs on the io scheduler and its results are
 * handled on the Android main thread. A successful response goes to showData; a non-success
 * response or a thrown error goes to showError tagged with FAILURE_CODE. The subscription is
 * registered through addDisposable.
 */
package com.dorsaren.zhier.ui.activity.pageMain.recommend;

import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.model.RestBaseBean;
import com.dorsaren.zhier.mvp.BasePresenter;
import com.dorsaren.zhier.network.RetrofitClient;
import com.dorsaren.zhier.network.exception.ExceptionMessages;
import com.dorsaren.zhier.ui.api.ApiService;
import com.dorsaren.zhier.utils.PrefUtils;
import com.dorsaren.zhier.utils.SignUtils;

import io.reactivex.annotations.NonNull;

public class RecommendPresenterImpl extends BasePresenter<RecommendContract.RecommendView> implements RecommendContract.RecommendPresenter {

    private ApiService apiService = RetrofitClient.getInstance().create(ApiService.class);
    /**
     * Request code the fragment compares against in showError to recognise failures of this fetch.
     */
    public static final int FAILURE_CODE = 1;

    public RecommendPresenterImpl(RecommendContract.RecommendView view) {
        super(view);
    }

    @Override
    public void release() {}

    @Override
    public void fetchList(String order, String type, int pageSize, int page) {
        // The map is cleared first so no keys from an earlier call end up in the signed set.
        requestParams.clear();
        requestParams.put("target_member_id", UserPrefs.getInstance().getMemberId());
        requestParams.put("time", PrefUtils.getServerTime());
        requestParams.put("order", order);
        requestParams.put("type", type);
        requestParams.put("page_size", pageSize);
        requestParams.put("page", page);
        // The signature is computed after the other six entries are in the map, so it is taken
        // over exactly those entries and then added alongside them.
        requestParams.put("sign", SignUtils.sign(requestParams));

        addDisposable(
                apiService.getRecommendedArticles(requestParams)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeWith(new io.reactivex.observers.DisposableObserver(){
                            @Override
                            public void onNext(@NonNull Object object) {
                                // The observer is declared without a type argument, so the value
                                // arrives as Object and is cast to the response wrapper here.
                                handleResponse((RestBaseBean) object);
                            }

                            @Override
                            public void onError(@NonNull Throwable throwable) {
                                // If the view is already detached, the error is dropped. Transport
                                // errors pass -1 as the error code, while server failures pass the
                                // response's own code.
                                if (getView() != null) getView().showError(FAILURE_CODE,
                                        ExceptionMessages.toUserMessage(throwable), -1);
                            }

                            @Override
                            public void onComplete() {}

                            public void handleResponse(@NonNull RestBaseBean responseContent) {
                                // Success is decided by isRequestSuccess on the wrapper; only its
                                // data part reaches showData.
                                if (getView() != null) {
                                    if (responseContent.isRequestSuccess()) {
                                        getView().showData(responseContent.getData());
                                    } else {
                                        getView().showError(FAILURE_CODE, responseContent.getMsg(),
                                                responseContent.getCode());
                                    }
                                }
                            }
                        })
        );

    }

}
