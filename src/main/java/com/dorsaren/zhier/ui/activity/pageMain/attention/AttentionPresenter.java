/*
 * Issues the three network calls behind the attention page and reports each outcome to the view:
 * recommended users, following a user, and a page of followed items. Each call starts with
 * prepareParams, puts its own fields into requestParams, then signs the map and stores the result
 * under "sign". The sign entry must therefore be added last, or later fields would not be covered.
 * Requests run on the io scheduler and results arrive on the Android main thread, and each
 * subscription is handed to addDisposable. Successes go to a view callback, while transport errors
 * and unsuccessful bodies go to showError tagged with a TYPE_ constant.
 */
package com.dorsaren.zhier.ui.activity.pageMain.attention;

import com.dorsaren.zhier.model.RestBaseBean;
import com.dorsaren.zhier.mvp.BasePresenter;
import com.dorsaren.zhier.network.RetrofitClient;
import com.dorsaren.zhier.network.exception.ExceptionMessages;
import com.dorsaren.zhier.ui.api.ApiService;
import com.dorsaren.zhier.utils.SignUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class AttentionPresenter extends BasePresenter<AttentionContract.View> implements AttentionContract.Presenter{


    private ApiService apiService;

    /**
     * Request tags passed to showError so the view can tell which call failed. AttentionFragment
     * acts only on TYPE_ATTENTION.
     */
    public  static final int TYPE_RECOMMEND = 1;
    public  static final int TYPE_FOLLOW = 2;
    public  static final int TYPE_ATTENTION = 3;

    /**
     * The ApiService is created once per presenter from RetrofitClient.getInstance().
     */
    public AttentionPresenter(AttentionContract.View view) {
        super(view);
        apiService= RetrofitClient.getInstance().create(ApiService.class);
    }

    @Override
    public void release() {

    }


    /**
     * 推荐列表
     */
    @Override
    public void loadRecommendUsers(String master, int size) {
        // Sends page_size and master. The fragment calls this with 10 and "MASTER" when its first
        // followed page is empty.
        prepareParams();
        requestParams.put("page_size",size);
        requestParams.put("master",master);
        requestParams.put("sign", SignUtils.sign(requestParams));
        // subscribeOn moves the request to the io scheduler, and observeOn delivers results on the
        // main thread, where the view updates its widgets.
        addDisposable(apiService.getRandomMembers(requestParams)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RestBaseBean>() {
                    @Override public void onNext(@NonNull RestBaseBean restBaseBean) {
                        handleResponse(restBaseBean);
                    }

                    @Override public void onError(@NonNull Throwable e) {
                        // The view may be detached by the time a reply arrives, so each callback
                        // checks getView() and drops the result if it is null. Transport errors
                        // are reported with code -1 instead of a server code.
                        if (getView() != null) {
                            getView().showError(TYPE_RECOMMEND, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override public void onComplete() {
                    }

                    public void handleResponse(@NonNull RestBaseBean restBaseBean) {
                        if (getView() != null) {
                            // A body that arrives but is not a success goes to showError with the
                            // server's message and code.
                            if (restBaseBean.isRequestSuccess()) {
                                getView().showRecommendUsers(restBaseBean.getData());
                            } else {
                                getView().showError(TYPE_RECOMMEND, restBaseBean.getMsg(), restBaseBean.getCode());
                            }
                        }
                    }
                })
        );
    }

    @Override
    public void followUser(int target) {

        prepareParams();
        // Only target_member_id is added to the prepared parameters.
        requestParams.put("target_member_id",target);
        requestParams.put("sign", SignUtils.sign(requestParams));
        addDisposable(apiService.followMember(requestParams)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RestBaseBean>() {
                    @Override public void onNext(@NonNull RestBaseBean restBaseBean) {
                        handleResponse(restBaseBean);
                    }

                    @Override public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            getView().showError(TYPE_FOLLOW, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override public void onComplete() {
                    }

                    public void handleResponse(@NonNull RestBaseBean restBaseBean) {
                        if (getView() != null) {
                            if (restBaseBean.isRequestSuccess()) {
                                // A successful follow carries nothing for the view; it only
                                // removes the pending row.
                                getView().removeLoadingItem();
                            } else {
                                getView().showError(TYPE_FOLLOW, restBaseBean.getMsg(), restBaseBean.getCode());
                            }
                        }
                    }
                })
        );
    }

    /**
     * 获取关注列表
     */
    @Override
    public void loadAttentionPage(int size, int page) {
        prepareParams();
        requestParams.put("page_size", size);
        // page comes from the fragment's loadData, where it starts at 1.
        requestParams.put("page", page);
        requestParams.put("sign", SignUtils.sign(requestParams));
        addDisposable(apiService.getFollowedArticles(requestParams)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RestBaseBean>() {
                    @Override public void onNext(@NonNull RestBaseBean restBaseBean) {
                        handleResponse(restBaseBean);
                    }

                    @Override public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            getView().showError(TYPE_ATTENTION, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override public void onComplete() {
                    }

                    public void handleResponse(@NonNull RestBaseBean restBaseBean) {
                        if (getView() != null) {
                            if (restBaseBean.isRequestSuccess()) {
                                // The data is passed on untyped, and the fragment treats null or
                                // empty data as an empty page.
                                getView().showAttentionUsers(restBaseBean.getData());
                            } else {
                                getView().showError(TYPE_ATTENTION, restBaseBean.getMsg(), restBaseBean.getCode());
                            }
                        }
                    }
                })
        );
    }
}
