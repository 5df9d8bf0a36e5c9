/*
 * Presenter for the member's own page: it sends four signed requests through ApiService (member
 * info, article list, article delete and share report) and routes each result to the MineView.
 * Each method fills the shared requestParams map and adds a sign computed over the entries already
 * in it. It then subscribes on the io scheduler and delivers results on the Android main thread,
 * handing the subscription to addDisposable. Every callback checks getView() for null before
 * touching the view. A success calls the matching view callback; a failure calls showError with
 * the request's TYPE code plus either the server message and code, or an ExceptionMessages text
 * and -1.
 */
package com.dorsaren.zhier.ui.activity.pageMine;

import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.model.RestBaseBean;
import com.dorsaren.zhier.mvp.BasePresenter;
import com.dorsaren.zhier.network.RetrofitClient;
import com.dorsaren.zhier.network.exception.ExceptionMessages;
import com.dorsaren.zhier.ui.api.ApiService;
import com.dorsaren.zhier.utils.PrefUtils;
import com.dorsaren.zhier.utils.SignUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class MinePresenter extends BasePresenter<MineContract.MineView> implements MineContract.MinePresenter {

    // Request codes passed back to the view's showError
    private static final int TYPE_USER_INFO = 1;
    private static final int TYPE_ARTICLE_LIST = 2;
    private static final int TYPE_DELETE = 3;
    /**
     * This is the code reportShare sends with its errors.
     */
    private static final int TYPE_TAG = 4;
    /**
     * Built once per presenter in the constructor from the RetrofitClient instance.
     */
    private ApiService mineApi;

    public MinePresenter(MineContract.MineView view) {
        super(view);
        mineApi = RetrofitClient.getInstance().create(ApiService.class);
    }

    /**
     * Left empty; the subscriptions are handed to addDisposable instead.
     */
    @Override
    public void release() {

    }

    @Override
    public void loadUserInfo() {
        // requestParams is reused across calls, so it is cleared first to keep one request's keys
        // out of the next.
        requestParams.clear();
        // The target is the logged-in member's own id, so this loads the current user's info.
        requestParams.put("target_member_id", UserPrefs.getInstance().getMemberId());
        requestParams.put("time", PrefUtils.getServerTime());
        requestParams.put("token", UserPrefs.getInstance().getUser().getToken());
        // sign must be added last, because SignUtils.sign reads the map as filled so far; a key
        // put after it would not be part of the signature.
        requestParams.put("sign", SignUtils.sign(requestParams));

        Observable<RestBaseBean> observable = mineApi.getMemberInfo(requestParams);
        // The network call runs on io, and observeOn moves delivery to the main thread so the view
        // can be updated directly.
        addDisposable(observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RestBaseBean>() {
                    @Override
                    public void onNext(@NonNull RestBaseBean dataResultBean) {
                        handleResponse(dataResultBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            // -1 marks an error raised by the request stream, as distinct from a
                            // code returned by the server.
                            getView().showError(TYPE_USER_INFO, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(@NonNull RestBaseBean resultBean) {
                        if (getView() != null) {
                            // isRequestSuccess decides between handing the data to the view and
                            // reporting the server's message and code.
                            if (resultBean.isRequestSuccess()) {
                                getView().onUserInfoLoaded(resultBean.getData());
                            } else {
                                getView().showError(TYPE_USER_INFO, resultBean.getMsg(), resultBean.getCode());
                            }
                        }
                    }
                }));
    }

    @Override
    public void loadArticles(String order, String type, int pageSize, int page) {
        requestParams.clear();
        requestParams.put("target_member_id", UserPrefs.getInstance().getMemberId());
        requestParams.put("time", PrefUtils.getServerTime());
        requestParams.put("order", order);
        requestParams.put("type", type);
        requestParams.put("page_size", pageSize);
        requestParams.put("page", page);
        requestParams.put("sign", SignUtils.sign(requestParams));

        Observable<RestBaseBean> observable = mineApi.getArticles(requestParams);
        addDisposable(observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RestBaseBean>() {
                    @Override
                    public void onNext(@NonNull RestBaseBean dataResultBean) {
                        handleResponse(dataResultBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            getView().showError(TYPE_ARTICLE_LIST, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(@NonNull RestBaseBean resultBean) {
                        if (getView() != null) {
                            if (resultBean.isRequestSuccess()) {
                                // Errors from this request are reported under TYPE_ARTICLE_LIST,
                                // so the view can tell them apart from user-info failures.
                                getView().onTypesLoaded(resultBean.getData());
                            } else {
                                getView().showError(TYPE_ARTICLE_LIST, resultBean.getMsg(), resultBean.getCode());
                            }
                        }
                    }
                }));
    }

    @Override
    public void deleteArticle(int articleId) {
        // Base parameters come from prepareParams here instead of being filled inline, and
        // article_id is added before signing so the signature covers it.
        prepareParams();
        requestParams.put("article_id", articleId);
        requestParams.put("sign", SignUtils.sign(requestParams));

        Observable<RestBaseBean> observable = mineApi.deleteArticle(requestParams);
        addDisposable(observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RestBaseBean>() {
                    @Override
                    public void onNext(@NonNull RestBaseBean dataResultBean) {
                        handleResponse(dataResultBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            getView().showError(TYPE_DELETE, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(@NonNull RestBaseBean resultBean) {
                        if (getView() != null) {
                            if (resultBean.isRequestSuccess()) {
                                // No data is passed back; the view is only told that the delete
                                // succeeded.
                                getView().onDeleteSuccess();
                            } else {
                                getView().showError(TYPE_DELETE, resultBean.getMsg(), resultBean.getCode());
                            }
                        }
                    }
                }));
    }

    @Override
    public void reportShare(String type) {
        prepareParams();
        requestParams.put("type", type);
        requestParams.put("sign", SignUtils.sign(requestParams));

        Observable<RestBaseBean> observable = mineApi.postShareCallback(requestParams);
        addDisposable(observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RestBaseBean>() {
                    @Override
                    public void onNext(@NonNull RestBaseBean dataResultBean) {
                        handleResponse(dataResultBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            getView().showError(TYPE_TAG, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(@NonNull RestBaseBean resultBean) {
                        if (getView() != null) {
                            if (resultBean.isRequestSuccess()) {
                                // Success carries no data; onShareCallbackSuccess is only a signal
                                // to the view.
                                getView().onShareCallbackSuccess();
                            } else {
                                getView().showError(TYPE_TAG, resultBean.getMsg(), resultBean.getCode());
                            }
                        }
                    }
                }));
    }
}
