/*
 * Shows the user's followed items as a paged, pull-to-refresh list, and switches to a strip of
 * recommended users to follow when the first page comes back empty. Pull and scroll gestures set
 * loadMore and call loadData, which adjusts page and asks the presenter for that page. The
 * presenter answers through showAttentionUsers or showError, and both pass through refreshList to
 * settle the footer and decide whether old rows are kept. userList is never reassigned, only
 * cleared and refilled, each time followed by notifyDataSetChanged. lazyLoad shows a login prompt
 * to logged-out users and returns before starting any refresh.
 */
package com.dorsaren.zhier.ui.activity.pageMain.attention;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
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
import com.google.gson.reflect.TypeToken;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.model.RecommendUserBean;
import com.dorsaren.zhier.model.UserTypeBean;
import com.dorsaren.zhier.mvp.BaseMvpFragment;
import com.dorsaren.zhier.ui.activity.login.LoginActivity;
import com.dorsaren.zhier.ui.activity.pageMain.recommend.RecommendAdapter;
import com.dorsaren.zhier.ui.activity.pageZhier.intelligentList.IntelligentListActivity;
import com.dorsaren.zhier.ui.activity.userinfo.userCenter.UserCenterActivity;
import com.dorsaren.zhier.utils.AppConstants;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.ModelConverter;
import com.dorsaren.zhier.view.SwipeRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AttentionFragment extends BaseMvpFragment<AttentionContract.Presenter> implements View.OnClickListener, AttentionContract.View {

    @Bind(R.id.view_no_attention)
    View view_no_attention;
    @Bind(R.id.tv_look_more)
    TextView tv_look_more;

    @Bind(R.id.linearLayout)
    LinearLayout linearLayout;

    @Bind(R.id.view_attened)
    View view_attened;
    @Bind(R.id.swipeRecyclerView)
    SwipeRecyclerView recyclerView;

    @Bind(R.id.view_attened_login)
    View view_attened_login;
    @Bind(R.id.tv_login)
    TextView tv_login;

    @Inject
    AttentionContract.Presenter presenter;

    /**
     * Created over userList in initView. The fragment only mutates userList in place and then
     * calls notifyDataSetChanged.
     */
    private RecommendAdapter adapter;

    /**
     * The recommended-user row whose follow button was tapped last. removeLoadingItem drops it
     * from linearLayout once the follow succeeds. Only one row is tracked, so a second tap before
     * the first reply overwrites it.
     */
    private View pendingView;

    //adapter的数据列表
    private List<UserTypeBean> userList = new ArrayList<>();

    //每页大小
    private int pageSize = 5;

    //当前页码
    private int page = 1;

    //标记是否加载更多
    private boolean loadMore;

    //当前页列表
    private List<UserTypeBean> pageUsers = new ArrayList<>();

    /**
     * Replaced, not merged, by each recommended-user response in showRecommendUsers.
     */
    public List<RecommendUserBean> recommendUsers = new ArrayList<>();


    /**
     * ButterKnife.bind must run before initView and lazyLoad, which touch the bound views.
     * Injection must come before setPresenter so a non-null presenter is registered. needsRefresh
     * is set so that lazyLoad's guard passes on the first visible load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attention, null);
        ButterKnife.bind(this, view);
        this.createComponent().inject(this);
        this.setPresenter(presenter);
        this.needsRefresh = true;
        initView();
        setListeners();
        lazyLoad();
        return view;
    }

    private void initView() {
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.app_main_color));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity())); //线性布局管理器

        adapter = new RecommendAdapter(getActivity(), userList);
        recyclerView.setAdapter(adapter);

        // Only tv_look_more is routed through onClick; tv_login gets its own listener in
        // setListeners.
        setClickListeners(this, tv_look_more);
    }

    /**
     * Both gestures run their load one second later via postDelayed. loadMore is set inside the
     * runnable, just before loadData reads it, so the flag matches the request actually sent.
     */
    public void setListeners() {
        //SwipeRecyclerView下拉刷新，上拉加载的相关回调
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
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

        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.startLogin(getActivity(), false, true);
            }
        });

    }

    // 分页加载Attention数据
    public void loadData() {
        // A refresh resets page to 1, while load-more advances it before the request. For example,
        // two load-more gestures take page from 1 to 2 to 3, and the request then asks for 5 items
        // of page 3. showError steps page back if a load-more fails.
        if (loadMore)
            page++;
        else
            page = 1;
        presenter.loadAttentionPage(pageSize, page);
    }

    @Override
    protected void lazyLoad() {
        // Runs only when a refresh is pending and the fragment is visible. Both flags come from
        // the base class.
        if (!needsRefresh || !userVisible)
            return;

        LogUtils.log("------AttentionFragment------");
        MobclickAgent.onEvent(getActivity(), "index_follow");
        AppConstants.currentTab = 2;
        // Resets to the list layout first; the login check below may override this.
        view_no_attention.setVisibility(View.GONE);
        view_attened.setVisibility(View.VISIBLE);
        view_attened_login.setVisibility(View.GONE);


        if (!UserPrefs.getInstance().isLoggedIn()){
            view_no_attention.setVisibility(View.GONE);
            view_attened.setVisibility(View.GONE);
            view_attened_login.setVisibility(View.VISIBLE);
            return;
        }

        // The refresh indicator is started only when the list is empty, so returning to the tab
        // with rows already loaded skips it.
        if (userList.size() == 0) {
            // 首次进入时，自动下拉刷新
            recyclerView.setRefreshing(true);
        }
    }

    /**
     * Returns early when the fragment is unbound, before onCreateView or after onDestroyView.
     * userList is cleared here only when page is above 1, and the recycler view is then put back
     * into a refreshing state.
     */
    public void reload(){
        if (view_attened == null || view_no_attention == null || recyclerView == null)
            return;

        view_attened.setVisibility(View.VISIBLE);
        view_no_attention.setVisibility(View.GONE);
        view_attened_login.setVisibility(View.GONE);
        if (page > 1)
            userList.clear();

        recyclerView.setLoadingMore(true);
        recyclerView.onRefresh();
        recyclerView.setRefreshing(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_look_more:
                startActivity(new Intent(getActivity(), IntelligentListActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(int reqType, String msg, int code) {
        dismissLoading();
        // Only a failed followed-page load changes state. Recommend and follow failures just
        // dismiss the loading dialog.
        switch (reqType) {
            case AttentionPresenter.TYPE_RECOMMEND:
                break;
            case AttentionPresenter.TYPE_FOLLOW:
                break;
            case AttentionPresenter.TYPE_ATTENTION:
                // Undoes the page++ from loadData so the next load-more asks for the same page
                // again. For example, page 3 fails, page drops back to 2, and the next gesture
                // requests 3 again.
                if (loadMore)
                    page--;
                // pageUsers still holds the previous page, so its size decides the footer. On a
                // failed refresh, refreshList also clears userList, and the list shows no rows
                // until a later success.
                refreshList();
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void showRecommendUsers(Object data) {
        dismissLoading();
        // Null data, or data whose string form isEmptyString rejects, leaves the strip as it was.
        if (data == null || isEmptyString(data.toString()))return;
        Gson gson = new Gson();

        recommendUsers =  gson.fromJson(gson.toJson(data),
                new TypeToken<ArrayList<RecommendUserBean>>() {}.getType());



        LogUtils.log("----recommendDatas-----" + recommendUsers.size());

        if (recommendUsers != null && recommendUsers.size() > 0){
            // Clears earlier rows so that repeated calls replace the strip rather than append to
            // it.
            linearLayout.removeAllViews();
            for (int i = 0 ; i < recommendUsers.size(); i++) {
                final View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_zhier_horizontal_photho, null);
                ImageView iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
                TextView tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                TextView tv_fans = (TextView) itemView.findViewById(R.id.tv_fans);
                final TextView tv_attation = (TextView) itemView.findViewById(R.id.tv_attation);
                TextView tv_sign = (TextView) itemView.findViewById(R.id.tv_sign);

                String avatar_url = recommendUsers.get(i).getAvatar();
                // Glide is skipped for an empty URL, so the icon keeps whatever the row layout
                // provides.
                if (!isEmptyString(avatar_url))
                    Glide.with(getActivity()).load(avatar_url).asBitmap().placeholder(R.mipmap.head_img_default).into(iv_icon);

                tv_name.setText(recommendUsers.get(i).getNickname());
                tv_fans.setText(recommendUsers.get(i).getFans_num() + " 粉丝");
                tv_sign.setText(recommendUsers.get(i).getSignature());

                // Copied into a final local so each row's listeners capture their own member id.
                final int memberId = recommendUsers.get(i).getMember_id();
                tv_attation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row is saved before the request so removeLoadingItem knows which one
                        // to drop. The non-cancelable dialog is dismissed by either
                        // removeLoadingItem or showError.
                        pendingView = itemView;
                        showLoading("loading", false);
                        presenter.followUser(memberId);
                    }
                });

                iv_icon.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A tap on the avatar opens the profile for this row's member id.
                        UserCenterActivity.start2(getActivity(), memberId);
                    }
                });

                linearLayout.addView(itemView);

            }
        }

    }

    @Override
    public void removeLoadingItem() {
        dismissLoading();
        // Called by the presenter after a successful follow; it removes the row saved in
        // pendingView.
        linearLayout.removeView(pendingView);
    }

    @Override
    public void showAttentionUsers(Object data) {
        // An empty response clears pageUsers. On a refresh, though not on a load-more, it also
        // swaps to the no-attention layout and requests ten recommended users with master
        // "MASTER".
        if (data == null || isEmptyString(data.toString())){
            pageUsers.clear();

            if (!loadMore) {
                view_no_attention.setVisibility(View.VISIBLE);
                view_attened.setVisibility(View.GONE);
                showLoading("loading", false);
                presenter.loadRecommendUsers("MASTER", 10);
            }
        } else {
            // Non-empty data becomes this page's UserTypeBean rows.
            pageUsers = ModelConverter.convertToUserTypeList(data, UserTypeBean.class);
            LogUtils.log("--size---" + pageUsers.size() + (pageUsers.isEmpty() ? "" : "--" + pageUsers.get(0).getArticle_id()));
        }
        // refreshList must run before addAll. On a refresh it clears userList, so the new page
        // replaces the old rows; on a load-more it keeps them and the page is appended. For
        // example, a refresh returning 3 items with pageSize 5 leaves userList holding those 3,
        // with the no-more footer shown.
        refreshList();
        userList.addAll(pageUsers); //将刷新的数据接入
        adapter.notifyDataSetChanged();
    }

    //刷新列表数据
    private void refreshList() {
        // A page shorter than pageSize marks the end in both branches. For example, a load-more
        // returning 5 of 5 calls loadMoreComplete, while 4 of 5 calls onNoMore. A refresh always
        // calls refreshComplete and empties userList first.
        if (!loadMore) {
            userList.clear();
            recyclerView.refreshComplete();
            if (pageUsers.size() < pageSize){
                recyclerView.onNoMore(getResources().getString(R.string.no_more_tips));
            }
        } else {
            LogUtils.log("----loadMoreComplete-----");
            if (pageUsers.size() < pageSize){
                recyclerView.onNoMore(getResources().getString(R.string.no_more_tips));
            }else{
                recyclerView.loadMoreComplete();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which reload and later callbacks may still reach.
        ButterKnife.unbind(this);
    }
}
