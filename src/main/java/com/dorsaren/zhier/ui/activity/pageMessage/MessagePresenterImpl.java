/*
 * Fetches paged messages and the current user's profile from ApiService and passes each outcome to
 * the attached view. Each request fills the shared requestParams map, signs it, runs the call on
 * an IO thread and delivers the result on the Android main thread. Successful responses go to
 * showMessages or showUserInfo. Server failures and transport errors go to showError, tagged with
 * a type constant so the view can tell the two requests apart.
 */
package com.dorsaren.zhier.ui.activity.pageMessage;

import com.dorsaren.zhier.base.UserPrefs;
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

public class MessagePresenterImpl extends BasePresenter<MessageContract.MessageView> implements MessageContract.MessagePresenter {

    private ApiService messageService;

    /**
     * Public because MessageFragment compares the type passed to showError against it.
     */
    public static final int MESSAGES_ERROR_TYPE = 1;
    private static final int USER_INFO_ERROR_TYPE = 2;

    public MessagePresenterImpl(MessageContract.MessageView view) {
        super(view);
        messageService = RetrofitClient.getInstance().create(ApiService.class);
    }

    @Override
    public void release() {}

    @Override
    public void loadMessages(int pageSize, int pageIndex) {
        // Base request fields are filled before the page fields, and sign is added last so it is
        // computed over every other parameter.
        prepareParams();

        requestParams.put("page_size", pageSize);
        requestParams.put("page", pageIndex);
        requestParams.put("sign", SignUtils.sign(requestParams));

        // subscribeOn runs the network call on the IO scheduler, and observeOn brings callbacks
        // back to the main thread, where the view's widgets can be updated.
        DisposableObserver disposable = messageService.getMessages(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(@NonNull Object object) {
                        handleResponse((RestBaseBean) object);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Transport errors carry no server code, so -1 is passed; if the view is
                        // detached, the result is dropped.
                        if (getView() != null ) {
                            getView().showError(MESSAGES_ERROR_TYPE, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {}

                    public void handleResponse(@NonNull RestBaseBean response) {
                        if (getView() != null ) {
                            // A response that reports failure passes its own message and code to
                            // showError.
                            if (response.isRequestSuccess()) {
                                getView().showMessages(response.getData());
                            } else {
                                getView().showError(MESSAGES_ERROR_TYPE, response.getMsg(), response.getCode());
                            }
                        }
                    }
                });

        // Registers the subscription with the base presenter.
        addDisposable(disposable);
    }

    @Override
    public void loadUserInfo() {
        //用户信息
        requestParams.clear();
        requestParams.put("target_member_id", UserPrefs.getInstance().getMemberId());
        requestParams.put("time", PrefUtils.getServerTime());
        requestParams.put("token", UserPrefs.getInstance().getUser().getToken());
        requestParams.put("sign", SignUtils.sign(requestParams));

        DisposableObserver disposable = messageService.getMemberInfo(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver() {

                    @Override
                    public void onNext(@NonNull Object object) {
                        handleResponse((RestBaseBean) object);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null ) {
                            // Uses USER_INFO_ERROR_TYPE, which MessageFragment.showError does not
                            // act on.
                            getView().showError(USER_INFO_ERROR_TYPE, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {}

                    public void handleResponse(@NonNull RestBaseBean response) {
                        if (getView() != null ) {
                            if (response.isRequestSuccess()) {
                                getView().showUserInfo(response.getData());
                            } else {
                                getView().showError(USER_INFO_ERROR_TYPE, response.getMsg(), response.getCode());
                            }
                        }
                    }
                });

        addDisposable(disposable);
    }
}
