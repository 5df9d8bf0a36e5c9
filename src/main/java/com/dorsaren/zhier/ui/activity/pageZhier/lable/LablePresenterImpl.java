/*
 * Requests one page of a tag's articles over Retrofit and reports the result to the view.
 * loadTagList fills the inherited requestParams map, signs it, and subscribes on the io scheduler,
 * with results delivered on the Android main thread. A successful response goes to onDataLoaded; a
 * thrown error or an unsuccessful response goes to showError with LIST_ERROR_CODE.
 */
package com.dorsaren.zhier.ui.activity.pageZhier.lable;

import com.dorsaren.zhier.model.RestBaseBean;
import com.dorsaren.zhier.mvp.BasePresenter;
import com.dorsaren.zhier.network.RetrofitClient;
import com.dorsaren.zhier.network.exception.ExceptionMessages;
import com.dorsaren.zhier.ui.api.ApiService;
import com.dorsaren.zhier.utils.PrefUtils;
import com.dorsaren.zhier.utils.SignUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

public class LablePresenterImpl extends BasePresenter<LableContract.LableView> implements
        LableContract.LablePresenter {
    /**
     * Sent with every error from this presenter; LableActivity acts in showError only when it sees
     * this code.
     */
    public static final int LIST_ERROR_CODE = 1;// 列表

    private ApiService apiService;

    public LablePresenterImpl(LableContract.LableView view) {
        super(view);
        apiService = RetrofitClient.getInstance().create(ApiService.class);
    }

    @Override
    public void release() {

    }

    @Override
    public void loadTagList(int tagId, String order, String type, int pageSize, int page) {
        // Clearing first keeps parameters of an earlier request out of this one.
        requestParams.clear();
        requestParams.put("time", PrefUtils.getServerTime());
        requestParams.put("order",order);
        requestParams.put("type",type);
        requestParams.put("page_size",pageSize);
        requestParams.put("page",page);
        requestParams.put("tag_id",tagId);
        // The sign is computed over the entries put so far, so it must be put last and does not
        // cover itself.
        requestParams.put("sign", SignUtils.sign(requestParams));

        addDisposable(apiService.getArticles(requestParams)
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
                        // The view may be gone when the result arrives; the result is then
                        // dropped.
                        if (getView() != null) {
                            getView().showError(LIST_ERROR_CODE, ExceptionMessages.toUserMessage(e), -1);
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
                                getView().onDataLoaded(response.getData());
                            } else {
                                getView().showError(LIST_ERROR_CODE, response.getMsg(), response.getCode());
                            }
                        }
                    }
                }));
    }
}
