/*
 * Defines the recommend screen's presenter and view: fetchList requests one page by order, types
 * and page number, and showData receives the raw result.
 */
package com.dorsaren.zhier.ui.activity.pageMain.recommend;

import com.dorsaren.zhier.mvp.MvpView;
import com.dorsaren.zhier.mvp.Presenter;

public class RecommendContract {

    public interface RecommendPresenter extends Presenter{
        void fetchList(String order, String type, int pageSize, int page);
    }

    public interface RecommendView extends MvpView{
        void showData(Object data);
    }
}
