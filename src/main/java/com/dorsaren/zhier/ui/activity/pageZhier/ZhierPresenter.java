/*
 * Issues four signed network requests for the Zhier page and routes each outcome to
 * PageZhierContract.View. Each request method fills the requestParams map inherited from the base
 * presenter, signs it, and subscribes to an ApiService call on the IO scheduler with callbacks
 * delivered on the Android main thread. A success hands bean.getData() to a view method specific
 * to that request. A server-side failure or a thrown error goes to showError, tagged with one of
 * the TYPE_ constants so the view can tell the requests apart. Because requestParams is reused
 * across calls, each method starts with prepareParams() or clear() before adding its own keys.
 */
package com.dorsaren.zhier.ui.activity.pageZhier;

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
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ZhierPresenter extends BasePresenter<PageZhierContract.View> implements PageZhierContract.Presenter {

    /**
     * Retrofit proxy created once per presenter from the shared RetrofitClient; all four request
     * methods go through it.
     */
    private ApiService apiService = RetrofitClient.getInstance().create(ApiService.class);

    /**
     * Tags passed as the first argument of showError to identify which request failed: 1 for
     * loadTopicList, 2 for followUser, 3 for loadRecommendPage and 4 for loadModules.
     */
    public static final int TYPE_MASTER_PAGES = 1;
    public static final int TYPE_FOLLOW = 2;
    public static final int TYPE_RECOMMEND = 3;
    public static final int TYPE_POSITION = 4;

    public ZhierPresenter(PageZhierContract.View view) {
        super(view);
    }

    /**
     * Nothing is released here; every subscription is handed to addDisposable instead.
     */
    @Override
    public void release() {

    }

    /**
     * Requests members through getRandomMembers, sending page_size and master on top of whatever
     * prepareParams puts in the map, and passes the data to showRecommendUsers.
     */
    @Override
    public void loadTopicList(String master, int pageSize) {
        prepareParams();
        requestParams.put("page_size", pageSize);
        requestParams.put("master", master);
        // The signature is computed after every other key is in place and before the sign key
        // itself is added, so it covers exactly the other entries; a key added after this line
        // would go unsigned.
        requestParams.put("sign", SignUtils.sign(requestParams));

        // A new HashMap copy is sent, so the request holds its own snapshot and a later call that
        // refills requestParams cannot change it. Network work runs on the IO scheduler and
        // callbacks run on the main thread, where the view can be touched.
        DisposableObserver disposableObserver = apiService.getRandomMembers(new HashMap<>(requestParams))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        // The stream is raw, so each emission is cast to RestBaseBean before it is
                        // handled.
                        handleResult((RestBaseBean) o);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Transport or parsing errors carry no server code, so -1 is passed; the
                        // null check skips the view call when getView() returns null.
                        if (getView() != null) {
                            getView().showError(TYPE_MASTER_PAGES, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    // isRequestSuccess decides between delivering the data and reporting the
                    // server's own msg and code.
                    public void handleResult(@NonNull RestBaseBean bean) {
                        if (getView() != null) {
                            if (bean.isRequestSuccess()) {
                                getView().showRecommendUsers(bean.getData());
                            } else {
                                getView().showError(TYPE_MASTER_PAGES, bean.getMsg(), bean.getCode());
                            }
                        }
                    }
                });
        // Registers the subscription with the base presenter; without this call nothing here keeps
        // a handle to dispose the in-flight request.
        addDisposable(disposableObserver);
    }


    /**
     * Sends a follow request for targetMemberId. Success carries no data to show and only tells
     * the view to remove its loading view.
     */
    @Override
    public void followUser(int targetMemberId) {
        prepareParams();
        requestParams.put("target_member_id", targetMemberId);
        requestParams.put("sign", SignUtils.sign(requestParams));

        DisposableObserver disposableObserver = apiService.followMember(new HashMap<>(requestParams))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleResult((RestBaseBean) o);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            getView().showError(TYPE_FOLLOW, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(@NonNull RestBaseBean bean) {
                        if (getView() != null) {
                            if (bean.isRequestSuccess()) {
                                getView().removeLoadingView();
                            } else {
                                getView().showError(TYPE_FOLLOW, bean.getMsg(), bean.getCode());
                            }
                        }
                    }
                });
        addDisposable(disposableObserver);
    }

    /**
     * Fetches recommended topics through getTopics. Unlike the first two methods, it clears the
     * map and adds time from PrefUtils.getServerTime itself, then page_size, page and recommend=1.
     */
    @Override
    public void loadRecommendPage(int count, int page) {
        requestParams.clear();
        requestParams.put("time", PrefUtils.getServerTime());
        requestParams.put("page_size", count);
        requestParams.put("page", page);
        requestParams.put("recommend", 1);
        requestParams.put("sign", SignUtils.sign(requestParams));

        DisposableObserver disposableObserver = apiService.getTopics(new HashMap<>(requestParams))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleResult((RestBaseBean) o);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            getView().showError(TYPE_RECOMMEND, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(@NonNull RestBaseBean bean) {
                        if (getView() != null) {
                            if (bean.isRequestSuccess()) {
                                getView().showTopics(bean.getData());
                            } else {
                                getView().showError(TYPE_RECOMMEND, bean.getMsg(), bean.getCode());
                            }
                        }
                    }
                });
        addDisposable(disposableObserver);
    }

    /**
     * Fetches banner modules for the given position through getBanners and passes the data to
     * showBanner; failures are tagged TYPE_POSITION.
     */
    @Override
    public void loadModules(String position) {
        requestParams.clear();
        requestParams.put("time", PrefUtils.getServerTime());
        requestParams.put("position", position);
        requestParams.put("sign", SignUtils.sign(requestParams));

        DisposableObserver disposableObserver = apiService.getBanners(new HashMap<>(requestParams))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleResult((RestBaseBean) o);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            getView().showError(TYPE_POSITION, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(@NonNull RestBaseBean bean) {
                        if (getView() != null) {
                            if (bean.isRequestSuccess()) {
                                getView().showBanner(bean.getData());
                            } else {
                                getView().showError(TYPE_POSITION, bean.getMsg(), bean.getCode());
                            }
                        }
                    }
                });
        addDisposable(disposableObserver);
    }

}
