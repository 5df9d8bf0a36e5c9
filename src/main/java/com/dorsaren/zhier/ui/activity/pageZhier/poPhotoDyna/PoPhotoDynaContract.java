/*
 * Splits the PO photo page into two loads, header info and a paged list, each with its own
 * presenter request and matching view callback.
 */
package com.dorsaren.zhier.ui.activity.pageZhier.poPhotoDyna;

import com.dorsaren.zhier.mvp.MvpView;
import com.dorsaren.zhier.mvp.Presenter;

/**
 * Description : PO图区动态界面的契约类
*/
public class PoPhotoDynaContract {

    public interface PoPhotoDynaPresenter extends Presenter {

        //PO图区顶部信息
        void loadBannerDetail();

        //PO图区列表
        void loadPhotoList(String order, String type, int pageSize, int page);
    }

    public interface PoPhotoDynaView extends MvpView {

        //PO图区顶部信息
        void showBannerDetail(Object data);

        //PO图区列表
        void showList(Object data);
    }
}
