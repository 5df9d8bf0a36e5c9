/*
 * Pairs the tag page's presenter, which loads one page of a tag's list, with the view that
 * receives the loaded data.
 */
package com.dorsaren.zhier.ui.activity.pageZhier.lable;

import com.dorsaren.zhier.mvp.MvpView;
import com.dorsaren.zhier.mvp.Presenter;

/**
 * Description : 标签详情的契约类
*/
public class LableContract {
    public interface LablePresenter extends Presenter {

        void loadTagList( int tagId, String order, String type, int pageSize, int page);
    }

    public interface LableView extends MvpView {
        void onDataLoaded(Object data);
    }
}
