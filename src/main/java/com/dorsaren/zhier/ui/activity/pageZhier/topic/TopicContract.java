/*
 * Declares both sides of the topic screen: the presenter's requests for a paged topic post list
 * and for a topic's detail, and the view callbacks that receive each result.
 */
package com.dorsaren.zhier.ui.activity.pageZhier.topic;

import com.dorsaren.zhier.mvp.MvpView;
import com.dorsaren.zhier.mvp.Presenter;

public class TopicContract {

    public interface TopicPresenterContract extends Presenter {

        void requestTopicList(int topicId, String order, String type, int pageSize, int pageNumber);

        void requestTopicDetail(int topicId);
    }

    public interface TopicView extends MvpView {

        void showTopicList(Object data);

        void showTopicDetail(Object data);
    }

}
