/*
 * Shows a paged feed for either the circle area or the official evaluating area, with a header
 * card and channel tabs above it. Startup runs as a chain: initParams requests the banner detail,
 * and that callback fills the header and then requests either recommended tags or official
 * members. That reply builds radio tabs, and the chosen tab sets officialTagId or circleTagId.
 * loadData sends those ids and the page number to the presenter, and onDataLoaded or showError
 * then settle the paging state through refreshList. isLoadMore, page and pageItems are shared by
 * the request, success and failure paths, so isLoadMore must be set before loadData runs.
 */
package com.dorsaren.zhier.ui.activity.pageZhier.evaluating;

import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.dorsaren.zhier.model.RecommendBean;
import com.dorsaren.zhier.model.RecommendOfficialBean;
import com.dorsaren.zhier.model.RecommendTagBean;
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

/**
 * <p>Description 评测, 圈子</p>
 */
public class EvaluatingActivity extends BaseMvpActivity<EvaluatingContract.Presenter> implements View.OnClickListener, EvaluatingContract.View {

    /**
     * Match the "type" intent extra read in initParams, where any value other than 2 is handled as
     * the circle area.
     */
    public static final int TYPE_CIRCLE = 1;            // 圈子
    public static final int TYPE_OFFICIAL = 2;          // 官方评测区

    @Bind(R.id.swipeRecyclerView)
    SwipeRecyclerView recyclerView;                             // 整个列表
    @Bind(R.id.ll_search)
    RelativeLayout llSearch;                                    // 修改透明度
    @Bind(R.id.iv_return)
    ImageView iv_return;                                        // 返回
    @Bind(R.id.tv_side_name)
    TextView tv_side_name;

    @Inject
    EvaluatingContract.Presenter presenter;                     // 评测页面和圈子presenter

    private RecommendAdapter adapter;                           // 适配器
    private ImmersionBar immersionBar;                          // 沉浸式状态栏
    private TextView memberNumText;                             // 讨论数量
    private TextView evaluatingTypeText;                        // 评测区
    private LinearLayout iconsLayout;                           // 列表上方的头像
    private ImageView msgImage;                                 // 消息图标
    private ImageView imageView;                                // 封面图片
    private LinearLayout tabbarContent;                         // 官方圈子 或者 圈子
    private TextView contentText;                               // 内容
    private RadioGroup channelGroup;                            // 标签或成员的选择栏
    /**
     * Wraps adapter so the inflated header sits above the feed items; after dataList changes, this
     * wrapper is the one notified.
     */
    private com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper headerAdapter;                      // 带头部的适配器
    /**
     * Set by the refresh or load-more task just before loadData; loadData, refreshList and
     * showError all branch on it.
     */
    private boolean isLoadMore;                                 // 是否加载更过的标志
    /**
     * Backing list shared with adapter: a refresh clears it in refreshList, and each successful
     * page is appended to it.
     */
    private List<UserTypeBean> dataList = new ArrayList<>();
    private int evaluatingType;                                 // 评测区的类型， 圈子(1)， 官方评测区(2)
    private int pageSize = 5;                                   // 页的大小
    private int page = 1;                                       // 页码
    /**
     * Items of the latest page only; refreshList compares its size with pageSize to decide whether
     * more pages exist.
     */
    private ArrayList<UserTypeBean> pageItems = new ArrayList<>();

    /**
     * Scroll distance in pixels over which the title bar fades from transparent to opaque white.
     */
    private int scrollThreshold = 640;
    /**
     * Summed from onScrolled deltas, so it follows the list offset only as far as every scroll
     * passes through the listener.
     */
    private int scrollY = 0;                    // 滚动的位置

    /**
     * Zero means no filter: the presenter adds tag_id and target_member_id only when they are
     * non-zero.
     */
    private int officialTagId = 0;              // 请求参数 tag_id
    private int circleTagId = 0;                // 请求参数 target_member_id

    @Override
    protected void initView() {
        setContentView(R.layout.activity_recycleview);
    }

    @Override
    protected void initListener() {
        // Injection must come before setPresenter, or presenter is still null; binding here is
        // what makes recyclerView and the title views usable in initParams.
        getActivityComponent().inject(this);
        setPresenter(presenter);

        ButterKnife.bind(this);
    }

