package com.dorsaren.zhier.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

/**
 * 下拉刷新、上拉加载更多的列表
 * A SwipeRefreshLayout around a RecyclerView. The adapter set here gets one footer row that shows
 * a spinner while more is loading and the "no more" text after onNoMore.
 */
public class SwipeRecyclerView extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private OnLoadListener onLoadListener;
    private FooterAdapter footerAdapter;

    private LinearLayout footerView;
    private ProgressBar footerProgress;
    private TextView footerText;

    /**
     * True from the start of a load (a load-more, or a refresh started through setLoadingMore)
     * until it is reported done. While true, setRefreshing(true) starts nothing and no
     * load-more starts.
     */
    private boolean isLoadingMore = false;
    /**
     * False after onNoMore, until the next refresh starts.
     */
    private boolean loadMoreEnable = true;

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.setOnRefreshListener(this);
        initFooter(context);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    private void initFooter(Context context) {
        footerView = new LinearLayout(context);
        footerView.setOrientation(LinearLayout.HORIZONTAL);
        footerView.setGravity(Gravity.CENTER);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerProgress = new ProgressBar(context);
        footerView.addView(footerProgress, new LinearLayout.LayoutParams(dpToPx(20), dpToPx(20)));
        footerText = new TextView(context);
        footerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        footerText.setTextColor(0xff999999);
        footerView.addView(footerText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        showFooter(false, null);
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Spinner when loading, else the text; with neither the footer row has no height.
     */
    private void showFooter(boolean loading, CharSequence text) {
        footerProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        footerText.setText(text);
        footerText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        int padding = loading || !TextUtils.isEmpty(text) ? dpToPx(12) : 0;
        footerView.setPadding(0, padding, 0, padding);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        footerAdapter = new FooterAdapter(adapter);
        recyclerView.setAdapter(footerAdapter);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /**
     * Shows or hides the refresh spinner. Showing it also starts a refresh (onRefresh) unless a
     * load is already marked running with setLoadingMore(true).
     */
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
        if (refreshing && !isLoadingMore) {
            onRefresh();
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        this.isLoadingMore = loadingMore;
    }

    /**
     * Starts a refresh: paging is enabled again and the listener reloads the first page. Called
     * by the pull gesture as well.
     */
    @Override
    public void onRefresh() {
        loadMoreEnable = true;
        showFooter(false, null);
        if (onLoadListener != null) {
            onLoadListener.onRefresh();
        }
    }

    /**
     * The refresh is done: the spinner goes away. A "no more" set before stays.
     */
    public void refreshComplete() {
        swipeRefreshLayout.setRefreshing(false);
        isLoadingMore = false;
    }

    /**
     * The load-more is done; the next one can start when the last row shows again.
     */
    public void loadMoreComplete() {
        isLoadingMore = false;
        if (loadMoreEnable) {
            showFooter(false, null);
        }
    }

    /**
     * No more pages: load-more stops until the next refresh, and the footer shows message (an
     * empty message shows no footer).
     */
    public void onNoMore(CharSequence message) {
        loadMoreEnable = false;
        isLoadingMore = false;
        showFooter(false, message);
    }

    private void checkLoadMore() {
        if (onLoadListener == null || footerAdapter == null || !loadMoreEnable || isLoadingMore
                || swipeRefreshLayout.isRefreshing() || footerAdapter.inner.getItemCount() == 0) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        // The last data row is at itemCount - 2, the footer after it.
        if (last >= footerAdapter.getItemCount() - 2) {
            isLoadingMore = true;
            showFooter(true, null);
            onLoadListener.onLoadMore();
        }
    }

    public interface OnLoadListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * The caller's adapter plus the footer as the last row.
     */
    private class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

        private final RecyclerView.Adapter inner;

        FooterAdapter(RecyclerView.Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == inner.getItemCount()) {
                return TYPE_FOOTER;
            }
            return inner.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                if (footerView.getParent() != null) {
                    ((ViewGroup) footerView.getParent()).removeView(footerView);
                }
                return new RecyclerView.ViewHolder(footerView) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position != inner.getItemCount()) {
                inner.onBindViewHolder(holder, position);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            if (position != inner.getItemCount()) {
                inner.onBindViewHolder(holder, position, payloads);
            }
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            if (holder.getItemViewType() != TYPE_FOOTER) {
                inner.onViewRecycled(holder);
            }
        }
    }

}
