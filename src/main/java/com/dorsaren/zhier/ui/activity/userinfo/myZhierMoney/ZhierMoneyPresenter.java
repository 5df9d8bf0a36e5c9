/*
 * Fetches one page of currency records for ZhierMoneyActivity. loadPage fills requestParams
 * through prepareParams plus the page fields and signs it. It sends getCurrency on an io thread,
 * with callbacks on the Android main thread. A successful answer passes its untyped data to
 * showList. A server refusal or a thrown error goes to showError with type 1, which the activity
 * treats as a failed list load.
 */
package com.dorsaren.zhier.ui.activity.userinfo.myZhierMoney;

import com.dorsaren.zhier.model.RestBaseBean;
import com.dorsaren.zhier.mvp.BasePresenter;
import com.dorsaren.zhier.network.RetrofitClient;
import com.dorsaren.zhier.network.exception.ExceptionMessages;
import com.dorsaren.zhier.ui.api.ApiService;
import com.dorsaren.zhier.utils.SignUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

public class ZhierMoneyPresenter extends BasePresenter<ZhierMoneyContract.ZhierMoneyContractView> implements ZhierMoneyContract.ZhierMoneyContractPresenter {
    private ApiService apiService;
    public static final int TYPE_DEFAULT = 1;

    public ZhierMoneyPresenter(ZhierMoneyContract.ZhierMoneyContractView view) {
        super(view);
        this.apiService = RetrofitClient.getInstance().create(ApiService.class);
    }

    @Override
    public void release() {
    }

    @Override
    public void loadPage(int pageSize, int page) {
        // The page fields are added after prepareParams, and the signature last, computed over
        // everything put so far.
        this.prepareParams();
        this.requestParams.put("page_size", pageSize);
        this.requestParams.put("page", page);
        this.requestParams.put("sign", SignUtils.sign(this.requestParams));
        this.addDisposable(this.apiService.getCurrency(this.requestParams).subscribeOn(io.reactivex.schedulers.Schedulers.io()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver() {
            @Override
            public void onNext(@NonNull Object o) {
                this.handleResponse((RestBaseBean) o);
            }

            public void handleResponse(@NonNull RestBaseBean restBaseBean) {
                if (ZhierMoneyPresenter.this.getView() != null) {
                    if (restBaseBean.isRequestSuccess()) {
                        // The data is passed on untouched; the view converts it to ZhiMoneyBean
                        // rows.
                        ZhierMoneyPresenter.this.getView().showList(restBaseBean.getData());
                    } else {
                        ZhierMoneyPresenter.this.getView().showError(1, restBaseBean.getMsg(), restBaseBean.getCode());
                    }
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (ZhierMoneyPresenter.this.getView() != null) {
                    // With no server answer the code is -1 and the message comes from
                    // ExceptionMessages.
                    ZhierMoneyPresenter.this.getView().showError(1, ExceptionMessages.toUserMessage(e), -1);
                }

            }

            @Override
            public void onComplete() {
            }
        }));
    }
}
