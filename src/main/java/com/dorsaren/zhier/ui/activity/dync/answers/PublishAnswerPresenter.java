/*
 * Builds a signed form for publishing an answer, sends it through the API service's postQuestion
 * call and reports the outcome to the attached view. publishAnswer fills the requestParams map
 * inherited from BasePresenter and signs it last. It then subscribes on an IO thread and delivers
 * results on the Android main thread. The subscription is registered with addDisposable. Both
 * rejections carried in the response body and errors raised by the stream end in showError with
 * PUBLISH_FAIL_TYPE.
 */
package com.dorsaren.zhier.ui.activity.dync.answers;

import com.alibaba.fastjson.JSONArray;
import com.dorsaren.zhier.model.GoodsBean;
import com.dorsaren.zhier.model.RestBaseBean;
import com.dorsaren.zhier.mvp.BasePresenter;
import com.dorsaren.zhier.network.RetrofitClient;
import com.dorsaren.zhier.network.exception.ExceptionMessages;
import com.dorsaren.zhier.ui.api.ApiService;
import com.dorsaren.zhier.utils.SignUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

public class PublishAnswerPresenter extends BasePresenter<AnswersContract.SendAnswersView> implements AnswersContract.SendAnswersPresenter {

    private ApiService apiService = RetrofitClient.getInstance().create(ApiService.class);

    public PublishAnswerPresenter(AnswersContract.SendAnswersView view){
        super(view);
    }

    @Override
    public void release() {

    }
    public static final int PUBLISH_FAIL_TYPE = 1;

    @Override
    public void publishAnswer(int topicId, String title, String content, ArrayList<String> tag, ArrayList<GoodsBean> products) {
        // Runs before any field is added, so whatever it places in requestParams is covered by the
        // signature computed at the end.
        prepareParams();
        // A topicId of 0 leaves topic_id out of the form entirely.
        if (topicId !=0){ requestParams.put("topic_id",topicId);}
        requestParams.put("title",title);
        requestParams.put("content",content);
        if (tag != null) {
            // Tags become indexed keys, e.g. ["a","b"] gives tag[0]=a and tag[1]=b; a null or
            // empty list sends no tag keys.
            for (int i = 0;i<tag.size();i++){ requestParams.put("tag["+i+"]",tag.get(i));}

        }

        // Only brand, category and series of each product are sent
        if (products != null) {
            // Fresh beans are built instead of serialising the input ones, so every other
            // GoodsBean field keeps its default in the JSON; an empty products list still sends
            // product as an empty JSON array.
            ArrayList list = new ArrayList();

            for (int i = 0; i < products.size(); i++) {
                GoodsBean goodsBean = new GoodsBean();
                goodsBean.setBrand_id(products.get(i).getBrand_id());
                goodsBean.setCategory_id(products.get(i).getCategory_id());
                goodsBean.setBrand_series(products.get(i).getBrand_series());
                list.add(goodsBean);
            }
            requestParams.put("product", JSONArray.toJSONString(list));
        }

        // The signature covers the map as filled so far, so it has to stay the last put before the
        // request; a field added after it would go out unsigned.
        requestParams.put("sign", SignUtils.sign(requestParams));
        addDisposable(apiService.postQuestion(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver() {

                    @Override
                    public void onNext(@NonNull Object o) {
                        // The cast relies on postQuestion emitting RestBaseBean items.
                        RestBaseBean response = (RestBaseBean) o;
                        handleResponse(response);

                    }

                    public void handleResponse(@NonNull RestBaseBean response) {
                        // The view may already be detached when the response arrives, so every
                        // callback checks getView before using it.
                        if (getView() != null) {
                            if (response.isRequestSuccess())
                                getView().onPublishSuccess();
                            else
                                getView().showError(PUBLISH_FAIL_TYPE, response.getMsg(), response.getCode());
                        }
                    }


                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            // Stream errors pass -1 as the status code in place of a server code,
                            // and ExceptionMessages turns the throwable into the text shown.
                            getView().showError(PUBLISH_FAIL_TYPE, ExceptionMessages.toUserMessage(e), -1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

}
