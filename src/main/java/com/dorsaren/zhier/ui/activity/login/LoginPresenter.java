/*
 * Sends the login screen's sign-in and profile requests to ApiService and reports each outcome
 * back to LoginContract.View. Every public method first clears the inherited requestParams map,
 * then puts its own fields, a server time from PrefUtils, and a sign that SignUtils computes over
 * whatever is in the map at that moment. Each call is subscribed on the io scheduler, observed on
 * the Android main thread and registered with addDisposable. Each observer checks that a view is
 * still attached, then calls either a success callback or showError with one of the type
 * constants, a message and a code.
 */
package com.dorsaren.zhier.ui.activity.login;

import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.model.RestBaseBean;
import com.dorsaren.zhier.mvp.BasePresenter;
import com.dorsaren.zhier.network.RetrofitClient;
import com.dorsaren.zhier.network.exception.ExceptionMessages;
import com.dorsaren.zhier.ui.api.ApiService;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.PrefUtils;
import com.dorsaren.zhier.utils.SignUtils;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    /**
     * Request-kind codes passed as the first argument of showError, so the view can tell which
     * call failed. memberInfoType is the code used by checkLoginFlow.
     */
    public static final int loginBySmsType = 1;
    public static final int sendSmsType = 2;
    public static final int thirdPartyLoginType = 3;
    public static final int updateProfileType = 4;
    public static final int memberInfoType = 5;

    /**
     * Built once in the constructor from the RetrofitClient singleton and shared by every request
     * method.
     */
    private ApiService apiService;

    /**
     * The view is handed to BasePresenter, and each result handler reads it back through
     * getView().
     */
    public LoginPresenter(LoginContract.View view,
                          UserPrefs userPrefs) {
        super(view);
        apiService = RetrofitClient.getInstance().create(ApiService.class);
    }

    @Override
    public void release() {

    }

    @Override
    public void requestSmsCode(final String mobile) {
        // requestParams is one map reused by every method, so it is cleared first. Without
        // clear(), keys from the previous request would be sent and signed as well.
        Map<String, Object> params = requestParams;
        params.clear();
        params.put("mobile",mobile);
        params.put("time", PrefUtils.getServerTime());
        // The sign covers only the keys already in the map, so it must be put last. Any key added
        // after this line would be sent but not covered by the sign.
        params.put("sign", SignUtils.sign(params));
        // The request runs on the io scheduler and its result is observed on the Android main
        // thread, so the view callbacks below run on the UI thread. The returned disposable goes
        // to addDisposable in the base presenter.
        addDisposable(apiService.getSmsCode(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RestBaseBean>() {
                    @Override
                    public void onNext(@NonNull RestBaseBean response) {
                        handleResult(response);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The view may already be detached when the response arrives, and in that
                        // case nothing is reported.
                        if (getView() != null) {
                            // Transport or parsing failures carry no server code, so -1 is passed
                            // and the text comes from ExceptionMessages.toUserMessage.
                            getView().showError(sendSmsType, ExceptionMessages.toUserMessage(e),-1);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    private void handleResult(@NonNull RestBaseBean response) {
                        if (getView() != null) {
                            // isRequestSuccess decides between the view's success callback and
                            // showError with the server's own message and code.
                            if (response.isRequestSuccess()) {
                                getView().onVerifySuccess();
                            } else {
                                getView().showError(sendSmsType, response.getMsg(),response.getCode());
                            }
                        }
                    }
                }));

    }

    /**
     * Signs time, mobile and smscode, in that order. On success it hands response.getData() to
     * onLoginSuccess, and failures are tagged loginBySmsType.
     */
    @Override
    public void login(String phone, final String smsCode) {
        Map<String, Object> params = requestParams;
        params.clear();
        params.put("time",PrefUtils.getServerTime());
        params.put("mobile", phone);
        params.put("smscode", smsCode);
        params.put("sign", SignUtils.sign(params));
        addDisposable(apiService.mobileLogin(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RestBaseBean>() {
                    @Override
                    public void onNext(@NonNull RestBaseBean response) {
                        handleResult(response);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            getView().showError(loginBySmsType, ExceptionMessages.toUserMessage(e),-1);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                    private void handleResult(@NonNull RestBaseBean response) {
                        if (getView() != null) {
                            if (response.isRequestSuccess()) {
                                getView().onLoginSuccess(response.getData());
                            } else {
                                getView().showError(loginBySmsType, response.getMsg(),response.getCode());
                            }
                        }
                    }
                }));

    }

    /**
     * Same flow as login, but keyed by social_platform and uid. Success data goes to
     * onSocialLoginSuccess, and failures are tagged thirdPartyLoginType.
     */
    @Override
    public void socialLogin(String platform, String uid) {
        Map<String, Object> params = requestParams;
        params.clear();
        params.put("time", PrefUtils.getServerTime());
        params.put("social_platform", platform);
        params.put("uid",uid);
        params.put("sign", SignUtils.sign(params));
        addDisposable(apiService.socialLogin(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RestBaseBean>() {
                    @Override
                    public void onNext(RestBaseBean response) {
                        handleResult(response);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            getView().showError(thirdPartyLoginType, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    private void handleResult(@NonNull RestBaseBean response) {
                        if (getView() != null) {
                            if (response.isRequestSuccess()) {
                                getView().onSocialLoginSuccess(response.getData());
                            } else {
                                getView().showError(thirdPartyLoginType, response.getMsg(),response.getCode());
                            }
                        }
                    }
                }));

    }

    /**
     * Requires a stored user: member_id and token come from UserPrefs, and getToken() is called on
     * what getUser() returns. signature and birthday are always sent as empty strings, and success
     * only triggers onInfoEdited, with no data.
     */
    @Override
    public void editInfo(String nickname, String sex,String headImg) {
        Map<String, Object> params = requestParams;
        params.clear();
        params.put("member_id", UserPrefs.getInstance().getMemberId());
        params.put("time", PrefUtils.getServerTime());
        params.put("token", UserPrefs.getInstance().getUser().getToken());
        params.put("nickname",nickname);
        params.put("sex",sex);
        params.put("avatar",headImg);
        params.put("signature","");
        params.put("birthday","");
        params.put("sign",SignUtils.sign(params));
        addDisposable(apiService.updateMemberInfo(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RestBaseBean>() {
                    @Override
                    public void onNext(RestBaseBean response) {
                        handleResult(response);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            getView().showError(updateProfileType, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    private void handleResult(@NonNull RestBaseBean response) {
                        if (getView() != null) {
                            if (response.isRequestSuccess()) {
                                getView().onInfoEdited();
                            } else {
                                getView().showError(updateProfileType, response.getMsg(),response.getCode());
                            }
                        }
                    }
                }));
    }

    /**
     * Requests the check-in status of the stored member. flowType is captured by the observer and
     * returned unchanged through onCheckSuccess, so the view knows which flow started the check.
     */
    @Override
    public void checkLoginFlow(final int flowType) {
        Map<String, Object> params = requestParams;
        params.clear();
        params.put("member_id",UserPrefs.getInstance().getUser().getMember_id());
        params.put("token",UserPrefs.getInstance().getUser().getToken());
        params.put("time",PrefUtils.getServerTime());
        params.put("sign",SignUtils.sign(params));
        addDisposable(apiService.getCheckinStatus(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RestBaseBean>() {
                    @Override
                    public void onNext(@NonNull RestBaseBean response) {
                        handleResult(response);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            LogUtils.debug("------onError");
                            getView().showError(memberInfoType, ExceptionMessages.toUserMessage(e),-1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void handleResult(@NonNull RestBaseBean response) {
                        if (getView() != null) {
                            if (response.isRequestSuccess()) {
                                getView().onCheckSuccess(response.getData(),flowType);
                            } else {
                                getView().showError(memberInfoType, response.getMsg(),response.getCode());
                            }
                        }
                    }
                }));

    }

}