    @Override
    protected void initParams() {
        // Falls back to 1, the circle area, when the extra is absent.
        evaluatingType = getIntent().getIntExtra("type", 1);

        // ========== 状态栏 ==========
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(false).fitsSystemWindows(false).init();

        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.app_main_color));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));

        // 头部View
        View view = LayoutInflater.from(this).inflate(R.layout.item_evaluating_dyna_head, null);
        bindHeaderViews(view);

        // 设置头部
        adapter = new RecommendAdapter(this, dataList);
        headerAdapter = new com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper<>(adapter);
        headerAdapter.addHeaderView(view);
        recyclerView.setAdapter(headerAdapter);

        // 获取讨论数量和顶部图片等
        presenter.loadBannerDetail(evaluatingType);

        // 2：官方评测区， 1：圈子
        if (evaluatingType == 2) {
            tv_side_name.setText("官方评测区");
            evaluatingTypeText.setText("官方评测区");
        } else {
            tv_side_name.setText("圈子");
            evaluatingTypeText.setText("圈子");
        }
    }

    @Override
    protected void initData() {
        // Only the return button is routed through this activity's onClick.
        setClickListeners(this, new View[]{iv_return});

        recyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: with scrollThreshold 640, a total of 320 gives scale 0.5 and alpha 127,
                // so both the white bar and the black title are half opaque. Past 640 the bar is
                // fully white, and the title keeps its last colour.
                scrollY += dy;
                // At the top the bar is hidden and its background made fully transparent.
                if (scrollY <= 0) { //设置标题的背景颜色
                    llSearch.setBackgroundColor(Color.argb((int) 0, 41, 193, 246));
                    llSearch.setVisibility(View.GONE);
                } else if (scrollY > 0 && scrollY <= scrollThreshold) { //滑动距离在阈值内时，背景和字体颜色透明度渐变
                    float scale = (float) scrollY / scrollThreshold;
                    float alpha = (255 * scale);
                    llSearch.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    llSearch.setVisibility(View.VISIBLE);
                    tv_side_name.setTextColor(Color.argb((int) alpha, 0, 0, 0));
                } else {    //超过阈值时设置不透明的背景
                    llSearch.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
                    llSearch.setVisibility(View.VISIBLE);
                }
            }
        });

        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() { // 刷新
                // Both callbacks wait one second on the main thread; isLoadMore is set inside the
                // delayed task, so it always matches the request that task sends.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isLoadMore = false;
                        loadData();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() { // 加载更多
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isLoadMore = true;
                        loadData();
                    }
                }, 1000);
            }
        });
        // Shows the refresh indicator while the startup data is loading.
        recyclerView.setRefreshing(true);
    }

    public void loadData() {
        // Refresh restarts at page 1, while load-more advances first, e.g. from 2 to 3; showError
        // steps the page back if that request fails.
        if (isLoadMore) {
            page++;
        } else {
            page = 1;
        }

        // Order and content type are fixed strings here; the presenter leaves zero tag ids out of
        // the request.
        presenter.loadCircleList(officialTagId, circleTagId, "NEW", "DIARY,VIDEO", pageSize, page);
    }

    // ============================ OnClickListener =================================

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            default:
                break;
        }
    }

    // ========================================== 设置头部信息 ================================================

    /**
     * 设置头部信息
     */
    private void bindHeaderViews(View view) {
        memberNumText = (TextView) view.findViewById(R.id.tv_member_num);                   // 讨论数量
        evaluatingTypeText = (TextView) view.findViewById(R.id.tv_evaluating_type);         // 评测区的类型
        iconsLayout = (LinearLayout) view.findViewById(R.id.lly_icons);                     // 上方成员的头像布局
        msgImage = (ImageView) view.findViewById(R.id.iv_msg);                              // 消息图标
        imageView = (ImageView) view.findViewById(R.id.iv_img);                             // 图片
        tabbarContent = (LinearLayout) view.findViewById(R.id.ll_activity_tabbar_content); // 官方圈子 或者 圈子
        contentText = (TextView) view.findViewById(R.id.tv_content);                        // 内容

        msgImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // ========================================== View层显示数据 ================================================

    @Override
    public void showError(int type, String message, int code) {
        // Only feed-list failures are handled, ending the refresh or load-more state so that the
        // list can be pulled again.
        if (type == EvaluatingPresenter.TYPE_CIRCLE_LIST) {
            // A failed load-more steps the page back, so the next load-more requests it again.
            if (isLoadMore) {
                page--;
            }
            refreshList();
            headerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDataLoaded(Object data) {
        // Null or blank data counts as an empty page, so refreshList reports that there are no
        // more items.
        if (data == null || isEmptyString(data.toString())) {
            pageItems.clear();
        } else {
            // pageItems is replaced, not appended to. refreshList must run after this, so its size
            // check sees the new page, and before addAll, because a refresh clears dataList.
            pageItems = (ArrayList<UserTypeBean>) ModelConverter.convertToUserTypeList(data, UserTypeBean.class);
            if (!pageItems.isEmpty()) {
                LogUtils.log("--size---" + pageItems.size() + "--" + pageItems.get(0).getArticle_id());
            }
        }
        refreshList();
        dataList.addAll(pageItems);
        headerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRecommendTagsLoaded(Object data) {
        if (data != null && !isEmptyString(data.toString())) {
            // The untyped data is turned back into JSON and parsed into typed beans, because the
            // presenter passes it on as a plain Object.
            Gson gson = new Gson();
            ArrayList<RecommendTagBean> tags = gson.fromJson(gson.toJson(data),
                    new TypeToken<ArrayList<RecommendTagBean>>() {
                    }.getType());
            ArrayList<RecommendBean> recommendList = new ArrayList<>();
            if (tags != null && tags.size() > 0) {
                for (int i = 0; i < tags.size(); i++) {
                    RecommendBean obj = new RecommendBean();
                    obj.setName(tags.get(i).getName());
                    obj.setId(tags.get(i).getId());
                    recommendList.add(obj);
                }
            }
            // A leading "全部" tab with id 0 is put first; choosing it removes the tag filter,
            // because the presenter drops zero ids.
            RecommendBean obj = new RecommendBean();
            obj.setName("全部");
            obj.setId(0);
            recommendList.add(0, obj);
            // Label 2 makes these tabs write officialTagId, which the presenter sends as tag_id.
            showChannelTabs(recommendList, 2);
        }
    }

    @Override
    public void onOfficialListLoaded(Object data) {
        if (data != null && !isEmptyString(data.toString())) {
            Gson gson = new Gson();
            ArrayList<RecommendOfficialBean> officials = gson.fromJson(gson.toJson(data),
                    new TypeToken<ArrayList<RecommendOfficialBean>>() {
                    }.getType());
            ArrayList<RecommendBean> recommendList = new ArrayList<>();
            if (officials != null && officials.size() > 0) {
                for (int i = 0; i < officials.size(); i++) {
                    RecommendBean obj = new RecommendBean();
                    obj.setName(officials.get(i).getNickname());
                    obj.setId(officials.get(i).getMember_id());
                    recommendList.add(obj);
                }
            }
            // Label 1 makes these tabs write circleTagId, which is sent as target_member_id; there
            // is no leading all tab here, so the first official member is selected by default.
            showChannelTabs(recommendList, 1);
        }
    }

    @Override
    public void onBannerDetailLoaded(Object data) {
        if (data != null && !isEmptyString(data.toString())) {
            LogUtils.log("---data----" + data);
            Gson gson = new Gson();
            BannerDetailBean bannerDetailBean = gson.fromJson(gson.toJson(data),
                    new TypeToken<BannerDetailBean>() {
                    }.getType());

            memberNumText.setText(bannerDetailBean.getObject_count() + " 条讨论");
            if (!isEmptyString(bannerDetailBean.getCover())) {
                // The cover is loaded only when its URL is non-empty, and falls back to white if
                // the load fails.
                Glide.with(this).load(bannerDetailBean.getCover()).error(R.color.white).into(imageView);
            }
            List<BannerDetailBean.MemberArrBean> list = bannerDetailBean.getMember_arr();
            if (list != null && list.size() > 0) bindMemberIcons(list);

            contentText.setText("" + bannerDetailBean.getContent());
        }

        // Type 1 asks for recommended tags, and any other type for official members; this runs
        // even when data is empty, so the tabs are still requested.
        if (evaluatingType == 1) {
            presenter.loadRecommendTags();
        } else {
            presenter.loadOfficialList("OFFICIAL");
        }
    }

    /**
     * 上方的成员头像列表
     */
    private void bindMemberIcons(List<BannerDetailBean.MemberArrBean> list) {
        // Each avatar captures its own memberId, so a tap opens that member's user centre.
        for (int i = 0; i < list.size(); i++) {
            final View itemView = LayoutInflater.from(this).inflate(R.layout.item_icons, null);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_icon);
            Glide.with(this).load(list.get(i).getMember_avatar()).error(R.mipmap.head_img_default).into(imageView);

            final int memberId = list.get(i).getMember_id();
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserCenterActivity.start2(EvaluatingActivity.this, memberId);
                }
            });
            iconsLayout.addView(itemView);
        }
    }

    /**
     * 评测页， 官方圈子和圈子 列表，所在位置
     *
     * @param channels 内容
     */
    private void showChannelTabs(final ArrayList<RecommendBean> channels, final int label) {
        // Every call adds a new RadioGroup to tabbarContent.
        if (channels != null && channels.size() > 0) {
            channelGroup = new RadioGroup(this);
            channelGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            channelGroup.setOrientation(RadioGroup.HORIZONTAL);
            tabbarContent.addView(channelGroup);
            for (int i = 0; i < channels.size(); i++) {
                String text = channels.get(i).getName();
                final RadioButton button = new RadioButton(this);
                button.setButtonDrawable(android.R.color.transparent);
                button.setBackgroundResource(R.drawable.radiobtn_selector);
                button.setTextColor(getResources().getColorStateList(R.color.radiobtn_text_color));
                button.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
                button.setTextSize(14);
                button.setGravity(Gravity.CENTER);
                button.setTag(text);
                button.setText(text);
                // Each button's id equals its index, so the checked id in the listener indexes
                // channels directly.
                button.setId(i);
                button.setPadding(40, 0, 40, 0);
                channelGroup.addView(button);
            }

            channelGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // isPressed is true only during a user touch, so checking the first button in
                    // code below does not reload the list.
                    if (group.findViewById(checkedId).isPressed()) {
                        LogUtils.log("-----channel----" + checkedId + "----" + channels.get(checkedId).getName());
                        if (label == 1) {
                            circleTagId = channels.get(checkedId).getId();
                        } else {
                            officialTagId = channels.get(checkedId).getId();
                        }
                        // A tab change loads a fresh first page for the new filter.
                        isLoadMore = false;
                        recyclerView.setLoadingMore(true);
                        recyclerView.onRefresh();
                        recyclerView.setRefreshing(true);
                    }
                }
            });
            // Checks the first tab and stores its id, so later loads use that filter, e.g. 0 for
            // the all tab.
            if (!channels.isEmpty()) {
                ((RadioButton) channelGroup.getChildAt(0)).setChecked(true);
                if (label == 1) {
                    circleTagId = channels.get(0).getId();
                } else {
                    officialTagId = channels.get(0).getId();
                }
            }
        }
    }

    private void refreshList() {
        // After a refresh, a first page shorter than pageSize, e.g. 3 items with pageSize 5, marks
        // the end. On load-more, a short page ends paging; a full page resets the footer for the
        // next page.
        if (!isLoadMore) {
            dataList.clear();
            if (pageItems.size() < pageSize) {
                recyclerView.onNoMore("");
            }
            recyclerView.refreshComplete();
        } else {
            if (pageItems.size() < pageSize) {
                recyclerView.onNoMore("");
            } else {
                recyclerView.loadMoreComplete();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Views are unbound and the status bar helper is released before super.onDestroy runs.
        ButterKnife.unbind(this);
        if (immersionBar != null) {
            immersionBar.destroy();
            immersionBar = null;
        }
        super.onDestroy();
    }
}
