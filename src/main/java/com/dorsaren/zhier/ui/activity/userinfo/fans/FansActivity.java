/*
 * Shows the user's fans as a paged list with pull-to-refresh and load-more, and lets the user
 * follow a fan back or open a fan's profile. The refresh and load-more gestures set the shared
 * loadMore flag after a one-second delay and call loadFans, which moves the page counter and asks
 * the presenter for a page. The presenter answers through onFansLoaded or showError. Both run
 * handleLoadState to clear or keep the current list and set the footer state before the adapter is
 * refreshed. A successful follow reloads from page 1 so the rows show the new follow state.
 */
package com.dorsaren.zhier.ui.activity.userinfo.fans;

import android.content.Context;
import android.content.Intent;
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

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.model.FansBean;
import com.dorsaren.zhier.mvp.BaseMvpActivity;
import com.dorsaren.zhier.ui.activity.userinfo.userCenter.UserCenterActivity;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.ToastUtils;
import com.dorsaren.zhier.view.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Paged list of the user's fans. loadMore true appends the next page, false reloads from page 1.
 */
public class FansActivity extends BaseMvpActivity<FansContract.Presenter> implements View.OnClickListener,
        FansContract.View {

    /**
     * Filled by the injector inside initListener; loadFans and the follow button both use it, so
     * neither may run before injection.
     */
    @Inject
    FansContract.Presenter presenter;

    @Bind(R.id.swipeRecyclerView)
    SwipeRecyclerView recyclerView;

    /**
     * Rows shown by the adapter; handleLoadState empties it on refresh, and each parsed page is
     * appended to it.
     */
    private List<FansBean> fans = new ArrayList<>();

    /**
     * Also the end-of-data threshold: a page with fewer than 10 rows shows the no-more footer.
     */
    private int pageSize = 10;
    /**
     * One-based page of the last request; loadFans moves it, and showError rolls it back after a
     * failed load-more.
     */
    private int page = 1;

    /**
     * Set by the refresh and load-more listeners just before loadFans, and read again when the
     * reply arrives. It therefore decides both which page is requested and whether the reply
     * replaces or extends the list.
     */
    private boolean loadMore;
    /**
     * Last page parsed in onFansLoaded; handleLoadState compares its size with pageSize.
     */
    private List<FansBean> parsedFans = new ArrayList<>();
    @Bind(R.id.lly_no_data_view)
    LinearLayout lly_no_data_view;
    private FansAdapter adapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_fans);
    }

    @Override
    protected void initListener() {
        // Injection runs before setPresenter so the base class receives the injected presenter
        // rather than null.
        createComponent().inject(this);
        setPresenter(presenter);
        // Binds recyclerView and lly_no_data_view; both stay null until this call.
        ButterKnife.bind(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, FansActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initParams() {
        getTitleBar().setTitle("我的粉丝");
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor
                (R.color.app_main_color));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        adapter = new FansAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Both callbacks wait 1000 ms on the current thread's looper and only set loadMore when
        // the delay ends.
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMore = false;
                        loadFans();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMore = true;
                        loadFans();
                    }
                }, 1000);
            }
        });
        recyclerView.setRefreshing(true);
    }

    /**
     * Example: after pages 1 and 2 have loaded, a load-more sets page to 3, while a refresh resets
     * it to 1 before the request goes out.
     */
    public void loadFans() {
        if (loadMore) {
            page++;
        } else {
            page = 1;
        }
        presenter.loadFans(pageSize, page);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void showError(int type, String error, int code) {
        hideLoading();
        ToastUtils.showToast(FansActivity.this, error);
        LogUtils.log("----onFail----");
        // Only list-load errors change paging; a failed follow just shows the toast. A failed
        // load-more steps page back, for example from 3 to 2, so the next attempt asks for the
        // same page again.
        if (type == FansPresenter.TYPE_FANS) {
            if (loadMore) {
                page--;
            }
            handleLoadState();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFansLoaded(Object data) {
        hideLoading();
        // The data arrives as a plain Object, so it is written back to JSON and read again as a
        // typed FansBean list.
        if (data != null && !isEmptyString(data.toString())) {
            // 将返回数据转换为粉丝列表
            Gson gson = new Gson();
            parsedFans = (List) gson.fromJson(gson.toJson(data), new com.google.gson.reflect.TypeToken<ArrayList<FansBean>>
                    () {
            }.getType());
        } else {
            // An empty reply must clear the previous page, otherwise handleLoadState would judge
            // the end of data by the old size.
            parsedFans.clear(); // 重新刷新到空数据时,需要先清除数据
            if (!loadMore) {//加载更多时不显示没数据页面
                recyclerView.setVisibility(View.GONE);
                lly_no_data_view.setVisibility(View.VISIBLE);
            }
        }
        // Must run before addAll: on refresh it clears fans, and clearing afterwards would drop
        // the page just received.
        handleLoadState();
        fans.addAll(parsedFans);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onFollowSuccess() {
        hideLoading();
        // Reloads from page 1 so the followed row is drawn with its new state; any later pages
        // that were loaded are dropped.
        loadMore = false;
        loadFans();
    }

    /**
     * On refresh it empties the list and stops the spinner, and a short first page, say 4 rows of
     * 10, ends paging. On load-more, a short page shows the no-more footer and a full page of 10
     * re-enables loading.
     */
    private void handleLoadState(){
        if (!loadMore) {
            fans.clear();
            recyclerView.refreshComplete();
            if (parsedFans.size() < pageSize) { // 当不满一页时，显示没有更多数据
                recyclerView.onNoMore(getResources().getString(R.string.no_more_tips));
            }
        } else {
            LogUtils.log("----loadMoreComplete-----");
            if (parsedFans.size() < pageSize) { // 当不满一页时，显示没有更多数据
                recyclerView.onNoMore(getResources().getString(R.string.no_more_tips));
            } else {
                recyclerView.loadMoreComplete();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Nulls the bound views before the base class tears down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    private class FansAdapter extends RecyclerView.Adapter<FanViewHolder> {

        @Override
        public int getItemCount() {
            return fans == null ? 0 : fans.size();
        }

        @Override
        public FanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(FanViewHolder holder, int position) {
            bindItem(holder, position);
        }

        public FanViewHolder createItemHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(FansActivity.this).inflate(R.layout.item_fans, parent, false);

            return new FanViewHolder(view);
        }

        public void bindItem(final FanViewHolder holder, final int position) {
            // A missing or empty avatar URL sets the default image directly; otherwise Glide loads
            // the URL with that image as placeholder.
            String icon = fans.get(position).getAvatar();
            if(!isEmptyString(icon)) {
                Glide.with(FansActivity.this).load(icon).asBitmap().placeholder(R.mipmap.head_img_default).into(holder.avatar);
            }else{
                holder.avatar.setImageResource(R.mipmap.head_img_default);
            }
            holder.nickname.setText(fans.get(position).getNickname());
            holder.level.setText("LV."+fans.get(position).getLevel());
            holder.fansNum.setText("粉丝 :"+fans.get(position).getFans_num());
            holder.articleNum.setText("文章 :"+fans.get(position).getArticle_num());
            // A getAchother_fans() value of 1 is drawn as already followed with a gray outline;
            // any other value shows the black follow button.
            if (fans.get(position).getAchother_fans() == 1){
                holder.attention.setText("已关注");
                holder.attention.setBackground(getResources().getDrawable(R.drawable.bg_stroke_gray));
                holder.attention.setTextColor(getResources().getColor(R.color.gray));
            }else {
                holder.attention.setText("关注");
                holder.attention.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_black));
                holder.attention.setTextColor(getResources().getColor(R.color.white));
            }
            holder.attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured at bind time. The request is sent only for rows
                    // not yet followed, and the loading dialog stays until onFollowSuccess or
                    // showError hides it.
                    if (fans.get(position).getAchother_fans() !=1) {
                        showLoading("loading", false);
                        presenter.follow(fans.get(position).getMember_id());
                    }
                }
            });
            // The member id is read once at bind time so the avatar click opens that fan's
            // profile.
            final int member_id = fans.get(position).getMember_id();
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserCenterActivity.start2(FansActivity.this,member_id);
                }
            });
        }

    }

    /**
     * Looks up the six row views once per inflated item so that bindItem only sets their contents.
     */
    static class FanViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public TextView nickname;
        public TextView level;
        public TextView articleNum;
        public TextView fansNum;
        public TextView attention;

        public FanViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.iv_icon);
            nickname = (TextView) itemView.findViewById(R.id.tv_name);
            level = (TextView) itemView.findViewById(R.id.tv_levle);
            articleNum = (TextView) itemView.findViewById(R.id.tv_article_num);
            fansNum = (TextView) itemView.findViewById(R.id.tv_fans);
            attention = (TextView) itemView.findViewById(R.id.tv_attation);
        }
    }
}
