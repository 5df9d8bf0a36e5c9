/*
 * Checks the server for an app update. checkUpdate fills the shared request map with platform,
 * server time, version and channel, signs it, and runs the call on the io scheduler with results
 * delivered on the Android main thread. A response is routed to the view as onSuccess with its
 * data, or as showError with the server's message and code. A transport error becomes showError
 * with code -1. Nothing reaches the view once getView returns null.
 */
package com.dorsaren.zhier.ui.activity.userinfo.upateApp;

import com.dorsaren.zhier.model.RestBaseBean;
import com.dorsaren.zhier.mvp.BasePresenter;
import com.dorsaren.zhier.network.RetrofitClient;
import com.dorsaren.zhier.network.exception.ExceptionMessages;
import com.dorsaren.zhier.ui.api.ApiService;
import com.dorsaren.zhier.utils.PrefUtils;
import com.dorsaren.zhier.utils.SignUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

public class UpateAppPresenter  extends BasePresenter<UpateAppContract.View> implements UpateAppContract.Presenter {

    private ApiService apiService = RetrofitClient.getInstance().create(ApiService.class);
    public static final int TYPE_DEFAULT=1;
    public static final int TYPE_ALTERNATE =2;

    public UpateAppPresenter(UpateAppContract.View view) {
        super(view);
    }

    @Override
    public void release() {

    }

    @Override
    public void checkUpdate(String version,String channel) {
        // Clearing first keeps keys from an earlier call out of both the request and the
        // signature.
        requestParams.clear();
        requestParams.put("platform", "ANDROID");
        requestParams.put("time", PrefUtils.getServerTime());
        requestParams.put("version",version);
        requestParams.put("channel",channel);
        // The signature is computed before the sign key is added, so it covers only the four
        // entries above.
        requestParams.put("sign", SignUtils.sign(requestParams));
        addDisposable(apiService.getVersion(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(@NonNull Object object) {
                        // Every emitted item must be a RestBaseBean, as this cast requires.
                        handleResult((RestBaseBean)object);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if(getView() != null){
                            getView().showError(TYPE_DEFAULT, ExceptionMessages.toUserMessage(e),-1);
                        }

                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
    protected  void handleResult(@NonNull RestBaseBean restBaseBean){


        if(getView() != null){
            if(restBaseBean.isRequestSuccess()){
                getView().onSuccess(restBaseBean.getData());
            }else{
                getView().showError(TYPE_DEFAULT, restBaseBean.getMsg(),restBaseBean.getCode());
            }
        }
    }
}
