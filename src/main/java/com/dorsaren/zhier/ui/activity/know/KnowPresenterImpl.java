/*
 * Sends the personal info update and reports the outcome to KnowView. savePersonalInfo adds only
 * the values that are present to the requestParams map inherited from BasePresenter, signs the
 * map, and posts it through ApiService.updateMemberInfo on the io scheduler, with callbacks on the
 * Android main thread. Success calls onSaveSuccess, and a failed response or a thrown error calls
 * showError. Nothing reaches the view when getView() is null.
 */
package com.dorsaren.zhier.ui.activity.know;

import android.text.TextUtils;

import com.dorsaren.zhier.model.RestBaseBean;
import com.dorsaren.zhier.mvp.BasePresenter;
import com.dorsaren.zhier.network.RetrofitClient;
import com.dorsaren.zhier.network.exception.ExceptionMessages;
import com.dorsaren.zhier.ui.api.ApiService;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.SignUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class KnowPresenterImpl extends BasePresenter<KnowContract.KnowView> implements KnowContract.KnowPresenter {

    public static final int DEFAULT_TYPE = 1;
    private ApiService api = RetrofitClient.getInstance().create(ApiService.class);

    public KnowPresenterImpl(KnowContract.KnowView view) {
        super(view);
    }

    @Override
    public void release() {

    }

    @Override
    public void savePersonalInfo(String sex, String birthday, String skinType, String skinColor, int provinceAreaId, int cityAreaId) {
        prepareParams();
        // Empty or null strings and zero ids are skipped, so only supplied fields are sent. For
        // example, sex MALE with everything else empty and both ids 0 adds just sex before the
        // sign.
        if (!TextUtils.isEmpty(sex)) {
            requestParams.put("sex", sex);
        }
        if (!TextUtils.isEmpty(birthday)) {
            requestParams.put("birthday", birthday);
        }
        if (!TextUtils.isEmpty(skinType)) {
            requestParams.put("skin_type", skinType);
        }

        if (!TextUtils.isEmpty(skinColor)) {
            requestParams.put("skin_color", skinColor);
        }
        if (provinceAreaId != 0) {
            requestParams.put("province_area_id", provinceAreaId);
        }

        if (cityAreaId != 0) {
            requestParams.put("city_area_id", cityAreaId);
        }
        // The sign is computed after the last optional put so it covers exactly the keys being
        // sent.
        requestParams.put("sign", SignUtils.sign(requestParams));

        addDisposable(api
                .updateMemberInfo(requestParams)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(@NonNull Object t) {
                        RestBaseBean baseBean = (RestBaseBean) t;
                        handleResult(baseBean);
                    }

                    private void handleResult(@NonNull RestBaseBean baseBean) {
                        if (getView() != null) {
                            LogUtils.log("------onNext----code---"+baseBean.getCode());
                            if (baseBean.isRequestSuccess()) {
                                getView().onSaveSuccess();
                            } else {
                                // A delivered but unsuccessful response passes the server's
                                // message and code through to the view.
                                getView().showError(DEFAULT_TYPE, baseBean.getMsg(), baseBean.getCode());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        if (getView() != null) {
                            LogUtils.log("------onError-------");
                            // Errors without a server response use -1 as the code and a
                            // user-facing message built from the throwable.
                            getView().showError(DEFAULT_TYPE, ExceptionMessages.toUserMessage(t), -1);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
