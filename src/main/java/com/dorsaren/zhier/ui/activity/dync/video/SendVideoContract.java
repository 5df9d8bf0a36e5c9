/*
 * Pairs the view and presenter interfaces for publishing a video post: the presenter receives the
 * post fields, and the view is told when publishing succeeds.
 */
package com.dorsaren.zhier.ui.activity.dync.video;

import com.dorsaren.zhier.model.GoodsBean;
import com.dorsaren.zhier.mvp.MvpView;
import com.dorsaren.zhier.mvp.Presenter;

import java.util.ArrayList;

public class SendVideoContract {

    public interface SendVideoView extends MvpView {

        void onPublishSuccess();

    }

    public interface SendVideoPresenter extends Presenter {
        void publishVideo(int topic_id, String title, String content, String cover, String video, ArrayList<String> tag, ArrayList<GoodsBean> product, int duration);
    }

}
