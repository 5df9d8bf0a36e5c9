/*
 * Runs the four network requests behind the following screen: the followed-member page, unfollow,
 * recommended users and follow. Each method refills the inherited requestParams map via
 * prepareParams, adds its own keys and then the sign, and sends it through ApiService on the io
 * scheduler, with results observed on the main thread. Success calls the matching view callback,
 * passing the raw response data where there is any. A server-side failure or a thrown error goes
 * to showError with that method's request code.
 */
package com.dorsaren.zhier.ui.activity.userinfo.attation;

import com.dorsaren.zhier.model.RestBaseBean;
import com.dorsaren.zhier.mvp.BasePresenter;
import com.dorsaren.zhier.network.RetrofitClient;
import com.dorsaren.zhier.network.exception.ExceptionMessages;
import com.dorsaren.zhier.ui.api.ApiService;
import com.dorsaren.zhier.utils.SignUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

public class AttationPresenterImpl extends BasePresenter<AttationContract.AttationView>
        implements AttationContract.AttationPresenter {
    /**
     * Request codes for showError; AttationActivity reacts specially only to LIST_REQUEST_CODE,
     * and the others just produce the toast.
     */
    public static final int LIST_REQUEST_CODE = 1;
    public static final int UNFOLLOW_REQUEST_CODE = 2;
    public static final int MASTER_REQUEST_CODE = 3;
    public static final int FOLLOW_REQUEST_CODE = 4;

    private ApiService apiService;

    public AttationPresenterImpl(AttationContract.AttationView attationView) {
        super(attationView);
        this.apiService = RetrofitClient.getInstance().create(ApiService.class);
    }

    @Override
    public void release() {

    }

    /**
     * page_size and page are sent as given; the activity computes page in requestNextPage.
     */
    @Override
    public void loadAttationList(int pageSize, int page) {
        prepareParams();
        requestParams.put("page_size",pageSize);
        requestParams.put("page",page);
        // Put after page and page_size so the signature covers both.
        requestParams.put("sign",SignUtils.sign(requestParams));
        addDisposable(apiService.getFollowing(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver(){
                    // The observer is raw, so each item is cast to RestBaseBean before handling.
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleResponse((RestBaseBean)o);
                    }

                    public void handleResponse(@io.reactivex.annotations.NonNull RestBaseBean response) {
                        // With no view attached the response is dropped.
                        if(getView() != null){
                            if(response.isRequestSuccess()){
                                // getData is handed over raw; the activity converts it to
                                // AttationBean objects with Gson.
                                getView().onAttationListLoaded(response.getData());
                            }else {
                                getView().showError(LIST_REQUEST_CODE,response.getMsg(),response.getCode());
                            }
                        }

                    }

                    // Thrown errors carry no server code, so -1 is passed alongside the converted
                    // message.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            getView().showError(LIST_REQUEST_CODE, ExceptionMessages.toUserMessage(e), -1);
                            return;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * target_member_id names the member to unfollow; success carries no data, and the view reloads
     * its list from onListActionSuccess.
     */
    @Override
    public void unfollowMember(int memberId) {
        prepareParams();
        requestParams.put("target_member_id", memberId);
        requestParams.put("sign", SignUtils.sign(requestParams));
        addDisposable(apiService.cancelFollow(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver() {

                    @Override
                    public void onNext(@NonNull Object o) {
                        handleResponse((RestBaseBean) o);
                    }

                    public void handleResponse(@io.reactivex.annotations.NonNull RestBaseBean response) {
                        if (getView() != null) {
                            if (response.isRequestSuccess()) {
                                getView().onListActionSuccess();
                            } else {
                                getView().showError(UNFOLLOW_REQUEST_CODE, response.getMsg(), response.getCode());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            getView().showError(UNFOLLOW_REQUEST_CODE, ExceptionMessages.toUserMessage(e), -1);
                            return;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * The first argument goes out under the key master and pageMaxSize as page_size; the activity
     * passes 10.
     */
    @Override
    public void loadRecommendUsers(String master, int pageMaxSize) {
        prepareParams();
        requestParams.put("page_size",pageMaxSize);
        requestParams.put("master",master);
        requestParams.put("sign", SignUtils.sign(requestParams));
        addDisposable(apiService.getRandomMembers(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver() {

                    @Override
                    public void onNext(@NonNull Object o) {
                        handleResponse((RestBaseBean) o);
                    }

                    public void handleResponse(@io.reactivex.annotations.NonNull RestBaseBean response) {
                        if (getView() != null) {
                            if (response.isRequestSuccess()) {
                                // The data payload is passed through unparsed; the activity turns
                                // it into recommendation cards.
                                getView().onRecommendLoaded(response.getData());
                            } else {
                                getView().showError(MASTER_REQUEST_CODE, response.getMsg(), response.getCode());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            getView().showError(MASTER_REQUEST_CODE, ExceptionMessages.toUserMessage(e), -1);
                            return;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Uses the same target_member_id key as unfollowMember but calls the follow endpoint; success
     * lets the view remove the pending card.
     */
    @Override
    public void followMember(int memberId) {
        prepareParams();
        requestParams.put("target_member_id",memberId);
        requestParams.put("sign",SignUtils.sign(requestParams));
        addDisposable(apiService.followMember(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver() {

                    @Override
                    public void onNext(@NonNull Object o) {
                        handleResponse((RestBaseBean) o);
                    }

                    public void handleResponse(@io.reactivex.annotations.NonNull RestBaseBean response) {
                        if (getView() != null) {
                            if (response.isRequestSuccess()) {
                                getView().onRecommendFollowSuccess();
                            } else {
                                getView().showError(FOLLOW_REQUEST_CODE, response.getMsg(), response.getCode());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Failures here are toasted by the view but leave the pending card in
                        // place.
                        if (getView() != null) {
                            getView().showError(FOLLOW_REQUEST_CODE, ExceptionMessages.toUserMessage(e), -1);
                            return;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
