/*
 * Shows a paged, pull-to-refresh list of recommended members that the user can follow, acting as
 * the view half of an MVP pair with the injected presenter. The refresh and load-more callbacks
 * set loadMore and call requestData, which adjusts page and asks the presenter for one page. The
 * presenter answers through showList or showError. showList parses the payload, finishLoading
 * settles the refresh or load-more state, and the rows are appended to items, which ListAdapter
 * renders. A follow tap calls the presenter, and showFollowSuccess removes that row. loadMore and
 * page are state shared by every callback.
 */
package com.dorsaren.zhier.ui.activity.pageZhier.intelligentList;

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
import com.dorsaren.zhier.model.IntellgentBean;
import com.dorsaren.zhier.mvp.BaseMvpActivity;
import com.dorsaren.zhier.ui.activity.userinfo.userCenter.UserCenterActivity;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.ToastUtils;
import com.dorsaren.zhier.view.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class IntelligentListActivity extends BaseMvpActivity<IntelligentListContract.Presenter> implements View.OnClickListener, IntelligentListContract.View {
    @Inject
    IntelligentListContract.Presenter presenter;
    @Bind(R.id.lly_no_data_view)
    LinearLayout lly_no_data_view;
    @Bind(R.id.swipeRecyclerView)
    SwipeRecyclerView recyclerView;
    @Bind(R.id.tv_empty_data)
    TextView tv_empty_data;

    /**
     * Rows the adapter renders. They are cleared on each refresh response, appended after every
     * showList, and reduced by one on each successful follow.
     */
    private List<IntellgentBean> items = new ArrayList<>();
    private ListAdapter adapter;
    private int pageSize = 10;
    /**
     * 1-based page index. requestData moves it before each call, and showError rolls back a failed
     * load-more: from page 2, a load-more asks for 3, fails and returns to 2, so the next
     * load-more asks for 3 again.
     */
    private int page = 1;
    /**
     * 是否加载更多
     */
    private boolean loadMore;
    /**
     * Rows parsed from the latest showList. They are replaced on each non-empty response and
     * cleared when the payload is null or empty, so an empty response appends nothing.
     */
    private ArrayList<IntellgentBean> responseItems = new ArrayList<>();



    @Override
    protected void initView() {
        setContentView(R.layout.activity_intelligent_list);
    }

    @Override
    protected void initListener() {
        // Injection must come before setPresenter so presenter is non-null. bind must come
        // before initParams, which uses the bound views.
        createComponent().inject(this);
        setPresenter(presenter);
        ButterKnife.bind(this);
    }

    @Override
    protected void initParams() {
        getTitleBar().setTitle("达人推荐");
        tv_empty_data.setText("哎呀，达人都被你关注啦，\n去看看ta们的动态吧");

        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.app_main_color));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));

        adapter = new ListAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Both callbacks wait one second before requesting. loadMore is set inside the delayed
        // task, just before requestData reads it, so the page choice matches the request being
        // sent.
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMore = false;
                        requestData();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                // 加载更多
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMore = true;
                        requestData();
                    }
                }, 1000);
            }
        });

        recyclerView.setRefreshing(true);
    }

    /**
     * A refresh resets page to 1 and a load-more advances it by one, so page 1 followed by a
     * load-more asks for page 2. The type string and pageSize of 10 are passed to the presenter
     * unchanged.
     */
    public void requestData() {
        if (loadMore) {
            page++;
        } else {
            page = 1;
        }
        presenter.loadList("MASTER",page,pageSize);
    }

    @Override
    public void onClick(View v) {
        // Only the iv_msg id is handled, and it closes the screen; other ids do nothing.
        switch (v.getId()) {
            case R.id.iv_msg:
                finish();
                break;

        }
    }

    /**
     * Must run before items.addAll: on refresh it clears items first. A page shorter than pageSize
     * means no more data, e.g. 7 < 10 shows the no-more tip. On load-more, loadMoreComplete is
     * called only for a full page.
     */
    private void finishLoading(List<IntellgentBean> listLoad) {
        if (!loadMore) {
            items.clear();
            recyclerView.refreshComplete();
            if (listLoad.size() < pageSize) {
                recyclerView.onNoMore(getResources().getString(R.string.no_more_tips));
            }
        } else {
            LogUtils.log("----loadMoreComplete-----");
            if (listLoad.size() < pageSize) {
                recyclerView.onNoMore(getResources().getString(R.string.no_more_tips));
            } else {
              recyclerView.loadMoreComplete();
            }
        }
    }

    @Override
    public void showError(int what, String message, int code) {
        // Only list failures change paging state; a follow failure just hides the loading dialog
        // and shows the toast.
        hideLoading();
        if (what == IntelligentListPresenter.TYPE_LIST) {
            if (loadMore) {
                // Undoes the increment made in requestData, so the same page is requested again on
                // the next load-more.
                page--;
                recyclerView.loadMoreComplete();
            } else {
                recyclerView.refreshComplete();
            }
        }
        ToastUtils.showToast(this, message);
    }

    @Override
    public void showList(Object data) {
        hideLoading();
        // Null or an empty string counts as no data. On a refresh this swaps the list for the
        // empty view; on a load-more the list stays visible and finishLoading shows the no-more
        // tip, since 0 < pageSize.
        if (data == null || isEmptyString(data.toString())) {
            responseItems.clear();
            if (!loadMore) {
                recyclerView.setVisibility(View.GONE);
                lly_no_data_view.setVisibility(View.VISIBLE);
            }
        } else {
            Gson gson = new Gson();
            // The data arrives as an untyped object, so it is serialized back to JSON with Gson
            // and read again with a TypeToken to get a typed list of IntellgentBean.
            responseItems = gson.fromJson(gson.toJson(data), new com.google.gson.reflect.TypeToken<ArrayList<IntellgentBean>>() {
            }.getType());
        }
        finishLoading(responseItems);
        items.addAll(responseItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showFollowSuccess(int position) {
        hideLoading();
        ToastUtils.showCustomToast(this, "关注成功");
        // Removes the row by the adapter position captured when it was bound. Once the last row is
        // followed, the empty view replaces the list.
        items.remove(position);
        adapter.notifyDataSetChanged();
        if (items.size()==0){
            recyclerView.setVisibility(View.GONE);
            lly_no_data_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the activity's items directly, so every change to items must be followed by
     * notifyDataSetChanged, as showList and showFollowSuccess do.
     */
    private class ListAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(IntelligentListActivity.this).inflate(R.layout.item_intelligent_list, parent, false);
            ItemViewHolder viewHolder = new ItemViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, final int position) {

            holder.name.setText(items.get(position).getNickname());
            holder.level.setText("LV." + items.get(position).getLevel());
            holder.sign.setText("" + items.get(position).getSignature());
            // An empty avatar URL skips Glide and sets the default head image directly; with a
            // URL, the same image is the placeholder while Glide loads.
            String avatar = items.get(position).getAvatar();
            if (!isEmptyString(avatar))
                Glide.with(IntelligentListActivity.this).load(avatar).asBitmap().placeholder(R.mipmap.head_img_default).into(holder.avatar);
            else {
                holder.avatar.setImageResource(R.mipmap.head_img_default);
            }

            // MALE and any unrecognised value show the boy icon; only FAMALE shows the girl icon.
            String aSex = items.get(position).getSex();
            if (aSex.equals("MALE")) {
                holder.sex.setImageResource(R.mipmap.icon_sex_boy);
            } else if (aSex.equals("FAMALE")) {
                holder.sex.setImageResource(R.mipmap.icon_sex_girl);
            } else {
                holder.sex.setImageResource(R.mipmap.icon_sex_boy);
            }
            holder.fansNum.setText("粉丝 :" + items.get(position).getFans_num());
            holder.articleNum.setText("文章 :" + items.get(position).getArticle_num());
            // memberId and position are captured at bind time, so clicks act on the values the row
            // had then. The follow call passes position back so showFollowSuccess can remove that
            // row.
            final int memberId = items.get(position).getMember_id();
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserCenterActivity.start2(IntelligentListActivity.this, memberId);
                }
            });
            holder.attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The loading dialog stays up until showFollowSuccess or showError hides it.
                    showLoading("loading", false);
                    presenter.followUser(memberId, position);
                }
            });

        }

    }

    /**
     * Looks up each child view once per inflated row, so onBindViewHolder only sets content on the
     * stored views.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public ImageView sex;
        public TextView name;
        public TextView sign;
        public TextView level;
        public TextView attention;
        public TextView fansNum;
        public TextView articleNum;

        public ItemViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.iv_icon);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            sign = (TextView) itemView.findViewById(R.id.tv_sign);
            attention = (TextView) itemView.findViewById(R.id.tv_attation);
            level = (TextView) itemView.findViewById(R.id.tv_levle);
            articleNum = (TextView) itemView.findViewById(R.id.tv_article_num);
            fansNum = (TextView) itemView.findViewById(R.id.tv_fans_num);
            sex = (ImageView) itemView.findViewById(R.id.iv_sex);
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinds before the superclass teardown; ButterKnife.unbind runs the view binder's
        // unbind, which nulls the three bound fields.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
