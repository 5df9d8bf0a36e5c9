/*
 * Declares the publish contract: the presenter's publish takes a topic id, text, source object,
 * tags and products, and the view learns of success through onPublishSuccess.
 */
package com.dorsaren.zhier.ui.activity.dync.poPotho;

import com.dorsaren.zhier.model.GoodsBean;
import com.dorsaren.zhier.mvp.MvpView;
import com.dorsaren.zhier.mvp.Presenter;

import java.util.ArrayList;

public class SendPoPhotoContract {
    public interface PoPhotoView extends MvpView{
        void onPublishSuccess();
    }

    public interface PoPhotoPresenter extends Presenter {
        void publish(int topicId, String sign, String objects, ArrayList<String> tags, ArrayList<GoodsBean> goods);
    }
}
