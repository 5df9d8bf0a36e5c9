/*
 * Publishes a diary. publishDiary builds the inherited requestParams from its arguments and the
 * stored user profile, then signs the map and posts it on the io scheduler. The outcome is
 * delivered on the main thread, either to onPublishSuccess or, with ERROR_TYPE_PUBLISH, to
 * showError.
 */
package com.dorsaren.zhier.ui.activity.dync.diary;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.model.RestBaseBean;
import com.dorsaren.zhier.model.WorkBean;
import com.dorsaren.zhier.mvp.BasePresenter;
import com.dorsaren.zhier.network.RetrofitClient;
import com.dorsaren.zhier.network.exception.ExceptionMessages;
import com.dorsaren.zhier.ui.api.ApiService;
import com.dorsaren.zhier.utils.SignUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;

import java.util.ArrayList;

public class SendDiaryPresenterImpl extends BasePresenter<SendDiaryContract.SendDiaryView> implements SendDiaryContract.SendDiaryPresenter {

    public static final int ERROR_TYPE_PUBLISH = 1;

    private ApiService apiService;

    public SendDiaryPresenterImpl(SendDiaryContract.SendDiaryView view) {
        super(view);
        apiService = RetrofitClient.getInstance().create(ApiService.class);
    }

    @Override
    public void release() {

    }

    @Override
    public void publishDiary(int topic_id, String title, String content, ArrayList<String> tag,
                             String cover, int age, String skin_type, String skin_color,
                             int province_area_id, int city_area_id, ArrayList<WorkBean> productWorks) {
        prepareParams();
        // A topic id of 0 means no topic, so the key is left out instead of being sent as 0.
        if (topic_id != 0) {
            requestParams.put("topic_id", topic_id);
        }

        requestParams.put("content", content);
        requestParams.put("title", title);

        // Tags are sent as indexed keys; for example, tags [a, b] give tag[0]=a and tag[1]=b. A
        // null list sends no tag keys.
        if (tag != null) {
            for (int i = 0; i < tag.size(); i++) {
                requestParams.put("tag[" + i + "]", tag.get(i));

            }
        }
        requestParams.put("cover", cover);

        // 未传入的用户资料字段使用当前登录用户的资料补齐
        if (age != 0) {
            requestParams.put("age", age);
        } else {
            // A caller value that is non-zero or non-empty wins. Otherwise the stored user's value
            // is sent if it is set, and otherwise the key is left out. The same rule covers skin
            // type, skin color, province and city below. For example, age 0 with a stored age of
            // "25" sends age=25.
            String userAge = UserPrefs.getInstance().getUser().getAge();
            if (!TextUtils.isEmpty(userAge)) {
                // Integer.valueOf throws NumberFormatException if the stored age is not a plain
                // integer, which ends publishDiary before any request is made.
                int user_age = Integer.valueOf(userAge);
                requestParams.put("age", user_age);
            }
        }
        if (!TextUtils.isEmpty(skin_type)) {
            requestParams.put("skin_type", skin_type);
        } else {
            String skinType = UserPrefs.getInstance().getUser().getSkin_type();
            if (!TextUtils.isEmpty(skinType)) {
                requestParams.put("skin_type", skinType);
            }
        }
        if (!TextUtils.isEmpty(skin_color)) {
            requestParams.put("skin_color", skin_color);
        } else {
            String skinColor = UserPrefs.getInstance().getUser().getSkin_color();
            if (!TextUtils.isEmpty(skinColor)) {
                requestParams.put("skin_color", skinColor);
            }
        }

        if (province_area_id != 0) {
            requestParams.put("province_area_id", province_area_id);
        } else {
            int provinceAreaId = UserPrefs.getInstance().getUser().getProvince_area_id();
            if (provinceAreaId != 0) {
                requestParams.put("province_area_id", provinceAreaId);
            }
        }
        if (city_area_id != 0) {
            requestParams.put("city_area_id", city_area_id);
        } else {
            int cityAreaId = UserPrefs.getInstance().getUser().getCity_area_id();
            if (cityAreaId != 0) {
                requestParams.put("city_area_id", cityAreaId);
            }
        }

        if (productWorks != null) {
            // The product works are serialised with fastjson into one JSON array string under the
            // 'product' key. A null list leaves the key out.
            requestParams.put("product", JSONArray.toJSONString(productWorks));
        }

        // SignUtils.sign receives the map with every other parameter already present, so any new
        // field has to be added above this line.
        requestParams.put("sign", SignUtils.sign(requestParams));
        SignUtils.buildQueryString(requestParams);
        this.addDisposable(apiService.postArticleDiary(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<RestBaseBean>() {
                    @Override
                    public void onNext(@NonNull RestBaseBean result) {
                        handleResponse(result);
                    }

                    private void handleResponse(@NonNull RestBaseBean restBaseBean) {
                        // If the view has been detached by the time the response arrives, the
                        // response is dropped.
                        if (getView() != null) {
                            if (restBaseBean.isRequestSuccess()) {
                                getView().onPublishSuccess();
                            } else {
                                getView().showError(ERROR_TYPE_PUBLISH, restBaseBean.getMsg(), restBaseBean.getCode());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            // Failures with no server reply carry code -1, along with the text
                            // that ExceptionMessages.toUserMessage builds from the exception.
                            getView().showError(ERROR_TYPE_PUBLISH, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
