/*
 * Runs the main screen's three network requests (app version check, check-in status and
 * recommended users) and reports each result to the view. Each method fills the shared
 * requestParams map, signs it with SignUtils, sends a copy through ApiService on an IO thread and
 * observes the reply on the Android main thread. A successful RestBaseBean hands its data to a
 * view callback. A server-side failure or a thrown error goes to showError, tagged with request id
 * 1, 2 or 3 so the view can tell the calls apart. Results are dropped when getView() returns null.
 */
package com.dorsaren.zhier.ui.activity.main;

import android.text.TextUtils;

import java.util.HashMap;

import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.model.RestBaseBean;
import com.dorsaren.zhier.mvp.BasePresenter;
import com.dorsaren.zhier.network.RetrofitClient;
import com.dorsaren.zhier.network.exception.ExceptionMessages;
import com.dorsaren.zhier.ui.api.ApiService;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.PrefUtils;
import com.dorsaren.zhier.utils.SignUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

public class MainPresenter extends BasePresenter<MainContract.MainView> implements MainContract.MainPresenter {
    /**
     * These values equal the first argument passed to showError: 1 for the version check, 2 for
     * check-in status and 3 for recommended users.
     */
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    public static final int TYPE_THIRD = 3;
    /**
     * Built from the RetrofitClient singleton when the presenter is constructed, once per
     * presenter instance.
     */
    private ApiService apiService = RetrofitClient.getInstance().create(ApiService.class);

    public MainPresenter(MainContract.MainView view) {
        super(view);
    }

    @Override
    public void release() {

    }

    @Override
    public void checkAppVersion(String appVer, String channel) {
        // Clearing first keeps keys from an earlier request out of this request and out of its
        // signature.
        requestParams.clear();
        requestParams.put("platform", "ANDROID");
        requestParams.put("time", PrefUtils.getServerTime());
        requestParams.put("version", appVer);
        // The channel is sent only when it is non-null and non-empty; otherwise the key is absent
        // and is not part of the signature.
        if (channel != null && !TextUtils.isEmpty(channel)) {
            requestParams.put("channel", channel);
        }
        // The sign is added last, so it is computed over platform, time, version and channel but
        // not over itself.
        requestParams.put("sign", SignUtils.sign(requestParams));
        // A copy is sent because the next call clears and refills requestParams while this request
        // may still be pending.
        addDisposable(apiService.getVersion(new HashMap<>(requestParams))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver() {
                    public void onNext(@NonNull Object s) {
                        handleHomeResult((RestBaseBean) s);
                    }

                    public void handleHomeResult(@NonNull RestBaseBean bean) {
                        if (getView() != null) {
                            // isRequestSuccess chooses between the data callback and showError
                            // with the server's own message and code.
                            if (bean.isRequestSuccess()) {
                                getView().onAppVersionLoaded(bean.getData());
                            } else {
                                getView().showError(1, bean.getMsg(), bean.getCode());
                            }
                        }
                    }

                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            // Thrown errors carry no server code, so -1 is passed and
                            // ExceptionMessages turns the throwable into user-facing text.
                            getView().showError(1, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void refreshData() {
        // prepareParams sets up the map for this call, and the signature is then computed over
        // whatever it left there.
        prepareParams();
        requestParams.put("sign", SignUtils.sign(requestParams));
        addDisposable(apiService.getCheckinStatus(new HashMap<>(requestParams))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver() {
                    public void onNext(@NonNull Object s) {
                        handleFollowResult((RestBaseBean) s);
                    }

                    public void handleFollowResult(@NonNull RestBaseBean bean) {
                        if (getView() != null) {
                            if (bean.isRequestSuccess()) {
                                getView().onBlankResult(bean.getData());
                            } else {
                                getView().showError(2, bean.getMsg(), bean.getCode());
                            }
                        }
                    }

                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            LogUtils.log("------onError");
                            getView().showError(2, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void loadRecommendUsers(String master, int pageSize) {
        requestParams.clear();
        // The stored user's member_id and token are read directly, so this request assumes
        // UserPrefs holds a user.
        requestParams.put("member_id", UserPrefs.getInstance().getUser().getMember_id());
        requestParams.put("token", UserPrefs.getInstance().getUser().getToken());
        requestParams.put("time", PrefUtils.getServerTime());
        requestParams.put("page_size", pageSize);
        requestParams.put("master", master);
        requestParams.put("sign", SignUtils.sign(requestParams));
        addDisposable(apiService.getRandomMembers(new HashMap<>(requestParams))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver() {
                    public void onNext(@NonNull Object s) {
                        handleMasterResult((RestBaseBean) s);
                    }

                    public void handleMasterResult(@NonNull RestBaseBean bean) {
                        if (getView() != null) {
                            if (bean.isRequestSuccess()) {
                                getView().onRecommendUsersLoaded(bean.getData());
                            } else {
                                getView().showError(3, bean.getMsg(), bean.getCode());
                            }
                        }
                    }

                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            getView().showError(3, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    public void onComplete() {

                    }
                }));
    }
}
