/*
 * Shows a user's comments as a paged, pull-to-refresh list and lets the user delete one after
 * confirming in a dialog. initListener injects the presenter and binds the views, so it must run
 * before initParams touches recyclerView. Refresh and load-more both set the loadMore flag and
 * call loadData, which moves the page counter and asks the presenter for a page. The presenter
 * answers through showComments, showError or onDeleteSuccess. Those callbacks share comments,
 * newComments, page and loadMore, and refreshList decides whether the list is replaced or extended
 * and whether the end of data was reached.
 */
package com.dorsaren.zhier.ui.activity.userinfo.comment;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.mvp.BaseMvpActivity;
import com.dorsaren.zhier.model.CommentsBean;
import com.dorsaren.zhier.ui.activity.comment.commentDetail.CommentDetailActivity;
import com.dorsaren.zhier.utils.DateUtils;
import com.dorsaren.zhier.utils.ToastUtils;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.view.SwipeRecyclerView;
import com.dorsaren.zhier.view.dialog.TipsCenterDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CommentActivity extends BaseMvpActivity<CommentContract.CommentPresenter> implements View.OnClickListener,CommentContract.CommentView{


    /**
     * Filled by Dagger through createComponent().inject(this) in initListener and null before that
     * call.
     */
    @Inject CommentContract.CommentPresenter presenter;
    @Bind(R.id.swipeRecyclerView) SwipeRecyclerView recyclerView;
    @Bind(R.id.lly_no_data_view) LinearLayout lly_no_data_view;

    private CommentAdapter adapter;

    /**
     * True while the pending request is a load-more and false for a refresh. loadData, showError,
     * showComments and refreshList read it to decide how page and the list change.
     */
    private boolean loadMore;
    /**
     * Backing list the adapter renders; a refresh replaces its contents and a load-more appends to
     * it.
     */
    private List<CommentsBean> comments = new ArrayList<>();
    /**
     * Items requested per page; a response with fewer items than this is treated as the last page.
     */
    private int pageSize = 10;
    /**
     * 1-based number of the most recently requested page.
     */
    private int page = 1;
    /**
     * Holds only the items of the latest response. refreshList compares its size with pageSize
     * before showComments appends it to comments.
     */
    private ArrayList<CommentsBean> newComments = new ArrayList<>();
    /**
     * Adapter position recorded when the user confirms deletion, so onDeleteSuccess knows which
     * row to remove.
     */
    private int deletePosition;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_comment);
    }

    @Override
    protected void initListener() {
        // Injection and view binding happen here, before initParams uses recyclerView and before
        // any request goes through presenter.
        createComponent().inject(this);
        setPresenter(presenter);
        butterknife.ButterKnife.bind(this);
    }

    @Override
    protected void initParams() {
        getTitleBar().setTitle("我的评论");
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.app_main_color));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // Each callback delays the load by 1000 ms through a Handler on the calling
                // thread's looper. It sets loadMore before calling loadData so the page counter
                // moves the right way.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMore = false;
                        loadData();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMore = true;
                        loadData();
                    }
                }, 1000);
            }
        });
        recyclerView.setRefreshing(true);
    }

    /**
     * Load-more advances to the next page and refresh resets to page 1. For example, after pages 1
     * and 2 have loaded, a load-more requests page 3, while a refresh requests page 1 again.
     */
    public void loadData() {
        if (loadMore) {
            page += 1;
        } else {
            page = 1;
        }
        presenter.loadComments("NEW", pageSize, page);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * For error type 1, a failed load-more undoes its page increment, so a failed move from page 2
     * to 3 leaves page at 2 and the next load-more retries page 3. refreshList then stops the
     * spinner, and on a failed refresh it also empties comments. refreshList still sees the
     * previous newComments, so its end-of-data check uses the size of the last successful
     * response.
     */
    @Override
    public void showError(int errorType, String msg, int code) {
        hideLoading();
        ToastUtils.showToast(this, msg);
        if (errorType == 1) {
            if (loadMore) {
                page--;
            }
            refreshList();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showComments(Object data) {
        // Unless data is null or its string form is empty, data is serialized to JSON with Gson
        // and parsed back, turning whatever the presenter passed into a list of CommentsBean.
        if (data != null && !isEmptyString(data.toString())) {
            Gson gson = new Gson();
            newComments = gson.fromJson(gson.toJson(data),
                    new TypeToken<ArrayList<CommentsBean>>() {
                    }.getType());
        } else {
            // Missing or empty data leaves nothing to append. On a refresh it also hides the list
            // and shows the no-data view.
            newComments.clear();
            if (!loadMore) {
                recyclerView.setVisibility(View.GONE);
                lly_no_data_view.setVisibility(View.VISIBLE);
            }
        }
        // The order matters: refreshList empties comments on a refresh before the new page is
        // added, so a refresh replaces the list while a load-more extends it.
        refreshList();
        comments.addAll(newComments);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteSuccess() {
        hideLoading();
        ToastUtils.showToast(this,"删除成功");
        comments.remove(deletePosition);
        adapter.notifyDataSetChanged();
        if (comments.size() == 0){
            recyclerView.setVisibility(View.GONE);
            lly_no_data_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On a refresh it empties comments and ends the refresh spinner. In both modes a page shorter
     * than pageSize shows the no-more tip. Otherwise a load-more completes normally, while a
     * refresh makes no further call. With pageSize 10, a load-more returning 10 items calls
     * loadMoreComplete and one returning 7 calls onNoMore.
     */
    private void refreshList() {
        if (!loadMore) {
            comments.clear();
            recyclerView.refreshComplete();
            if (newComments.size() < pageSize) {
                recyclerView.onNoMore(getResources().getString(R.string.no_more_tips));
            }
        } else {
            LogUtils.log("----loadMoreComplete-----");
            if (newComments.size() < pageSize) {
                recyclerView.onNoMore(getResources().getString(R.string.no_more_tips));
            } else {
                recyclerView.loadMoreComplete();
            }
        }
    }
    /**
     * Reads the activity's comments list directly. The activity's callbacks follow each change to
     * that list with notifyDataSetChanged.
     */
    private class CommentAdapter extends RecyclerView.Adapter<CommentViewHolder> {
        @Override
        public int getItemCount() {
            return comments == null ? 0 : comments.size();
        }

        @Override
        public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemView(parent, viewType);
        }

        @Override
        public void onBindViewHolder(CommentViewHolder viewHolder, int position) {
            bindItem(viewHolder, position);
        }

        public CommentViewHolder createItemView(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(CommentActivity.this).inflate(R.layout.item_my_comments,
                    parent, false);
            CommentViewHolder holder = new CommentViewHolder(view);
            return holder;
        }

        /**
         * Fills one row from comments at position and wires two clicks. The delete icon opens the
         * confirmation dialog with this row's position and comment id. Tapping the row opens
         * CommentDetailActivity for the same comment id.
         */
        public void bindItem(CommentViewHolder holder, final int position) {
            holder.titleView.setText("评论于" + comments.get(position).getArticle_description());
            holder.contentView.setText(comments.get(position).getContent());
            // add_time is turned into a string by concatenation before DateUtils formats it as
            // relative time.
            String time = DateUtils.formatRelativeTime(""+comments.get(position).getAdd_time());
            holder.timeView.setText(""+time);
            holder.likeView.setText(comments.get(position).getLike_num() + "赞");
            final String type = comments.get(position).getArticle_type();
            final int articleId = comments.get(position).getArticle_id();
            final int commentId = comments.get(position).getComment_id();
            holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog(position,commentId);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommentDetailActivity.launch(CommentActivity.this, commentId,1, false);

                }
            });
        }

    }

    /**
     * Looks up the row's child views once, when the holder is created, so bindItem only sets text
     * and listeners.
     */
    static class CommentViewHolder extends RecyclerView.ViewHolder {
        public ImageView deleteIcon;
        public TextView titleView;
        public TextView contentView;
        public TextView timeView;
        public TextView likeView;
        public CommentViewHolder(View view) {
            super(view);
            deleteIcon = (ImageView) view.findViewById(R.id.iv_delete);
            titleView = (TextView) view.findViewById(R.id.tv_comment_title);
            contentView = (TextView) view.findViewById(R.id.tv_content);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            likeView = (TextView) view.findViewById(R.id.tv_zan_num);
        }
    }
    /**
     * Builds and shows the confirmation dialog; deletion starts only from the onCancel callback,
     * and the other button just closes the dialog.
     */
    public void showDeleteDialog(final int position, final int commentId){
        final TipsCenterDialog dialog = new TipsCenterDialog(this);
        dialog.getMessageView().setText("确定删除该评论吗?");
        dialog.getCancelView().setText("确定");
        dialog.getCommitView().setText("取消");
        dialog.getCommitView().setTextColor(getResources().getColor(R.color.app_main_color));
        // The cancel-side button is labelled as confirm, so its callback performs the deletion
        dialog.setListener(new TipsCenterDialog.OnTipsActionListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
                // The position is saved before the request so onDeleteSuccess removes the right
                // row. The loading indicator shown next is hidden again by onDeleteSuccess or
                // showError.
                deletePosition = position;
                showLoading("loading",false);
                presenter.deleteComment(commentId);
            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Releases the bound views before the base class finishes destroying the activity.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
