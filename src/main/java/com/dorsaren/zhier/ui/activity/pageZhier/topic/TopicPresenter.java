/*
 * Fetches a topic's posts and its detail for a TopicView. Each request fills the shared
 * requestParams map, signs it, runs the call on the io scheduler and delivers the result on
 * Android's main thread. A successful response goes to showTopicList or showTopicDetail, and a
 * failed response or a thrown error goes to showError, tagged with LIST_ERROR_CODE or
 * DETAIL_ERROR_CODE. Each subscription is handed to addDisposable, and every callback is skipped
 * when getView() returns null.
 */
package com.dorsaren.zhier.ui.activity.pageZhier.topic;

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

public class TopicPresenter extends BasePresenter<TopicContract.TopicView> implements TopicContract.TopicPresenterContract {

    /**
     * Passed as showError's first argument so the view can tell a list failure (1) from a detail
     * failure (2); TopicActivity acts only on 1.
     */
    public static final int LIST_ERROR_CODE = 1;
    public static final int DETAIL_ERROR_CODE = 2;

    private ApiService apiService;

    public TopicPresenter(TopicContract.TopicView view) {
        super(view);
        // The service is created once per presenter from RetrofitClient.getInstance().
        apiService = RetrofitClient.getInstance().create(ApiService.class);
    }

    @Override
    public void requestTopicList(int topicId, String order, String type, int pageSize, int pageNumber) {
        // requestParams is shared by both requests, so it is cleared first; otherwise keys from
        // the previous call would also be sent and signed.
        requestParams.clear();
        requestParams.put("topic_id", topicId);
        requestParams.put("time", PrefUtils.getServerTime());
        requestParams.put("order", order);
        requestParams.put("type", type);
        requestParams.put("page_size", pageSize);
        requestParams.put("page", pageNumber);
        // The signature goes in last, after SignUtils.sign has read the map holding the other six
        // entries.
        requestParams.put("sign", SignUtils.sign(requestParams));

        addDisposable(apiService.getArticles(requestParams)

                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RestBaseBean>() {
                    @Override
                    public void onNext(@NonNull RestBaseBean restBaseBean) {
                        handleResponse(restBaseBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            // Transport errors carry no server code, so -1 is passed, and the
                            // message comes from ExceptionMessages.
                            getView().showError(LIST_ERROR_CODE, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(@NonNull RestBaseBean bean) {
                        if (getView() != null) {
                            // A response that reports failure sends the server's message and code
                            // to showError in place of data.
                            if (bean.isRequestSuccess()) {
                                getView().showTopicList(bean.getData());
                            } else {
                                getView().showError(LIST_ERROR_CODE, bean.getMsg(), bean.getCode());
                            }
                        }
                    }
                }));
    }

    @Override
    public void requestTopicDetail(int topicId) {
        requestParams.clear();
        // Same pattern as the list request, with only time and topic_id signed; failures are
        // tagged DETAIL_ERROR_CODE.
        requestParams.put("time", PrefUtils.getServerTime());
        requestParams.put("topic_id", topicId);
        requestParams.put("sign", SignUtils.sign(requestParams));

        addDisposable(apiService.getTopicDetail(requestParams)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RestBaseBean>() {
                    @Override
                    public void onNext(@NonNull RestBaseBean restBaseBean) {
                        handleResponse(restBaseBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            getView().showError(DETAIL_ERROR_CODE, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(@NonNull RestBaseBean bean) {
                        if (getView() != null) {
                            if (bean.isRequestSuccess()) {
                                getView().showTopicDetail(bean.getData());
                            } else {
                                getView().showError(DETAIL_ERROR_CODE, bean.getMsg(), bean.getCode());
                            }
                        }
                    }
                }));
    }

    @Override
    public void release() {

    }
}
