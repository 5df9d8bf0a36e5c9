/*
 * Pairs the evaluating screen's four presenter requests with four view callbacks. Each load method
 * reports success through its matching on...Loaded method and failure through the view's
 * showError.
 */
package com.dorsaren.zhier.ui.activity.pageZhier.evaluating;

import com.dorsaren.zhier.mvp.MvpView;

/**
 * <p>Description 评测页面, </p>
 */
public class EvaluatingContract {

    public interface Presenter extends com.dorsaren.zhier.mvp.Presenter {

        void loadCircleList(int officialTagId, int circleTagId, String order, String type, int pageSize, int page);

        void loadRecommendTags();

        void loadOfficialList(String mark);

        void loadBannerDetail(int evaluatingType);
    }

    public interface View extends MvpView {                 // 数据展示的接口

        void onDataLoaded(Object data);

        void onRecommendTagsLoaded(Object data);

        void onOfficialListLoaded(Object data);

        void onBannerDetailLoaded(Object data);
    }
}
