/*
 * Pairs the presenter and view interfaces for publishing a Q&A post: the screen calls
 * publishAnswer with the post's fields, and the presenter reports success back through
 * onPublishSuccess.
 */
package com.dorsaren.zhier.ui.activity.dync.answers;

import com.dorsaren.zhier.model.GoodsBean;
import com.dorsaren.zhier.mvp.MvpView;
import com.dorsaren.zhier.mvp.Presenter;

import java.util.ArrayList;

public class AnswersContract {

    /**
     * des: 发布问答
     *
     */
    public interface SendAnswersPresenter extends Presenter {
        void publishAnswer(int topic_id, String title, String content, ArrayList<String>tagList, ArrayList<GoodsBean> goodsList);
    }

    /**
     * des: 发布问答界面
     *
     */
    public interface SendAnswersView extends MvpView {
        void onPublishSuccess();
    }
}
