/*
 * Sends the profile screen's account requests to the server and reports each outcome back to the
 * view. Every public method first calls prepareParams or clear() on the inherited requestParams
 * map, adds its own keys, then adds a sign entry computed from that map. It passes the resulting
 * observable to addDisposable after setting it to run on the RxJava io scheduler and deliver on
 * the Android main thread. Each observer casts the item to RestBaseBean and calls either a success
 * method on the view or showError with one of the request codes below.
 */
package com.dorsaren.zhier.ui.activity.userinfo;

import android.text.TextUtils;

import com.dorsaren.zhier.model.RestBaseBean;
import com.dorsaren.zhier.network.RetrofitClient;
import com.dorsaren.zhier.network.exception.ExceptionMessages;
import com.dorsaren.zhier.ui.api.ApiService;
import com.dorsaren.zhier.utils.PrefUtils;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.SignUtils;
import com.dorsaren.zhier.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

public class UserInfoPresenterImpl extends BasePresenter<UserInfoContract.ContractView>
        implements UserInfoContract.ContractPresenter {

    /**
     * Retrofit-generated service shared by all four requests, created once in the constructor.
     */
    private ApiService apiService;
    /**
     * Codes passed as the first showError argument so the view can tell which request failed;
     * thrown errors pair them with error code -1, and server-side failures with the response's own
     * code.
     */
    public static final int REQUEST_CODE_1 = 1;
    public static final int REQUEST_CHECK_VERSION = 2;
    public static final int REQUEST_FETCH_INFO = 3;
    public static final int REQUEST_UPDATE_INFO = 4;
    public static final int REQUEST_UNBIND_SOCIAL = 5;

    public UserInfoPresenterImpl(UserInfoContract.ContractView contractView) {
        super(contractView);
        this.apiService = RetrofitClient.getInstance().create(ApiService.class);
    }
    @Override
    public void release() {

    }

    /**
     * Sends only what prepareParams puts in the map plus sign; success calls onLogoutSuccess, and
     * both failure paths report REQUEST_FETCH_INFO.
     */
    @Override
    public void logout() {
        prepareParams();

        // sign is derived from the map as filled so far, so it has to be the last entry put.
        requestParams.put("sign",SignUtils.sign(requestParams));
        // Because results are observed on the main thread, the view methods below are invoked on
        // the UI thread.
        addDisposable(apiService.logout(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver(){
                    // The observer is raw, so each item arrives as Object and is cast to
                    // RestBaseBean before handling.
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleResponse((RestBaseBean)o);
                    }
                    public void handleResponse(@io.reactivex.annotations.NonNull RestBaseBean response) {
                        // With no view attached the response is dropped and no callback runs.
                        if(getView()!=null){
                            if(response.isRequestSuccess()){
                                getView().onLogoutSuccess();
                            }else {
                                getView().showError(REQUEST_FETCH_INFO, response.getMsg(), response.getCode());
                            }
                        }

                    }

                    // Thrown errors carry no server response code, so -1 is passed and the text
                    // comes from ExceptionMessages.toUserMessage.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            getView().showError(REQUEST_FETCH_INFO, ExceptionMessages.toUserMessage(e), -1);
                            return;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }

    /**
     * Sends all nine profile fields in one updateMemberInfo request; mySignature goes out under
     * the key signature, and province and city go out as int area ids.
     */
    @Override
    public void saveUserInfo(String nickname, String sex, String avatar, String mySignature, String birthday,
                             String skinType, String skinColor, int province, int city) {
        prepareParams();
        requestParams.put("nickname",nickname);
        requestParams.put("sex",sex);
        requestParams.put("avatar",avatar);
        requestParams.put("signature",mySignature);
        requestParams.put("birthday",birthday);
        requestParams.put("skin_type",skinType);
        requestParams.put("skin_color",skinColor);
        requestParams.put("province_area_id",province);
        requestParams.put("city_area_id", city);
        // Put after the nine fields so the signature covers every one of them.
        requestParams.put("sign",SignUtils.sign(requestParams));

        addDisposable(apiService.updateMemberInfo(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver(){
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleResponse((RestBaseBean)o);
                    }
                    public void handleResponse(@io.reactivex.annotations.NonNull RestBaseBean response) {
                        if (getView() != null) {
                            // Logs the server code before branching, on success and failure alike.
                            LogUtils.log("------onNext----code---" + response.getCode());
                            if (response.isRequestSuccess()) {
                                getView().onEditInfoSuccess();

                            } else {
                                getView().showError(REQUEST_UPDATE_INFO, response.getMsg(), response.getCode());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            LogUtils.log("------onError-------");
                            getView().showError(REQUEST_UPDATE_INFO, ExceptionMessages.toUserMessage(e), -1);
                            return;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Builds its parameters with clear() rather than prepareParams, so only platform, time from
     * PrefUtils.getServerTime, version and, when given, channel are signed and sent.
     */
    @Override
    public void checkVersion(String version, String channel) {
        requestParams.clear();
        requestParams.put("platform", "ANDROID");
        requestParams.put("time", PrefUtils.getServerTime());
        requestParams.put("version",version);
        // TextUtils.isEmpty is also true for null, so a null or empty channel leaves the key out
        // entirely; any other value is sent as is.
        if(channel != null && !TextUtils.isEmpty(channel)){
            requestParams.put("channel",channel);
        }

        requestParams.put("sign",SignUtils.sign(requestParams));
        addDisposable(apiService.getVersion(requestParams)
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
                                // The data payload is handed to onResult unparsed.
                                getView().onResult(response.getData());
                            } else {
                                getView().showError(REQUEST_CHECK_VERSION, response.getMsg(), response.getCode());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A thrown error reaches the view as REQUEST_CHECK_VERSION with code -1.
                        if (getView() != null) {
                            getView().showError(REQUEST_CHECK_VERSION, ExceptionMessages.toUserMessage(e), -1);
                            return;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Sends type as social_platform and socialId as uid to bindSocial; success calls
     * onBindSocialSuccess and failures report REQUEST_UNBIND_SOCIAL.
     */
    @Override
    public void updateUserField(String type, String socialId) {
        prepareParams();
        requestParams.put("social_platform", type);
        requestParams.put("uid", socialId);
        requestParams.put("sign", SignUtils.sign(requestParams));
        addDisposable(apiService.bindSocial(requestParams)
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
                                getView().onBindSocialSuccess();

                            } else {
                                getView().showError(REQUEST_UNBIND_SOCIAL, response.getMsg(), response.getCode());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            getView().showError(REQUEST_UNBIND_SOCIAL, ExceptionMessages.toUserMessage(e), -1);
                            return;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }

}
