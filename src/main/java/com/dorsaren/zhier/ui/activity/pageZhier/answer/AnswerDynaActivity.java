/*
 * Shows a scrolling list of questions under a header that holds a banner and two tabs, hot and
 * newest. The injected presenter is asked once for the banner and then for pages of questions, and
 * it answers through showBanner, showQuestions and showError. Pull-to-refresh and load-more both
 * wait one second and then call loadData, where the loadingMore flag decides whether pageNumber
 * resets to 1 or advances. finishLoading is shared by the success and error paths; it clears
 * dataList on a refresh and tells the list whether more pages exist. A top bar fades in as the
 * list scrolls, based on a running sum of scroll deltas.
 */
package com.dorsaren.zhier.ui.activity.pageZhier.answer;

import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.model.BannerDetailBean;
import com.dorsaren.zhier.model.UserTypeBean;
import com.dorsaren.zhier.mvp.BaseMvpActivity;
import com.dorsaren.zhier.ui.activity.pageMain.recommend.RecommendAdapter;
import com.dorsaren.zhier.ui.activity.userinfo.userCenter.UserCenterActivity;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.ModelConverter;
import com.dorsaren.zhier.view.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AnswerDynaActivity extends BaseMvpActivity<AnswerContract.AnswerPresenterApi> implements View.OnClickListener, AnswerContract.AnswerView {

    /**
     * Filled by createComponent().inject(this) in initListener; it must be set before initParams
     * calls loadBanner.
     */
    @Inject
    AnswerContract.AnswerPresenterApi presenter;

    private ImmersionBar immersionBar2;
    @Bind(R.id.ll_search)
    RelativeLayout llSearch;

    @Bind(R.id.tv_side_name)
    TextView tv_side_name;
    @Bind(R.id.swipeRecyclerView)
    SwipeRecyclerView recyclerView;
    @Bind(R.id.iv_return)
    ImageView iv_return;

    /**
     * List passed to RecommendAdapter. A refresh replaces its contents, a load-more appends to it,
     * and headerAdapter is notified after each change.
     */
    private List<UserTypeBean> dataList = new ArrayList<>();
    private RecommendAdapter adapter;
    /**
     * Wraps adapter to place the inflated header above the questions; notifications go to this
     * wrapper because it is what recyclerView displays.
     */
    private com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper headerAdapter;

    /**
     * Index of the selected tab; TAB_HOT and TAB_NEWEST also serve as child positions in
     * tabContainer for refreshTabs.
     */
    private int currentTab = TAB_HOT;
    private static final int TAB_HOT = 0;
    private static final int TAB_NEWEST = 1;

    /**
     * Number of items requested per page, and also the last-page cutoff: a page shorter than 5
     * ends loading.
     */
    private int pageSize = 5;
    private int pageNumber = 1;
    /**
     * True when the pending request is a load-more rather than a refresh; loadData, finishLoading
     * and showError all read it.
     */
    private boolean loadingMore;

    private LinearLayout iconContainer;
    private LinearLayout tabContainer;
    private RelativeLayout hotTab;
    private RelativeLayout newestTab;

    private ImageView msgIcon;
    private TextView memberNumText;
    private TextView contentText;
    private ImageView coverImage;

    /**
     * Items from the latest successful page, kept so finishLoading can compare their count with
     * pageSize.
     */
    private ArrayList<UserTypeBean> pageData = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_recycleview);
    }

    @Override
    protected void initListener() {
        // Injection must run before setPresenter so that presenter is non-null. Binding fills
        // the @Bind fields that initParams uses.
        createComponent().inject(this);
        setPresenter(presenter);
        ButterKnife.bind(this);
    }

    @Override
    protected void initParams() {
        tv_side_name.setText("问答区");

        immersionBar2 = ImmersionBar.with(this);
        immersionBar2.statusBarDarkFont(false).fitsSystemWindows(false).init();

        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.app_main_color));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));

        //顶部
        View view = LayoutInflater.from(this).inflate(R.layout.item_answer_dyna_head, null);
        bindHeaderViews(view);

        adapter = new RecommendAdapter(this, dataList);
        headerAdapter = new com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper<>(adapter);
        //顶部添加
        headerAdapter.addHeaderView(view);
        // The list shows headerAdapter rather than adapter, so the header stays at the top.
        recyclerView.setAdapter(headerAdapter);

        // The banner is requested once here; questions come later through the load listener.
        presenter.loadBanner();
    }

    @Override
    protected void initData() {
        setClickListeners(this, hotTab, newestTab, iv_return);

        recyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // scrollOffset is the running sum of dy and approximates how far the list has
                // scrolled from the top.
                scrollOffset = scrollOffset + dy;
                if (scrollOffset <= 0) {
                    llSearch.setBackgroundColor(Color.argb(0, 41, 193, 246));

                    llSearch.setVisibility(View.GONE);
                } else if (scrollOffset > 0 && scrollOffset <= scrollThreshold) {

                    //根据滑动距离和最大距离计算透明度
                    float f = ((float) scrollOffset / (float) scrollThreshold) * 255;
                    // Example: with scrollOffset 320 and scrollThreshold 640, f is 127.5, so the
                    // bar background and the title both get alpha 127.
                    llSearch.setBackgroundColor(Color.argb((int) f, 255, 255, 255));
                    tv_side_name.setTextColor(Color.argb((int) f, 0, 0, 0));


                    llSearch.setVisibility(View.VISIBLE);

                } else {
                    // Beyond the threshold the bar stays fully opaque white with black title text.
                    llSearch.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    tv_side_name.setTextColor(Color.argb(255, 0, 0, 0));
                    llSearch.setVisibility(View.VISIBLE);
                }
            }
        });

        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // Both callbacks wait 1000 ms on a Handler of the calling thread; the flag is set
                // inside the Runnable, just before loadData reads it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingMore = false;
                        loadData();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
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
    }

    /**
     * Example: after page 1, a load-more makes pageNumber 2, and a refresh sets it back to 1. The
     * tab maps to order HOT or NEW, with type QUESTION in both cases.
     */
    public void loadData() {
        if (loadingMore) {
            ++pageNumber;
        } else {
            pageNumber = 1;
        }

        switch (currentTab) {
            case TAB_HOT:
                presenter.loadQuestions("HOT", "QUESTION", pageSize, pageNumber);
                break;
            case TAB_NEWEST:
                presenter.loadQuestions("NEW", "QUESTION", pageSize, pageNumber);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                finish();
                break;
            // Tab clicks only change currentTab; refreshTabs then redraws the tabs and restarts
            // loading.
            case R.id.lly_hot_view:
                currentTab = TAB_HOT;
                refreshTabs();
                break;
            case R.id.lly_newest_view:
                currentTab = TAB_NEWEST;
                refreshTabs();
                break;
        }
    }

    /**
     * Header views are looked up inside the inflated header view, which ButterKnife.bind(this)
     * does not cover.
     */
    private void bindHeaderViews(View headView) {
        iconContainer = (LinearLayout) headView.findViewById(R.id.lly_icons);
        msgIcon = (ImageView) headView.findViewById(R.id.iv_msg);
        coverImage = (ImageView) headView.findViewById(R.id.iv_img);
        memberNumText = (TextView) headView.findViewById(R.id.tv_member_num);
        contentText = (TextView) headView.findViewById(R.id.tv_content);
        tabContainer = (LinearLayout) headView.findViewById(R.id.lly_choice_show);
        hotTab = (RelativeLayout) headView.findViewById(R.id.lly_hot_view);
        newestTab = (RelativeLayout) headView.findViewById(R.id.lly_newest_view);

        // The message icon in the header closes the screen, the same way iv_return does.
        msgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Expects tabContainer to have two RelativeLayout children in TAB order, each with a TextView
     * at index 0 and an indicator at index 1. The selected tab gets black text and a visible
     * indicator, and the other gets gray text and a hidden one.
     */
    public void refreshTabs() {
        for (int i = 0; i < 2; i++) {
            if (i == currentTab) {
                ((TextView) ((RelativeLayout) tabContainer.getChildAt(i)).getChildAt(0)).setTextColor(getResources().getColor(R.color.black));
                ((RelativeLayout) tabContainer.getChildAt(i)).getChildAt(1).setVisibility(View.VISIBLE);
            } else {
                ((TextView) ((RelativeLayout) tabContainer.getChildAt(i)).getChildAt(0)).setTextColor(getResources().getColor(R.color.gray));
                ((RelativeLayout) tabContainer.getChildAt(i)).getChildAt(1).setVisibility(View.INVISIBLE);
            }
        }
        // loadingMore is cleared first, so the reload that follows resets pageNumber to 1 and
        // fetches the newly selected tab.
        loadingMore = false;
        recyclerView.setLoadingMore(true);
        recyclerView.onRefresh();
        recyclerView.setRefreshing(true);
    }


    @Override
    public void showError(int type, String msg, int code) {
        // Only type 2, which AnswerPresenter uses for question requests, is handled; banner
        // failures (type 1) change nothing on screen. A failed load-more takes back the page
        // number that loadData added, so the next attempt asks for the same page.
        if (type == 2) {
            if (loadingMore) {
                pageNumber--;
            }
            finishLoading();
            headerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showBanner(Object data) {
        // Returns early when there is no banner data. Otherwise the untyped data is serialized
        // back to JSON and parsed as BannerDetailBean, a round trip that turns it into the typed
        // bean.
        if (data == null || isEmptyString(data.toString())) return;
        LogUtils.log("---data----" + data);
        Gson gson = new Gson();
        BannerDetailBean bannerDetail = (BannerDetailBean) gson.fromJson(gson.toJson(data), new TypeToken<BannerDetailBean>() {
        }.getType());
        memberNumText.setText(bannerDetail.getObject_count() + " 条讨论");

        // The cover loads only when a URL is present; a failed load falls back to the white color
        // resource.
        if (!isEmptyString(bannerDetail.getCover())) {
            Glide.with(AnswerDynaActivity.this)
                    .load(bannerDetail.getCover())
                    .error(R.color.white)
                    .into(coverImage);
        }
        List<BannerDetailBean.MemberArrBean> member_arr = bannerDetail.getMember_arr();
        // Member avatars are added only when the list is non-empty.
        if (member_arr != null && member_arr.size() > 0) {
            showMembers(member_arr);
        }
        contentText.setText("" + bannerDetail.getContent());
    }

    /**
     * Inflates one icon per member and appends it to iconContainer; each avatar opens
     * UserCenterActivity for its own member id.
     */
    private void showMembers(List<BannerDetailBean.MemberArrBean> iconList) {
        for (int i = 0; i < iconList.size(); i++) {
            View icon = LayoutInflater.from(this).inflate(R.layout.item_icons, null);
            ImageView cusHead = (ImageView) icon.findViewById(R.id.iv_icon);

            Glide.with(this)
                    .load(iconList.get(i).getMember_avatar())
                    .error(R.mipmap.head_img_default)
                    .into(cusHead);

            // The id is copied into a local before the listener is built, so each click handler
            // captures the id of its own row.
            int memberId = iconList.get(i).getMember_id();
            cusHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserCenterActivity.start2(AnswerDynaActivity.this, memberId);
                }
            });

            iconContainer.addView(icon);
        }
    }

    @Override
    public void showQuestions(Object data) {
        LogUtils.log("---data-----" + data);
        // When isEmptyString reports data's string form empty, the page counts as empty; otherwise
        // ModelConverter turns the data into UserTypeBean items.
        if (!isEmptyString(data.toString())) {
            pageData = ModelConverter.convertToUserTypeList(data, UserTypeBean.class);
            LogUtils.log("--size---" + pageData.size() + (pageData.isEmpty() ? "" : "--" + pageData.get(0).getArticle_id()));
        } else {
            pageData.clear();
        }
        // finishLoading runs before the append because it clears dataList on a refresh, so a
        // refresh replaces the list and a load-more adds to it.
        finishLoading();
        dataList.addAll(pageData);
        headerAdapter.notifyDataSetChanged();
    }

    /**
     * Example: with pageSize 5, a refresh that returns 3 items clears the list and calls onNoMore.
     * A load-more that returns 5 items calls loadMoreComplete instead.
     */
    private void finishLoading() {
        if (loadingMore == false) {
            dataList.clear();
            // 数据全部加载完毕
            if (pageData.size() < pageSize) {
                recyclerView.onNoMore(getResources().getString(R.string.no_more_tips));
            }
            recyclerView.refreshComplete();
        } else {
            LogUtils.log("----loadMoreComplete-----");
            // 数据全部加载完毕
            if (pageData.size() < pageSize) {
                recyclerView.onNoMore(getResources().getString(R.string.no_more_tips));
            } else {
                recyclerView.loadMoreComplete();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinds the views and destroys the immersion bar before the base class tears down.
        ButterKnife.unbind(this);
        if (immersionBar2 != null) {
            immersionBar2.destroy();
            immersionBar2 = null;
        }
        super.onDestroy();
    }

    /**
     * Scroll distance in pixels over which the top bar goes from transparent to opaque.
     */
    private int scrollThreshold = 640;
    private int scrollOffset = 0;

}
