/*
 * Loads the signed-in member's own articles and deletes single articles over the network.
 * loadPoList and deletePo each fill the shared requestParams map and sign it. They send it through
 * ApiService on an io thread and receive the answer on the Android main thread. A successful
 * answer goes to showPoList or showDeleteSuccess on the view. A server refusal or a thrown error
 * goes to showError, with an error type that tells the view which of the two requests failed.
 */
package com.dorsaren.zhier.ui.activity.userinfo.myPoPhoto;

import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.model.RestBaseBean;
import com.dorsaren.zhier.mvp.BasePresenter;
import com.dorsaren.zhier.network.RetrofitClient;
import com.dorsaren.zhier.network.exception.ExceptionMessages;
import com.dorsaren.zhier.ui.api.ApiService;
import com.dorsaren.zhier.utils.PrefUtils;
import com.dorsaren.zhier.utils.SignUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

public class MyPoPhotoPresenter extends BasePresenter<MyPoPhotoContract.MyPoPhotoView> implements MyPoPhotoContract.MyPoPhotoPresenter {
    /**
     * Error type passed with every failure of loadPoList; it is public, so a view can compare the
     * type it receives against it.
     */
    public final static int LOAD_ERROR_TYPE = 1;
    /**
     * Error type passed with every failure of deletePo, kept apart from LOAD_ERROR_TYPE so the two
     * failures can be told apart.
     */
    private final static int DELETE_ERROR_TYPE = 2;
    private ApiService apiService;

    public MyPoPhotoPresenter(MyPoPhotoContract.MyPoPhotoView view) {
        super(view);
        apiService = RetrofitClient.getInstance().create(ApiService.class);
    }

    @Override
    public void release() {

    }

    @Override
    public void loadPoList(String order, String type, int pageSize, int page) {
        // requestParams is a field shared with deletePo, so it is cleared first; otherwise an
        // article_id and an old sign from an earlier delete would go out with the list query.
        requestParams.clear();
        // The target is always the logged-in member's own id, so this lists only the current
        // user's articles.
        int userId = UserPrefs.getInstance().getMemberId();
        requestParams.put("target_member_id", userId);
        requestParams.put("time", PrefUtils.getServerTime());
        requestParams.put("order", order);
        requestParams.put("type", type);
        requestParams.put("page_size", pageSize);
        requestParams.put("page", page);
        // The signature is computed over the map as filled up to here, which is why it is put
        // after every other field.
        requestParams.put("sign", SignUtils.sign(requestParams));
        // The request runs on the io scheduler and its callbacks run on the Android main thread,
        // so the view methods below are called on the UI thread; the subscription is handed to
        // addDisposable.
        addDisposable(apiService.getArticles(requestParams).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleResponse((RestBaseBean) o);
                    }

                    public void handleResponse(@NonNull RestBaseBean restBaseBean) {
                        if (getView() != null) {
                            if (restBaseBean.isRequestSuccess()) {
                                getView().showPoList(restBaseBean.getData());
                            } else {
                                getView().showError(LOAD_ERROR_TYPE, restBaseBean.getMsg(), restBaseBean.getCode());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A thrown error has no server code, so -1 is passed as the code, with a
                        // user-facing message from ExceptionMessages.
                        if (getView() != null) {
                            getView().showError(LOAD_ERROR_TYPE, ExceptionMessages
                                    .toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void deletePo(int articleId) {
        // Unlike loadPoList, this starts from prepareParams instead of clearing the map, then adds
        // only the article id and the signature.
        prepareParams();
        requestParams.put("article_id", articleId);
        requestParams.put("sign", SignUtils.sign(requestParams));
        addDisposable(apiService.deleteArticle(requestParams).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleResponse((RestBaseBean) o);
                    }

                    public void handleResponse(@NonNull RestBaseBean restBaseBean) {
                        if (getView() != null) {
                            if (restBaseBean.isRequestSuccess()) {
                                getView().showDeleteSuccess();
                            } else {
                                getView().showError(DELETE_ERROR_TYPE, restBaseBean.getMsg(), restBaseBean.getCode());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            getView().showError(DELETE_ERROR_TYPE, ExceptionMessages
                                    .toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
