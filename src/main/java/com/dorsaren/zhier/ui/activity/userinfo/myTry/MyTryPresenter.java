/*
 * Sends one request for the trial screen and reports the outcome to the view. loadTries subscribes
 * on an io thread and observes on the Android main thread. It turns the RestBaseBean answer into
 * onTrySuccess or showError, and thrown errors also go to showError.
 */
package com.dorsaren.zhier.ui.activity.userinfo.myTry;

import com.dorsaren.zhier.model.RestBaseBean;
import com.dorsaren.zhier.mvp.BasePresenter;
import com.dorsaren.zhier.network.RetrofitClient;
import com.dorsaren.zhier.network.exception.ExceptionMessages;
import com.dorsaren.zhier.ui.api.ApiService;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

public class MyTryPresenter extends BasePresenter<MyTryContract.MyTryContractView> implements MyTryContract.MyTryContractPresenter {
    private ApiService apiService;
    public static final int TYPE_DEFAULT = 1;

    public MyTryPresenter(MyTryContract.MyTryContractView view) {
        super(view);
        this.apiService = RetrofitClient.getInstance().create(ApiService.class);
    }

    @Override
    public void release() {
    }

    @Override
    public void loadTries(String tryId) {
        this.addDisposable(this.apiService.getSmsCode(this.requestParams).subscribeOn(io.reactivex.schedulers.Schedulers.io()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver() {
            @Override
            public void onNext(@NonNull Object o) {
                this.handleResponse((RestBaseBean) o);
            }

            public void handleResponse(@NonNull RestBaseBean restBaseBean) {
                // If getView() returns null the answer is dropped.
                if (MyTryPresenter.this.getView() != null) {
                    if (restBaseBean.isRequestSuccess()) {
                        // Success carries no data to the view; only the signal is passed on.
                        MyTryPresenter.this.getView().onTrySuccess();
                    } else {
                        // Server refusals pass type 1 with the server's own message and code.
                        MyTryPresenter.this.getView().showError(1, restBaseBean.getMsg(), restBaseBean.getCode());
                    }
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (MyTryPresenter.this.getView() != null) {
                    // Thrown errors pass the same type 1 with a readable message from
                    // ExceptionMessages and code -1, since there is no server code.
                    MyTryPresenter.this.getView().showError(1, ExceptionMessages.toUserMessage(e), -1);
                }

            }

            @Override
            public void onComplete() {
            }
        }));
    }
}
