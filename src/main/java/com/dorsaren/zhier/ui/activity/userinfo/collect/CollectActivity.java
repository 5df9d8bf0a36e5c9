/*
 * Paged list of the user's favorites, with pull-to-refresh, load-more and removal of entries.
 * Refresh and load-more set loadingMore after a one-second delay and call loadData, which picks
 * the page and asks the presenter. The presenter answers through showData or showError, and both
 * call finishLoading to settle the list state. Deletion runs through a confirmation dialog, the
 * presenter's updateCollect and then onDeleteSuccess, with pendingPosition carrying the row
 * between them.
 */
package com.dorsaren.zhier.ui.activity.userinfo.collect;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.model.UserTypeBean;
import com.dorsaren.zhier.mvp.BaseMvpActivity;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.ModelConverter;
import com.dorsaren.zhier.utils.ToastUtils;
import com.dorsaren.zhier.view.SwipeRecyclerView;
import com.dorsaren.zhier.view.dialog.TipsCenterDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CollectActivity extends BaseMvpActivity<CollectContract.Presenter> implements View.OnClickListener, CollectContract.View {
    @Inject
    CollectContract.Presenter presenter;

    /**
     * Passed to the adapter in initParams. This class changes it only in place, and follows each
     * change with notifyDataSetChanged.
     */
    private List<UserTypeBean> articles = new ArrayList<>();
    private CollectAdapter adapter;

    @Bind(R.id.swipeRecyclerView)
    SwipeRecyclerView recyclerView;
    @Bind(R.id.lly_no_data_view)
    LinearLayout lly_no_data_view;

    private boolean loadingMore; // is loading more data
    private int pageSize = 5; // item nums per request
    private int pageNum = 1; // page nums

    private ArrayList<UserTypeBean> fetchedArticles = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_collect);
    }

    @Override
    protected void initListener() {
        getActivityComponent().inject(this);
        setPresenter(presenter);
        ButterKnife.bind(this);
    }

    @Override
    protected void initParams() {
        getTitleBar().setTitle("我的收藏");
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.app_main_color));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));

        adapter = new CollectAdapter(CollectActivity.this, articles);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {

            @Override
            public void onRefresh() {
                // load data after a short delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is set inside the delayed task, just before loadData reads it,
                        // so it matches the action that started this load.
                        loadingMore = false;
                        loadData();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                // load data after a short delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingMore = true;
                        loadData();
                    }
                }, 1000);
            }
        });

        recyclerView.setRefreshing(true);

        adapter.setDeleteListener(new CollectAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int articleId, int position) {
                // The listener reports articleId and then position, while showDeleteConfirm takes
                // position first, so the arguments are swapped here to match.
                showDeleteConfirm(position,articleId);
            }
        });
    }

    /**
     * Row of the entry being removed, saved when the delete is confirmed and read by
     * onDeleteSuccess. It is a single field, so a second delete before the first succeeds replaces
     * it.
     */
    private int pendingPosition;

    public void showDeleteConfirm(int position,int articleId) {
        TipsCenterDialog dialog = new TipsCenterDialog(this);
        dialog.getMessageView().setText("该文章已被删除\n是否取消收藏?");
        // The cancel view carries the confirming label, and its onCancel callback performs the
        // removal. The commit view, labelled as cancel, only closes the dialog.
        dialog.getCancelView().setText("确定");
        dialog.getCommitView().setText("取消");
        dialog.getCommitView().setTextColor(getResources().getColor(R.color.app_main_color));
        dialog.setListener(new TipsCenterDialog.OnTipsActionListener() {
            @Override
            public void onCancel() {
                // delete
                dialog.dismiss();
                pendingPosition = position;
                showLoading("loading",false);
                presenter.updateCollect(articleId, "DELETE");
            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void loadData(){
        // A refresh restarts at page 1. Load more moves to the next page, for example from 2 to 3,
        // and showError steps back if that request fails.
        if (loadingMore) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        presenter.loadCollects("NEW", "PO,DIARY,VIDEO,QUESTION", pageSize, pageNum);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showError(int errorType, String errorMsg, int errorCode) {
        // Every error closes the loading dialog (an un-collect shows one) and tells the message; errorType 1 (the
        // list) also ends the list's loading state.
        hideLoading();
        ToastUtils.showToast(this, errorMsg);
        if (errorType == 1) {
            if (loadingMore) {
                // Undoing the increment from loadData makes the next load more ask for the same
                // page again. When a refresh fails, finishLoading still runs with loadingMore
                // false, so it clears articles before the adapter is notified.
                pageNum--;
            }
            finishLoading();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showData(Object data) {
        // Null data, or data whose text is empty, counts as an empty page. On a refresh this swaps
        // the list for the no-data view. On load more, the empty fetchedArticles makes
        // finishLoading report that there are no more pages.
        if (data != null && !isEmptyString(data.toString())) {
            fetchedArticles = ModelConverter.convertToUserTypeList(data,UserTypeBean.class);
            LogUtils.log("--size---" + fetchedArticles.size()+"--"+(fetchedArticles.isEmpty() ? "" : fetchedArticles.get(0).getArticle_id()));
        } else {
            fetchedArticles.clear();
            if (!loadingMore) {
                recyclerView.setVisibility(View.GONE);
                lly_no_data_view.setVisibility(View.VISIBLE);
            }
        }
        // finishLoading must run before addAll: on a refresh it clears articles, so the new page
        // replaces the old rows instead of being appended to them.
        finishLoading();

        articles.addAll(fetchedArticles);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteSuccess() {
        hideLoading();
        ToastUtils.showCustomToast(this, "删除成功");
        adapter.removeItem(pendingPosition);
    }

    /**
     * finish loading data
     */
    private void finishLoading() {
        // With pageSize 5, a page of 3 items means there are no more pages. In that case load more
        // shows the tip and does not call loadMoreComplete.
        if (!loadingMore) {
            // 1, clear old data
            articles.clear();
            // A full first page (5 of 5) leaves load more enabled; a shorter one marks the end
            // straight away.
            if (fetchedArticles.size() < pageSize) {
                recyclerView.onNoMore(getResources().getString(R.string.no_more_tips));
            }
            recyclerView.refreshComplete();
        } else {
            // 2, finish load more
            LogUtils.log("----loadMoreComplete-----");
            if(fetchedArticles.size() < pageSize){
                recyclerView.onNoMore(getResources().getString(R.string.no_more_tips));
            }else{
                recyclerView.loadMoreComplete();
            }
        }
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
