/*
 * Builds and sends the request that publishes a photo post, then reports the outcome to the
 * attached view. publish fills the requestParams map inherited from BasePresenter with the post
 * fields, signs the map, and posts it through ApiService.postPo. The network call runs on the io
 * scheduler and its callbacks run on the Android main thread. The subscription is registered with
 * addDisposable, and every callback checks getView() for null before touching the view.
 */
package com.dorsaren.zhier.ui.activity.dync.poPotho;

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

public class PostPresenterImpl extends BasePresenter<SendPoPhotoContract.PoPhotoView> implements SendPoPhotoContract.PoPhotoPresenter {

    public static final int DEFAULT_TYPE = 1;
    /**
     * One ApiService proxy per presenter, created from the shared RetrofitClient when the
     * presenter is constructed.
     */
    private ApiService api = RetrofitClient.getInstance().create(ApiService.class);

    public PostPresenterImpl(SendPoPhotoContract.PoPhotoView view) {
        super(view);
    }

    @Override
    public void release() {

    }

    @Override
    public void publish(int topic_id, String content, String image, ArrayList<String> tag,ArrayList<GoodsBean> product) {
        prepareParams();
        // A topic_id of 0 means no topic, so the key is left out of the request entirely.
        if (topic_id != 0) {
            requestParams.put("topic_id", topic_id);
        }
        requestParams.put("content", content);
        requestParams.put("image", image);
        if (tag != null) {
            for (int i = 0; i < tag.size(); i++) {
                // Tags go out as indexed form keys: a list of skin and sale becomes tag[0]=skin
                // and tag[1]=sale, and a null list sends no tag keys.
                requestParams.put("tag[" + i + "]", tag.get(i));
            }
        }

        if(product !=null){
            List<GoodsBean> list = new ArrayList<>();
            for (int i = 0; i < product.size(); i++) {
                // Only brand_id, category_id and brand_series are copied, so any other GoodsBean
                // fields are kept out of the product JSON array.
                GoodsBean goodsBean=new GoodsBean();
                goodsBean.setBrand_id(product.get(i).getBrand_id());
                goodsBean.setCategory_id(product.get(i).getCategory_id());
                goodsBean.setBrand_series(product.get(i).getBrand_series());
                list.add(goodsBean);
            }
            requestParams.put("product", JSONArray.toJSONString(list));
        }

        // The signature is computed over the map as it stands here, so it must come after every
        // other put; a key added later would not be covered.
        requestParams.put("sign", SignUtils.sign(requestParams));

        addDisposable(api
                .postPo(requestParams)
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
                                // A response that arrives but is not a success is shown with the
                                // server's message and code.
                                getView().showError(DEFAULT_TYPE, baseBean.getMsg(), baseBean.getCode());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        if (getView() != null) {
                            getView().showError(DEFAULT_TYPE, ExceptionMessages.toUserMessage(t), -1);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
