/*
 * Shows the member's currency balance in a list header, with a paged list of currency records
 * under it. initView sets the layout and initListener injects and binds. initParams builds the
 * header and wraps MoneyAdapter in a HeaderAndFooterWrapper. initData wires pull-to-refresh and
 * load-more, each of which calls loadNextPage one second later. The presenter answers through
 * showList or showError, and both go through finishRefresh, which uses loadingMore to decide
 * whether items is replaced or appended and whether the list has reached its end. page,
 * loadingMore, items and pageItems are shared by all of these steps.
 */
package com.dorsaren.zhier.ui.activity.userinfo.myZhierMoney;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.model.ZhiMoneyBean;
import com.dorsaren.zhier.mvp.BaseMvpActivity;
import com.dorsaren.zhier.ui.activity.userinfo.WebViewActivity;
import com.dorsaren.zhier.utils.DateUtils;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.ToastUtils;
import com.dorsaren.zhier.view.SwipeRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ZhierMoneyActivity extends BaseMvpActivity<ZhierMoneyContract.ZhierMoneyContractPresenter> implements View.OnClickListener, ZhierMoneyContract.ZhierMoneyContractView {
    @Inject
    ZhierMoneyContract.ZhierMoneyContractPresenter presenter;
    @Bind(R.id.swipeRecyclerView)
    SwipeRecyclerView recyclerView;
    @Bind(R.id.tv_look_rule)
    TextView tv_look_rule;
    private MoneyAdapter adapter;
    private List<ZhiMoneyBean> items = new ArrayList<>();
    /**
     * True while the pending request is a load-more, false for a refresh; set just before
     * loadNextPage and read again when the answer arrives.
     */
    private boolean loadingMore;
    /**
     * Rows asked for per page, and also the end-of-list threshold: an answer with fewer rows than
     * this means there is nothing more to load.
     */
    private int pageSize = 10;
    private int page = 1;
    private com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper headerAdapter;
    /**
     * Rows of the most recent answer only, while items holds every row shown.
     */
    private ArrayList<ZhiMoneyBean> pageItems = new ArrayList<>();
    private View headerView;
    private TextView currencyText;

    @Override
    protected void initView() {
        this.setContentView(R.layout.activity_zhier_money);
    }

    @Override
    protected void initListener() {
        this.createComponent().inject(this);
        this.setPresenter(this.presenter);
        ButterKnife.bind(this);
    }

    @Override
    protected void initParams() {
        this.getTitleBar().setTitle("知币中心");
        this.headerView = this.getLayoutInflater().inflate(R.layout.item_zhier_money_head, null);
        this.currencyText = (TextView) this.headerView.findViewById(R.id.tv_zhier_money);
        // The balance is read from the stored user once, when the screen is set up, and later list
        // loads do not change it.
        String currencyLabel = UserPrefs.getInstance().getUser().getCurrency() + "知币";
        this.currencyText.setText(currencyLabel);
        this.recyclerView.getSwipeRefreshLayout().setColorSchemeColors(this.getResources().getColor(R.color.app_main_color));
        this.recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new MoneyAdapter();
        // The header is added through this wrapper, so list changes are announced on
        // headerAdapter, which is the adapter the RecyclerView holds.
        this.headerAdapter = new com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper<>(this.adapter);
        this.headerAdapter.addHeaderView(this.headerView);
        this.recyclerView.setAdapter(this.headerAdapter);
    }

    @Override
    protected void initData() {
        this.setClickListeners(this, new View[]{this.tv_look_rule});
        // Both callbacks wait 1000 ms on a Handler bound to the current thread's looper, then set
        // loadingMore and call loadNextPage.
        this.recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.debug("AAA", "------setOnLoadListener----");
                        ZhierMoneyActivity.this.loadingMore = false;
                        loadNextPage();
                    }
                }, 1000L);
            }

            @Override
            public void onLoadMore() {
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.debug("AAA", "------onLoadMore----");
                        ZhierMoneyActivity.this.loadingMore = true;
                        loadNextPage();
                    }
                }, 1000L);
            }
        });
        this.recyclerView.setRefreshing(true);
    }

    /**
     * Load-more moves to the next page and refresh goes back to page 1. For example, after pages 1
     * and 2 a load-more asks for 3, and a refresh asks for 1. page moves on before the request and
     * steps back if a load-more fails.
     */
    public void loadNextPage() {
        if (this.loadingMore) {
            ++this.page;
        } else {
            this.page = 1;
        }

        this.presenter.loadPage(this.pageSize, this.page);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_look_rule:
                // An analytics event is logged before WebViewActivity is opened.
                MobclickAgent.onEvent(this, "personal_coins_rule");
                WebViewActivity.start(this, 2, "");
            default:
        }
    }

    @Override
    public void showError(int errorType, String msg, int code) {
        this.hideLoading();
        ToastUtils.showToast(this, msg);
        // Only type 1, the list-load failure, changes list state; any other type just hides
        // loading and shows the toast.
        if (errorType == 1) {
            if (this.loadingMore) {
                --this.page;
            }
            // On a failed refresh, finishRefresh empties items, leaving just the header, and its
            // end-of-list check reads pageItems from the last successful answer.
            this.finishRefresh();
            this.headerAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showList(Object data) {
        this.hideLoading();
        // A null answer, or one whose text is empty, counts as an empty page.
        if (data != null && !this.isEmptyString(data.toString())) {
            // getData arrives as a plain Object, so it is written back to JSON and read again as a
            // typed list of ZhiMoneyBean.
            Gson gson = new Gson();
            this.pageItems = (ArrayList) gson.fromJson(gson.toJson(data), new com.google.gson.reflect.TypeToken<ArrayList<ZhiMoneyBean>>() {
            }.getType());
        } else {
            this.pageItems.clear();
        }

        // finishRefresh must run before addAll, because on a refresh it clears items; run
        // afterwards, it would wipe the page just received. With pageSize 10, a refresh returning
        // 10 rows leaves items at 10. A later load-more returning 4 appends them, giving 14, and
        // shows the end notice.
        this.finishRefresh();
        this.items.addAll(this.pageItems);
        this.headerAdapter.notifyDataSetChanged();
    }

    private void finishRefresh() {
        if (!this.loadingMore) {
            this.items.clear();
            // A first page shorter than pageSize, for example 7 of 10, means everything fit on one
            // page, so the end notice is shown at once.
            if (this.pageItems.size() < this.pageSize) {
                this.recyclerView.onNoMore(this.getResources().getString(R.string.no_more_tips));
            }

            this.recyclerView.refreshComplete();
        } else {
            LogUtils.debug("----loadMoreComplete-----");
            // Only a full page calls loadMoreComplete; a shorter one shows the end notice instead.
            if (this.pageItems.size() < this.pageSize) {
                this.recyclerView.onNoMore(this.getResources().getString(R.string.no_more_tips));
            } else {
                this.recyclerView.loadMoreComplete();
            }
        }

    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * Holds the three text views of one row, looked up once when the row view is created.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView contentText;
        public TextView timeText;
        public TextView amountText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.contentText = (TextView) itemView.findViewById(R.id.tv_content);
            this.timeText = (TextView) itemView.findViewById(R.id.tv_time);
            this.amountText = (TextView) itemView.findViewById(R.id.tv_zhier_money);
        }
    }

    private class MoneyAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        public MoneyAdapter() {
        }

        @Override
        public int getItemCount() {
            // A null items list counts as zero rows.
            return ZhierMoneyActivity.this.items == null ? 0 : ZhierMoneyActivity.this.items.size();
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ZhierMoneyActivity.this).inflate(R.layout.item_zhi_money, parent, false);
            ItemViewHolder holder = new ItemViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            holder.contentText.setText(((ZhiMoneyBean) ZhierMoneyActivity.this.items.get(position)).getCurrency_name());
            int currency = ((ZhiMoneyBean) ZhierMoneyActivity.this.items.get(position)).getCurrency();
            // Both branches show the amount as decimal text: 0 is written as "0" and 25 as "25".
            if (currency != 0) {
                holder.amountText.setText(currency + "");
            } else {
                holder.amountText.setText("0");
            }

            long addTime = ((ZhiMoneyBean) ZhierMoneyActivity.this.items.get(position)).getAdd_time();
            // When add_time is 0 the time text is cleared. A nonzero value is multiplied by
            // 1000 and passed as decimal text: 1000 becomes "1000000".
            if (addTime != 0L) {
                // add_time is in seconds, the formatter expects milliseconds
                String formattedTime = DateUtils.formatFullDateTime("" + addTime * 1000L);
                holder.timeText.setText(formattedTime);
            } else {
                holder.timeText.setText("");
            }

        }
    }
}
