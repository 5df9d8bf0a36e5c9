/*
 * Builds, signs and sends the request that publishes a video post, then reports the outcome to the
 * attached view. publishVideo fills the requestParams map inherited from BasePresenter, signs it,
 * and posts it through ApiService.postArticleVideo. The call runs on the io scheduler and the
 * callbacks run on the Android main thread. The subscription is handed to addDisposable, and each
 * callback skips the view when getView() returns null.
 */
package com.dorsaren.zhier.ui.activity.dync.video;

import com.alibaba.fastjson.JSONArray;
import com.dorsaren.zhier.model.GoodsBean;
import com.dorsaren.zhier.model.RestBaseBean;
import com.dorsaren.zhier.mvp.BasePresenter;
import com.dorsaren.zhier.network.RetrofitClient;
import com.dorsaren.zhier.network.exception.ExceptionMessages;
import com.dorsaren.zhier.ui.api.ApiService;
import com.dorsaren.zhier.utils.SignUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SendVideoPresenterImpl extends BasePresenter<SendVideoContract.SendVideoView> implements SendVideoContract.SendVideoPresenter {

    public static final int DEFAULT_TYPE = 1;
    private ApiService api = RetrofitClient.getInstance().create(ApiService.class);

    public SendVideoPresenterImpl(SendVideoContract.SendVideoView view) {
        super(view);
    }

    @Override
    public void release() {

    }

    @Override
    public void publishVideo(int topic_id, String title, String content, String cover, String video, ArrayList<String> tag, ArrayList<GoodsBean> product, int duration) {
        prepareParams();
        // A topic_id of 0 omits the key, so 0 stands for no topic.
        if (topic_id != 0) {
            requestParams.put("topic_id", topic_id);
        }

        // Content, title, cover, video and duration are put unconditionally, so empty strings or a
        // zero duration go into the map as given.
        requestParams.put("content", content);
        requestParams.put("title", title);
        requestParams.put("cover", cover);
        requestParams.put("video", video);
        requestParams.put("duration", duration);
        if (tag != null) {
            for (int i = 0; i < tag.size(); i++) {
                // Each tag becomes its own indexed key: a list of three tags yields tag[0], tag[1]
                // and tag[2].
                requestParams.put("tag[" + i + "]", tag.get(i));
            }
        }

        if(product !=null){
            List<GoodsBean> list = new ArrayList<>();
            for (int i = 0; i < product.size(); i++) {
                // Fresh beans carrying only brand_id, category_id and brand_series are serialized,
                // which keeps other GoodsBean fields out of the product JSON.
                GoodsBean goodsBean=new GoodsBean();
                goodsBean.setBrand_id(product.get(i).getBrand_id());
                goodsBean.setCategory_id(product.get(i).getCategory_id());
                goodsBean.setBrand_series(product.get(i).getBrand_series());
                list.add(goodsBean);
            }
            requestParams.put("product", JSONArray.toJSONString(list));
        }

        // Signing must be the last change to the map, since the signature covers only the keys
        // present at this point.
        requestParams.put("sign", SignUtils.sign(requestParams));
        addDisposable(api
                .postArticleVideo(requestParams)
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
                            if (baseBean.isRequestSuccess()) {
                                getView().onPublishSuccess();
                            } else {
                                getView().showError(DEFAULT_TYPE, baseBean.getMsg(), baseBean.getCode());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        if (getView() != null) {
                            // Transport or parsing failures carry no server code, so -1 is passed
                            // along with a message derived from the throwable.
                            getView().showError(DEFAULT_TYPE, ExceptionMessages.toUserMessage(t), -1);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

}
