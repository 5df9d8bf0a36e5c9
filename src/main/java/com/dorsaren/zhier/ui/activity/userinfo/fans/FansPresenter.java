/*
 * Runs the fans screen's two network calls, loading one page of fans and following a member, and
 * reports results to the view. Each call builds the request parameters, signs them, runs the
 * request on the io scheduler and delivers the reply on the Android main thread. Replies are cast
 * to RestBaseBean. Success goes to onFansLoaded or onFollowSuccess, while server errors and thrown
 * errors go to showError tagged with TYPE_FANS or TYPE_FOLLOW. Subscriptions are handed to
 * addDisposable.
 */
package com.dorsaren.zhier.ui.activity.userinfo.fans;

import com.dorsaren.zhier.model.RestBaseBean;
import com.dorsaren.zhier.mvp.BasePresenter;
import com.dorsaren.zhier.network.RetrofitClient;
import com.dorsaren.zhier.network.exception.ExceptionMessages;
import com.dorsaren.zhier.ui.api.ApiService;
import com.dorsaren.zhier.utils.SignUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

public class FansPresenter extends BasePresenter<FansContract.View> implements FansContract
        .Presenter {
    /**
     * Tags passed to showError so the view can tell a failed page load from a failed follow;
     * FansActivity only changes its list for TYPE_FANS.
     */
    public static final int TYPE_FANS = 1;
    public static final int TYPE_FOLLOW = 2;

    private ApiService apiService = RetrofitClient.getInstance().create(ApiService.class);


    public FansPresenter(FansContract.View view) {
        super(view);
    }

    @Override
    public void release() {

    }

    @Override
    public void loadFans( int pageSize, int page) {
        // prepareParams runs first and sign is added last, so the signature is computed over
        // page_size and page as well.
        prepareParams();
        requestParams.put("page_size", pageSize);
        requestParams.put("page",page);
        requestParams.put("sign", SignUtils.sign(requestParams));
        addDisposable(apiService.getFans(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(@NonNull Object response) {
                        handleResponse((RestBaseBean) response);
                    }

                    public void handleResponse(@NonNull RestBaseBean bean) {
                        // When getView() returns null the reply is dropped without any callback.
                        if (getView() != null) {
                            if (bean.isRequestSuccess()) {
                                getView().onFansLoaded(bean.getData());
                            } else {
                                getView().showError(TYPE_FANS, bean.getMsg(), bean.getCode());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            // Thrown errors carry no server code, so -1 is passed along with a
                            // user-facing message.
                            getView().showError(TYPE_FANS,
                                    ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void follow(int memberId) {
        prepareParams();
        // target_member_id joins the parameters before signing, as in loadFans.
        requestParams.put("target_member_id", memberId);
        requestParams.put("sign", SignUtils.sign(requestParams));
        addDisposable(apiService.followMember(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(@NonNull Object response) {
                        handleResponse((RestBaseBean) response);
                    }

                    public void handleResponse(@NonNull RestBaseBean bean) {
                        if (getView() != null) {
                            if (bean.isRequestSuccess()) {
                                // The view reloads page 1 on this callback to show the new follow
                                // state.
                                getView().onFollowSuccess();
                            } else {
                                getView().showError(TYPE_FOLLOW, bean.getMsg(), bean.getCode());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            getView().showError(TYPE_FOLLOW,
                                    ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

}
