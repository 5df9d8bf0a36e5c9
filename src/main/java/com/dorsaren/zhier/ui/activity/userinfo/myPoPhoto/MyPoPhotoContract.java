/*
 * Pairs a view that shows a page of PO data or a delete success with a presenter that loads pages
 * and deletes by article id.
 */
package com.dorsaren.zhier.ui.activity.userinfo.myPoPhoto;

import com.dorsaren.zhier.mvp.MvpView;
import com.dorsaren.zhier.mvp.Presenter;

public class MyPoPhotoContract {
    public interface MyPoPhotoView extends MvpView {

        void showPoList(Object data);

        void showDeleteSuccess();
    }

    public interface MyPoPhotoPresenter extends Presenter {

        void deletePo(int articleId);

        void loadPoList(String sort, String type, int pageSize, int page);
    }
}
