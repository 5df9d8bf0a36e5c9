/*
 * Implements the user center presenter with RxJava and the Retrofit ApiService. Each public method
 * fills the shared requestParams map, signs it, sends a copy to one endpoint on the io scheduler
 * and handles the reply on the Android main thread. Successful replies go to a different view
 * callback per request: onSuccess, onFollowSuccess or onListLoaded. Server errors and transport
 * errors both go to showError, with a request code that tells the three requests apart. Every
 * callback checks getView() for null first, so a reply that arrives after the view is gone is
 * dropped.
 */
package com.dorsaren.zhier.ui.activity.userinfo.userCenter;

import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.model.RestBaseBean;
import com.dorsaren.zhier.mvp.BasePresenter;
import com.dorsaren.zhier.network.RetrofitClient;
import com.dorsaren.zhier.network.exception.ExceptionMessages;
import com.dorsaren.zhier.ui.activity.userinfo.userCenter.UserCenterContract.Presenter;
import com.dorsaren.zhier.ui.activity.userinfo.userCenter.UserCenterContract.View;
import com.dorsaren.zhier.ui.api.ApiService;
import com.dorsaren.zhier.utils.PrefUtils;
import com.dorsaren.zhier.utils.SignUtils;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;

public class UserCenterPresenter extends BasePresenter<View> implements Presenter {
    /**
     * These codes are passed to showError so the view can tell which of the three requests failed;
     * their values only need to differ.
     */
    private static final int REQUEST_INFO = 0x02;
    private static final int REQUEST_FOLLOW = 0x01;
    private static final int REQUEST_ARTICLES = 0x03;
    /**
     * Each presenter builds one service instance from the shared Retrofit client.
     */
    private ApiService apiService = RetrofitClient.getInstance().create(ApiService.class);

    public UserCenterPresenter(View uiHomeView) {
        super(uiHomeView);
    }


    @Override
    public void release() {

    }

    @Override
    public void loadUserInfo(int userId) {
        // All three methods share requestParams, so it is cleared first to drop keys left over
        // from an earlier request.
        requestParams.clear();
        requestParams.put("target_member_id", userId);
        // Member id and token are sent only when someone is logged in, so a guest request carries
        // just the target id, the time and the sign.
        if (UserPrefs.getInstance().isLoggedIn()) {
            requestParams.put("member_id", UserPrefs.getInstance().getMemberId());
            requestParams.put("token", UserPrefs.getInstance().getUser().getToken());
        }
        requestParams.put("time", PrefUtils.getServerTime());
        // The sign is computed over every entry put so far, so it must remain the last put; any
        // key added after it would not be covered.
        requestParams.put("sign", SignUtils.sign(requestParams));
        // A copy of the map is sent, so the next call's clear() cannot change the parameters this
        // request holds.
        io.reactivex.observers.DisposableObserver disposable = apiService.getMemberInfo(new HashMap<>(requestParams))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        // The cast assumes the endpoint emits RestBaseBean objects.
                        handleResponse((RestBaseBean) o);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            // Transport failures carry -1 as the code, while server errors pass
                            // the server's own code.
                            getView().showError(REQUEST_INFO, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(@NonNull RestBaseBean bean) {
                        if (getView() != null) {
                            // A reply can arrive yet still report failure. isRequestSuccess
                            // decides between the data callback and showError with the server's
                            // message and code.
                            if (bean.isRequestSuccess()) {
                                getView().onSuccess(bean.getData());
                            } else {
                                getView().showError(REQUEST_INFO, bean.getMsg(), bean.getCode());
                            }
                        }
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void followOrUnfollow(int userId, String operative) {
        // Unlike the other two methods, this one starts from prepareParams instead of clear(). The
        // sign then covers whatever that filled in plus the target id.
        prepareParams();
        requestParams.put("target_member_id", userId);
        requestParams.put("sign", SignUtils.sign(requestParams));
        // Only the exact string ADD selects follow, and any other value, including other casing,
        // unfollows. A null operative throws NullPointerException before any request is sent.
        io.reactivex.observers.DisposableObserver disposable = (operative.equals("ADD")
                ? apiService.followMember(new HashMap<>(requestParams))
                : apiService.unfollowMember(new HashMap<>(requestParams)))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleResponse((RestBaseBean) o);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            getView().showError(REQUEST_FOLLOW, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(@NonNull RestBaseBean bean) {
                        if (getView() != null) {
                            if (bean.isRequestSuccess()) {
                                // A follow success carries no data; the view only learns that the
                                // change went through.
                                getView().onFollowSuccess();
                            } else {
                                getView().showError(REQUEST_FOLLOW, bean.getMsg(), bean.getCode());
                            }
                        }
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void loadArticles(int userId, String order, String type, int pageSize, int pageId) {
        // No member id or token is added here, so the article request is the same for guests and
        // logged-in users. For example, loadArticles(7, order, type, 20, 1) sends target_member_id
        // 7, page_size 20 and page 1, plus time, order, type and the sign.
        requestParams.clear();
        requestParams.put("target_member_id", userId);
        requestParams.put("time", PrefUtils.getServerTime());
        requestParams.put("order", order);
        requestParams.put("type", type);
        requestParams.put("page_size", pageSize);
        requestParams.put("page", pageId);
        // As in loadUserInfo, the sign goes in after every other key.
        requestParams.put("sign", SignUtils.sign(requestParams));
        io.reactivex.observers.DisposableObserver disposable = apiService.getArticles(new HashMap<>(requestParams))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleResponse((RestBaseBean) o);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            getView().showError(REQUEST_ARTICLES, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(@NonNull RestBaseBean bean) {
                        if (getView() != null) {
                            if (bean.isRequestSuccess()) {
                                // The list payload reaches the view untyped, and parsing it is
                                // left to onListLoaded.
                                getView().onListLoaded(bean.getData());
                            } else {
                                getView().showError(REQUEST_ARTICLES, bean.getMsg(), bean.getCode());
                            }
                        }
                    }
                });
        addDisposable(disposable);
    }

}
