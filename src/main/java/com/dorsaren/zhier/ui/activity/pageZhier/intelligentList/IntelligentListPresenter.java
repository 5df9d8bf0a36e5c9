/*
 * Sends the recommended-member list and follow requests through ApiService and reports the results
 * to the view. Each call fills requestParams after prepareParams and adds a signature over those
 * parameters last. The request runs on the io scheduler, and results are delivered on the Android
 * main thread. Responses that pass isRequestSuccess go to showList or showFollowSuccess. Failed
 * responses and thrown errors go to showError, tagged with TYPE_LIST or TYPE_FOLLOW so the view
 * knows which request failed.
 */
package com.dorsaren.zhier.ui.activity.pageZhier.intelligentList;

import com.dorsaren.zhier.model.RestBaseBean;
import com.dorsaren.zhier.mvp.BasePresenter;
import com.dorsaren.zhier.network.RetrofitClient;
import com.dorsaren.zhier.network.exception.ExceptionMessages;
import com.dorsaren.zhier.ui.api.ApiService;
import com.dorsaren.zhier.utils.SignUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

public class IntelligentListPresenter extends BasePresenter<IntelligentListContract.View> implements IntelligentListContract.Presenter {

    /**
     * Tags passed to showError; the activity rolls back its paging state only for TYPE_LIST.
     */
    public static final int TYPE_LIST = 1;

    public static final int TYPE_FOLLOW = 2;
    /**
     * Created once per presenter from RetrofitClient.getInstance().
     */
    private ApiService apiService = RetrofitClient.getInstance().create(ApiService.class);


    public IntelligentListPresenter(IntelligentListContract.View view) {
        super(view);
    }

    @Override
    public void release() {

    }

    @Override
    public void loadList(String master,int page,int pageSize) {
        // The three list keys are added after prepareParams. sign is put last, so the signature is
        // computed over every other key already in the map.
        prepareParams();
        requestParams.put("master", master);
        requestParams.put("page_size", pageSize);
        requestParams.put("page", page);
        requestParams.put("sign", SignUtils.sign(requestParams));
        // Work is subscribed on io and observed on the main thread, so the view methods run on the
        // main thread. The subscription is registered through addDisposable.
        addDisposable(apiService.getRecommendedMembers(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(@NonNull Object response) {
                        // The observer is untyped, so this cast is where the response is treated
                        // as a RestBaseBean.
                        handleResponse((RestBaseBean) response);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A null view means the screen is gone and the result is dropped. The code
                        // -1 marks a thrown error rather than a server code.
                        if (getView() != null) {
                            getView().showError(TYPE_LIST, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(@NonNull RestBaseBean response) {
                        if (getView() != null) {
                            // On success only the data payload is passed on, still untyped, for
                            // the view to parse.
                            if (response.isRequestSuccess()) {
                                getView().showList(response.getData());
                            } else {
                                getView().showError(TYPE_LIST, response.getMsg(), response.getCode());
                            }
                        }
                    }
                }));
    }

    @Override
    public void followUser(final int targetId,final int position) {
        prepareParams();
        requestParams.put("target_member_id", targetId);
        // The signature is again computed last, over the base parameters plus target_member_id.
        requestParams.put("sign", SignUtils.sign(requestParams));
        addDisposable(apiService.followMember(requestParams)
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
                        if (getView() != null) {
                            getView().showError(TYPE_FOLLOW, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(@NonNull RestBaseBean response) {
                        if (getView() != null) {
                            if (response.isRequestSuccess()) {
                                // position is the adapter index from the tap, returned unchanged
                                // so the view removes that same row.
                                getView().showFollowSuccess(position);
                            } else {
                                getView().showError(TYPE_FOLLOW, response.getMsg(), response.getCode());
                            }
                        }
                    }
                }));
    }



}
