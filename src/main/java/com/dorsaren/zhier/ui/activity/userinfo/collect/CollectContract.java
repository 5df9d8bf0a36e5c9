package com.dorsaren.zhier.ui.activity.userinfo.collect;

import com.dorsaren.zhier.mvp.MvpView;

public class CollectContract {
  public interface View extends MvpView {

    void showData(Object data);

    /**
     * Called after any successful updateCollect, including when type is ADD.
     */
    void onDeleteSuccess();
  }

  public interface Presenter extends com.dorsaren.zhier.mvp.Presenter {
    /**
     *
     * @param order     排序方式
     * @param type      根据类型查询收藏记录(PO, DIARY, VIDEO, QUESTION)
     * @param page_size 每页显示的记录数
     * @param page      查看第几页的收藏记录
     */
    void loadCollects(String order, String type, int page_size, int page);
    /**
     * 添加或取消收藏, type 为 ADD 时添加
     */
     void updateCollect(int article_id, String type);

  }
}
