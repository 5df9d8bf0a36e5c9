/*
 * Sends the evaluating screen's four network requests and routes each reply to the view. Every
 * request clears the shared requestParams map, adds a server time and its own fields, and last
 * adds a signature computed over the map. It then subscribes on the io scheduler and observes
 * results on the Android main thread. A successful reply's data goes to the matching view
 * callback. A failed reply or a thrown error goes to showError, tagged with one of the TYPE
 * constants and with code -1 for thrown errors; each reply is dropped when getView() returns null.
 */
package com.dorsaren.zhier.ui.activity.pageZhier.evaluating;

import com.dorsaren.zhier.model.RestBaseBean;
import com.dorsaren.zhier.mvp.BasePresenter;
import com.dorsaren.zhier.network.RetrofitClient;
import com.dorsaren.zhier.network.exception.ExceptionMessages;
import com.dorsaren.zhier.ui.api.ApiService;
import com.dorsaren.zhier.utils.PrefUtils;
import com.dorsaren.zhier.utils.SignUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

/**
 * <p>Description 获取网络</p>
 */
public class EvaluatingPresenter extends BasePresenter<EvaluatingContract.View> implements EvaluatingContract.Presenter {

    /**
     * Passed as the type argument of showError so the view can tell failures apart; the activity
     * acts only on TYPE_CIRCLE_LIST.
     */
    public static final int TYPE_CIRCLE_LIST = 1;           // 圈子列表
    public static final int TYPE_RECOMMEND_TAGS = 2;        // 推荐标签
    public static final int TYPE_BANNER_DETAIL = 3;         // 头部的图标和图片
    public static final int TYPE_OFFICIAL_LIST = 4;         // 官方成员列表

    private ApiService apiService;

    public EvaluatingPresenter(EvaluatingContract.View view) {
        super(view);
        // One ApiService per presenter, created from the shared Retrofit client.
        this.apiService = RetrofitClient.getInstance().create(ApiService.class);
    }

    @Override
    public void release() {
    }

    // ======================================= 获取网络 =========================================

    /**
     * 获取列表数据
     */
    public void loadCircleList(int officialTagId, int circleTagId, String order, String type, int pageSize, int curPage) {
        // Cleared first because the same map serves all four requests.
        requestParams.clear();
        // Zero ids are left out entirely, so e.g. the all tab with id 0 sends no tag_id.
        if (officialTagId != 0) {
            requestParams.put("tag_id", officialTagId);
        }
        if (circleTagId != 0) {
            requestParams.put("target_member_id", circleTagId);
        }
        requestParams.put("time", PrefUtils.getServerTime());
        requestParams.put("order", order);
        requestParams.put("type", type);
        requestParams.put("page_size", pageSize);
        requestParams.put("page", curPage);
        // The signature is added last so it covers every parameter above; a parameter added after
        // this line would not be part of it.
        requestParams.put("sign", SignUtils.sign(requestParams));
        addDisposable(apiService.getArticles(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        // Each reply is cast to RestBaseBean; isRequestSuccess decides between the
                        // data callback and showError with the server's message and code.
                        handleResult((RestBaseBean) o);
                    }

                    public void handleResult(@NonNull RestBaseBean model) {
                        if (getView() != null) {
                            if (model.isRequestSuccess()) {
                                getView().onDataLoaded(model.getData());
                            } else {
                                getView().showError(TYPE_CIRCLE_LIST, model.getMsg(), model.getCode());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            // Transport or parsing errors carry code -1 and a message built from
                            // the throwable.
                            getView().showError(TYPE_CIRCLE_LIST, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * 推荐标签(圈子页面)
     */
    public void loadRecommendTags() {
        // Only the time and signature are sent for the tag list.
        requestParams.clear();
        requestParams.put("time", PrefUtils.getServerTime());
        requestParams.put("sign", SignUtils.sign(requestParams));
        addDisposable(apiService.getRecommendedTags(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleResult((RestBaseBean) o);
                    }

                    public void handleResult(@NonNull RestBaseBean model) {
                        if (getView() != null) {
                            if (model.isRequestSuccess()) {
                                getView().onRecommendTagsLoaded(model.getData());
                            } else {
                                getView().showError(TYPE_RECOMMEND_TAGS, model.getMsg(), model.getCode());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            getView().showError(TYPE_RECOMMEND_TAGS, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * 获取官方成员列表  (官方评测区)
     */
    public void loadOfficialList(String mark) {
        requestParams.clear();
        requestParams.put("time", PrefUtils.getServerTime());
        requestParams.put("master", mark);
        // Fixed to the first page of 10 members; this list is never paged further.
        requestParams.put("page", 1);
        requestParams.put("page_size", 10);
        requestParams.put("sign", SignUtils.sign(requestParams));
        addDisposable(apiService.getMember(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleResult((RestBaseBean) o);
                    }

                    public void handleResult(@NonNull RestBaseBean model) {
                        if (getView() != null) {
                            if (model.isRequestSuccess()) {
                                getView().onOfficialListLoaded(model.getData());
                            } else {
                                getView().showError(TYPE_OFFICIAL_LIST, model.getMsg(), model.getCode());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            getView().showError(TYPE_OFFICIAL_LIST, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * 获取圈子评测区的详情 （ 圈子 和 官方圈子）
     */
    public void loadBannerDetail(int type) {
        requestParams.clear();
        requestParams.put("time", PrefUtils.getServerTime());
        requestParams.put("sign", SignUtils.sign(requestParams));

        // 1：圈子页面
        addDisposable((type == 1 ? apiService.getCoterieDescription(requestParams)
                : apiService.getOfficialMasterDescription(requestParams))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleResult((RestBaseBean) o);
                    }

                    public void handleResult(@NonNull RestBaseBean model) {
                        if (getView() != null) {
                            if (model.isRequestSuccess()) {
                                getView().onBannerDetailLoaded(model.getData());
                            } else {
                                getView().showError(TYPE_BANNER_DETAIL, model.getMsg(), model.getCode());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            getView().showError(TYPE_BANNER_DETAIL, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
