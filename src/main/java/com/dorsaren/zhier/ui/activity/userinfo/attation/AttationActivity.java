/*
 * Shows the user's followed members as a paged, pull-to-refresh list under a header row of
 * recommended users that can be followed in place. initListener injects the presenter and binds
 * views, initParams builds the header and adapters and asks for recommendations, and initData
 * wires refresh and load-more to requestNextPage. Paging state lives in page, loadingMore and
 * responseList: requestNextPage moves page, while onAttationListLoaded and showError read all
 * three to merge results and finish the indicators through updateLoadingState. A successful
 * unfollow or follow reloads page 1.
 */
package com.dorsaren.zhier.ui.activity.userinfo.attation;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.model.AttationBean;
import com.dorsaren.zhier.model.RecommendUserBean;
import com.dorsaren.zhier.mvp.BaseMvpActivity;
import com.dorsaren.zhier.ui.activity.userinfo.userCenter.UserCenterActivity;
import com.dorsaren.zhier.utils.PrefUtils;
import com.dorsaren.zhier.utils.ToastUtils;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.view.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AttationActivity extends BaseMvpActivity<AttationContract.AttationPresenter> implements View.OnClickListener,AttationContract.AttationView{
    private AttationAdapter adapter;
    /**
     * Rows currently shown; a refresh replaces its contents and a load-more appends to them.
     */
    private List<AttationBean> attations = new ArrayList<>();
    @Inject
    AttationContract.AttationPresenter presenter;
    /**
     * Sent as page_size and also used to detect the last page: any response shorter than 10 rows
     * means no more.
     */
    private int pageSize = 10;
    private int page = 1;
    /**
     * True while the request in flight is a load-more; false means the list restarts from page 1.
     */
    private boolean loadingMore;
    /**
     * Rows from the latest successful list response, read by onLoadMore and updateLoadingState
     * after the fact.
     */
    private List<AttationBean> responseList = new ArrayList<>();
    private LinearLayout headerLayout;
    private View headerView;
    private TextView intelligentTitleView;
    private List<RecommendUserBean> recommendUsers = new ArrayList<>();
    private HorizontalScrollView scrollView;
    // recommended user card whose follow request is pending
    private View pendingFollowView;
    private LinearLayout noDataView;
    @Bind(R.id.swipeRecyclerView)
    SwipeRecyclerView recyclerView;
    /**
     * Wraps adapter so headerView sits above the rows; data-change notifications go to this
     * wrapper so positions include the header.
     */
    private com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper headerAdapter;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_attation);
    }

    @Override
    protected void initListener() {
        // presenter is null until injection runs, so this must come before setPresenter.
        createComponent().inject(this);
        setPresenter(presenter);
        ButterKnife.bind(this);

    }

    /**
     * Relies on initListener having bound recyclerView and injected presenter, since both are used
     * here and in initHeaderViews.
     */
    @Override
    protected void initParams() {
        getTitleBar().setTitle("我的关注");
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.app_main_color));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        // Inflated without a parent because it is handed to the wrapper as a header view.
        headerView = getLayoutInflater().inflate(R.layout.item_attation_head, null);
        initHeaderViews();
        adapter = new AttationAdapter();
        headerAdapter = new com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper<>(adapter);
        headerAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(headerAdapter);

    }

    /**
     * Finds the header's child views, widens the scroll view, and starts the recommendation
     * request whose result fills headerLayout in onRecommendLoaded.
     */
    private void initHeaderViews() {
        headerLayout = (LinearLayout) headerView.findViewById(R.id.linearLayout);
        intelligentTitleView = (TextView) headerView.findViewById(R.id.tv_intelligent);
        scrollView = (HorizontalScrollView) headerView.findViewById(R.id.scrollView);
        noDataView = (LinearLayout) headerView.findViewById(R.id.lly_no_data_view);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
        // The layout params object is changed in place, so the new width takes effect when the
        // header is laid out.
        params.width = PrefUtils.getWidth2();
        presenter.loadRecommendUsers("MASTER",10);
    }

    @Override
    protected void initData() {

        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // Both load callbacks wait 1000 ms before acting.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing loadingMore makes requestNextPage go back to page 1.
                        loadingMore = false;
                        requestNextPage();
                    }
                },1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If the last load was not a load-more and returned no rows, no request is
                        // made and the footer is set to no more; otherwise the next page is
                        // requested.
                        if (!loadingMore && responseList.size() == 0) {
                            recyclerView.onNoMore("");
                        } else {
                            loadingMore = true;
                            requestNextPage();
                        }
                    }
                },1000);
            }
        });
        recyclerView.setRefreshing(true);

    }

    /**
     * Example: after pages 1 and 2 have loaded, a load-more asks for page 3 and a refresh asks for
     * page 1; showError undoes the increment when a load-more fails.
     */
    public void requestNextPage(){
        if(loadingMore){
            page++;
        }else {
            page = 1;
        }
        presenter.loadAttationList(pageSize,page);
    }

    /**
     * Holds the views of one item_attation row so binding does not look them up again.
     */
    static class AttationViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView nameView;
        public TextView levelView;
        public TextView articleNumView;
        public TextView fansView;
        public TextView cancelView;

        public AttationViewHolder(View v) {
            super(v);
            icon = (ImageView) v.findViewById(R.id.iv_icon);
            nameView = (TextView) v.findViewById(R.id.tv_name);
            levelView = (TextView) v.findViewById(R.id.tv_levle);
            articleNumView = (TextView) v.findViewById(R.id.tv_article_num);
            fansView = (TextView) v.findViewById(R.id.tv_fans);
            cancelView = (TextView) v.findViewById(R.id.tv_cancel);
        }
    }
    private class AttationAdapter extends RecyclerView.Adapter<AttationViewHolder> {
        @Override
        public int getItemCount() {
            return attations == null ? 0 : attations.size();
        }

        public AttationViewHolder createItemHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(AttationActivity.this).inflate(R.layout.item_attation, parent, false);
            return new AttationViewHolder(view);
        }

        @Override
        public AttationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createItemHolder(viewGroup, i);
        }

        @Override
        public void onBindViewHolder(AttationViewHolder attationViewHolder, int i) {
            bindItemHolder(attationViewHolder, i);

        }

        /**
         * Fills one followed-member row; an empty avatar sets the default head image directly,
         * while a URL is loaded by Glide with that same image as placeholder.
         */
        public void bindItemHolder(AttationViewHolder holder, final int position) {
            holder.nameView.setText(attations.get(position).getNickname());
            holder.levelView.setText("LV." + attations.get(position).getLevel());

            String avatar = attations.get(position).getAvatar();
            if (!isEmptyString(avatar)) {

                Glide.with(AttationActivity.this).load(avatar).asBitmap().placeholder(R.mipmap.head_img_default).into(holder.icon);

            } else {
                holder.icon.setImageResource(R.mipmap.head_img_default);
            }

            holder.fansView.setText("粉丝 :" + attations.get(position).getFans_num());
            holder.articleNumView.setText("文章 :" + attations.get(position).getArticle_num());
            // Shows loading and asks the presenter to unfollow this row's member; success comes
            // back through onListActionSuccess, which reloads page 1.
            holder.cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading("loading",false);
                    presenter.unfollowMember(attations.get(position).getMember_id());
                }
            });
            // Captured at bind time, so the avatar click opens the member this row showed when
            // bound.
            final int memberId = attations.get(position).getMember_id();
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserCenterActivity.start2(AttationActivity.this,memberId);
                }
            });

        }
    }



    @Override
    public void onClick(View v) {
        v.getId();
    }


    /**
     * Every failure hides loading and toasts the message; only list failures change paging state.
     */
    @Override
    public void showError(int requestcode, String errorMsg, int errorCode) {
        hideLoading();
        ToastUtils.showToast(this,errorMsg);
        switch (requestcode){
            case AttationPresenterImpl.LIST_REQUEST_CODE:
                // A failed load-more undoes requestNextPage's increment, so page 3 drops back to 2
                // and the next load-more asks for 3 again.
                if(loadingMore){
                    page--;
                }
                // responseList still holds the previous response here, so its size decides which
                // indicator is finished.
                updateLoadingState();
                break;
            default:
                break;
        }

    }

    @Override
    public void onAttationListLoaded(Object data) {
        hideLoading();
        // A null payload, or one whose text is empty, counts as no rows.
        if(data == null || isEmptyString(data.toString())){
            responseList.clear();
        }else {
            noDataView.setVisibility(View.GONE);
            // The payload arrives as an untyped Object, so it is written back to JSON and read as
            // ArrayList<AttationBean>.
            Gson gson = new Gson();
            responseList = gson.fromJson(gson.toJson(data),new com.google.gson.reflect.TypeToken<ArrayList<AttationBean>>() {
            }.getType());
        }
        // On refresh attations is cleared before addAll so the new page replaces the old list,
        // and on load-more the page is appended.
        updateLoadingState();
        if(loadingMore == false) {
            attations.clear();
        }
        attations.addAll(responseList);
        headerAdapter.notifyDataSetChanged();
        // A refresh that returns no rows shows the no-data view inside the header and ends
        // refreshing.
        if(loadingMore == false && responseList.size() == 0){
            noDataView.setVisibility(View.VISIBLE);
            recyclerView.onNoMore("");
            recyclerView.refreshComplete();
        }

    }

    /**
     * Example on refresh: 7 rows is below pageSize 10, so the no-more tip is shown and refreshing
     * ends; exactly 10 rows only ends refreshing.
     */
    private void updateLoadingState(){
        if(loadingMore == false) {
            if(responseList.size()<pageSize){
                recyclerView.onNoMore(getResources().getString(R.string.no_more_tips));
            }
            recyclerView.refreshComplete();
        }else {
            LogUtils.log("----loadMoreComplete-----");
            // A short page sets the footer without calling loadMoreComplete. Only a full page calls
            // loadMoreComplete.
            if(responseList.size()<pageSize){
                recyclerView.onNoMore(getResources().getString(R.string.no_more_tips));
            }else {
                recyclerView.loadMoreComplete();
            }
        }
    }


    /**
     * Called after an unfollow succeeds; the list is rebuilt from the first page.
     */
    @Override
    public void onListActionSuccess() {
        hideLoading();
        loadingMore = false;
        requestNextPage();
    }

    /**
     * Empty or null data leaves recommendUsers unchanged, which is the initial empty list on a
     * first call.
     */
    @Override
    public void onRecommendLoaded(Object data) {
        hideLoading();
        if(data != null && !(isEmptyString(data.toString()))){
            Gson gson = new Gson();
            recommendUsers = gson.fromJson(gson.toJson(data), new com.google.gson.reflect.TypeToken<ArrayList<RecommendUserBean>>() {
            }.getType());
        }

        // Each recommended user becomes a card appended after any cards headerLayout already
        // holds.
        if(recommendUsers != null && recommendUsers.size()>0){
            intelligentTitleView.setVisibility(View.VISIBLE);
            LogUtils.log("----recommendDatas-----" + recommendUsers.size());
            for (int i=0;i<recommendUsers.size();i++) {
                final View itemView = LayoutInflater.from(this).inflate(R.layout.item_zhier_horizontal_photho, null);
                ImageView icon = (ImageView) itemView.findViewById(R.id.iv_icon);
                TextView nameTv = (TextView) itemView.findViewById(R.id.tv_name);
                TextView fansTv = (TextView) itemView.findViewById(R.id.tv_fans);
                TextView attationTv = (TextView) itemView.findViewById(R.id.tv_attation);
                TextView signatureTv = (TextView) itemView.findViewById(R.id.tv_sign);
                String headerImg = recommendUsers.get(i).getAvatar();
                // An empty avatar keeps whatever image the card layout defines.
                if (!isEmptyString(headerImg)) {
                    Glide.with(this).load(headerImg).asBitmap().placeholder(R.mipmap.head_img_default).into(icon);
                }
                nameTv.setText(recommendUsers.get(i).getNickname());
                fansTv.setText(recommendUsers.get(i).getFans_num()+" 粉丝");
                signatureTv.setText(recommendUsers.get(i).getSignature());
                final int memberId = recommendUsers.get(i).getMember_id();
                attationTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only one card is remembered, so a second follow click before the first
                        // reply replaces it.
                        pendingFollowView = itemView;
                        showLoading("loading",false);
                        presenter.followMember(memberId);

                    }
                });

                icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserCenterActivity.start2(AttationActivity.this,memberId);
                    }
                });
                headerLayout.addView(itemView);
            }
        }
    }

    /**
     * Removes the card remembered at click time, hides the section title once no cards remain, and
     * reloads the list from page 1.
     */
    @Override
    public void onRecommendFollowSuccess() {
        hideLoading();
        headerLayout.removeView(pendingFollowView);
        if(headerLayout.getChildCount() == 0){
            intelligentTitleView.setVisibility(View.GONE);
        }
        loadingMore = false;
        requestNextPage();

    }

    /**
     * ButterKnife.unbind runs the view binder's unbind, which sets recyclerView to null.
     */
    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }


}
