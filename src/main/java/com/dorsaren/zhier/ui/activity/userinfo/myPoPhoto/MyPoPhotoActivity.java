/*
 * Shows a paged, swipe-refreshable list of PO posts with a delete action and a button to start a
 * new post. Refresh and load-more callbacks set isLoadMore and call loadData, which moves the page
 * counter and asks the presenter for five items. The reply reaches either showPoList, which uses
 * finishLoadMore to clear list on a refresh and decide whether more pages remain, or showError.
 * Deletion goes through a confirmation dialog and removes the remembered row once
 * showDeleteSuccess arrives.
 */
package com.dorsaren.zhier.ui.activity.userinfo.myPoPhoto;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.model.UserTypeBean;
import com.dorsaren.zhier.mvp.BaseMvpActivity;
import com.dorsaren.zhier.ui.activity.userinfo.ChoicePhotoTypeActivity;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.ModelConverter;
import com.dorsaren.zhier.utils.ToastUtils;
import com.dorsaren.zhier.view.SwipeRecyclerView;
import com.dorsaren.zhier.view.dialog.TipsCenterDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyPoPhotoActivity extends BaseMvpActivity<MyPoPhotoContract.MyPoPhotoPresenter> implements View.OnClickListener, MyPoPhotoContract.MyPoPhotoView {

    @Inject
    MyPoPhotoContract.MyPoPhotoPresenter presenter;

    @Bind(R.id.swipeRecyclerView)
    SwipeRecyclerView swipeRecyclerView;
    @Bind(R.id.lly_no_data_view)
    LinearLayout lly_no_data_view;
    @Bind(R.id.tv_po)
    TextView tv_po;

    /**
     * Items requested per page; a reply shorter than this is taken to mean there are no more
     * pages, so with 5, a page of 3 items triggers onNoMore.
     */
    private int pageSize = 5;
    /**
     * 1-based page counter: loadData resets it to 1 on refresh and increments it on load-more, and
     * showError steps it back after a failed load-more.
     */
    private int page = 1;
    private ArrayList<UserTypeBean> poList = new ArrayList<>();
    /**
     * All rows shown; the adapter holds this same list object, so adapter.removeItem and
     * list.clear each change what the other sees.
     */
    private List<UserTypeBean> list = new ArrayList<>();
    private PoAdapter adapter;
    private int deletePosition;
    /**
     * Set by the refresh or load-more callback right before loadData; it decides page handling,
     * whether list is cleared, and how loading ends.
     */
    private boolean isLoadMore;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_pophoto);
    }

    @Override
    protected void initListener() {
        // The component injects presenter before setPresenter reads it, and ButterKnife.bind has
        // to have run before initParams uses swipeRecyclerView.
        createComponent().inject(this);
        setPresenter(presenter);
        ButterKnife.bind(this);
    }

    @Override
    protected void initParams() {
        getTitleBar().setTitle("我的PO图");
        swipeRecyclerView.getSwipeRefreshLayout().setColorSchemeColors(
                getResources().getColor(R.color.app_main_color));
        swipeRecyclerView.getRecyclerView().setLayoutManager(
                new LinearLayoutManager(this));
        // The adapter is given list itself, not a copy, which lets showPoList and finishLoadMore
        // update rows by changing list and calling notifyDataSetChanged.
        adapter = new PoAdapter(this, list);

        swipeRecyclerView.setAdapter(adapter);

        adapter.setOnDeleteListener(new PoAdapter.OnDeleteListener() {
            @Override
            public void onItemDelete(int position, int article_id) {

                MobclickAgent.onEvent(MyPoPhotoActivity.this, "personal_po_delete");

                showDeleteDialog(position, article_id);
            }
        });

    }


    public void showDeleteDialog(final int position, final int article_id) {
        final TipsCenterDialog dialog = new TipsCenterDialog(this);
        dialog.getMessageView().setText("确定删除该分享吗?");
        dialog.getCancelView().setText("确定");
        dialog.getCommitView().setText("取消");
        dialog.getCommitView().setTextColor(getResources().getColor(R.color.app_main_color));
        dialog.setListener(new TipsCenterDialog.OnTipsActionListener() {
            // the "确定" button reports through onCancel
            @Override
            public void onCancel() {
                dialog.dismiss();

                // The position is stored before the request because the reply callback receives no
                // position; the loading indicator stays until showDeleteSuccess or showError hides
                // it.
                deletePosition = position;
                showLoading("loading", false);

                presenter.deletePo(article_id);
            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void initData() {

        setClickListeners(this, new View[]{tv_po});

        swipeRecyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isLoadMore = false;
                        loadData();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isLoadMore = true;
                        loadData();
                    }
                }, 1000);
            }
        });

        // initData sends no request itself; loadData is only reached through the OnLoadListener
        // callbacks set above.
        swipeRecyclerView.setRefreshing(true);
    }

    public void loadData() {
        // Example: after two load-mores page is 3, and a refresh sets it back to 1. The sort and
        // type strings are fixed to NEW and PO.
        if (isLoadMore) {
            page++;
        } else {
            page = 1;
        }
        presenter.loadPoList("NEW", "PO", pageSize, page);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_po:
                ChoicePhotoTypeActivity.startForTopic(this, 0);
                break;
        }
    }

    @Override
    public void showError(int type, String msg, int code) {
        hideLoading();
        ToastUtils.showToast(this, msg);
        // 1 is the list loading request
        if (type == 1) {
            if (isLoadMore) {
                // Undoing the increment from loadData means the next load-more asks for the same
                // page again.
                page--;
                finishLoadMore();
            } else {
                swipeRecyclerView.refreshComplete();
            }
        }
    }

    @Override
    public void showDeleteSuccess() {
        hideLoading();
        ToastUtils.showCustomToast(this, "删除成功");
        // Removing through the adapter also removes from list, since both are the same object, so
        // the size check below sees the new count and the empty view replaces the last row.
        adapter.removeItem(deletePosition);
        adapter.notifyDataSetChanged();
        if (list.size() == 0) {
            swipeRecyclerView.setVisibility(View.GONE);
            lly_no_data_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showPoList(Object data) {
        // A null reply, or one whose text is empty, counts as no data; on a refresh that shows the
        // empty view, while on load-more it only leaves poList empty.
        if (data != null && !isEmptyString(data.toString())) {
            poList = ModelConverter.convertToUserTypeList(data,UserTypeBean.class);
            if (!poList.isEmpty()) {
                LogUtils.debug("--size---" + poList.size() + "--" + poList.get(0).getArticle_id());
            }
        } else {
            poList.clear();
            if (!isLoadMore) {
                swipeRecyclerView.setVisibility(View.GONE);
                lly_no_data_view.setVisibility(View.VISIBLE);
            }
        }

        // finishLoadMore runs before addAll so that on a refresh list is cleared first and then
        // refilled with this page; on load-more the page is appended.
        finishLoadMore();

        list.addAll(poList);
        adapter.notifyDataSetChanged();
    }

    // Ends the refresh or load-more state; a short page means there is nothing more to load
    private void finishLoadMore() {
        // Example with pageSize 5: a refresh returning 3 items clears list, marks no more and ends
        // the refresh; a load-more returning 5 calls loadMoreComplete, while one returning 4 calls
        // onNoMore.
        if (!isLoadMore) {
            list.clear();
            if (poList.size() < pageSize) {
                swipeRecyclerView.onNoMore(getResources().getString(R.string.no_more_tips));
            }

            swipeRecyclerView.refreshComplete();
        } else {
            LogUtils.debug("----loadMoreComplete-----");
            if (poList.size() < pageSize) {
                swipeRecyclerView.onNoMore(getResources().getString(R.string.no_more_tips));
            } else {
                swipeRecyclerView.loadMoreComplete();
            }
        }
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

}
