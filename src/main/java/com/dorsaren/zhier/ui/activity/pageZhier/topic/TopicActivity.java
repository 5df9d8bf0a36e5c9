/*
 * Shows one topic: a header with its title, description, cover, discussion count and member
 * avatars, above a paged list of posts that grows on load-more and restarts at page one on
 * pull-to-refresh. The topic id comes from the launching intent and goes to the presenter for both
 * the detail and each list page, and the presenter answers through showTopicDetail, showTopicList
 * and showError on the main thread. loadingMore is set by the refresh and load-more callbacks just
 * before loadNextPage, and it decides both which page is requested and whether updateLoadState
 * replaces or extends dataList. Scrolling fades in a white title bar over the header.
 */
package com.dorsaren.zhier.ui.activity.pageZhier.topic;

import android.app.Activity;
import android.content.Intent;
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
import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.model.BannerDetailBean;
import com.dorsaren.zhier.model.UserTypeBean;
import com.dorsaren.zhier.mvp.BaseMvpActivity;
import com.dorsaren.zhier.ui.activity.login.LoginActivity;
import com.dorsaren.zhier.ui.activity.pageMain.recommend.RecommendAdapter;
import com.dorsaren.zhier.ui.activity.userinfo.userCenter.UserCenterActivity;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.ModelConverter;
import com.dorsaren.zhier.view.PublishDialog;
import com.dorsaren.zhier.view.SwipeRecyclerView;
import com.dorsaren.zhier.view.dialog.CustomDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 话题列表界面
 */

public class TopicActivity extends BaseMvpActivity<TopicContract.TopicPresenterContract> implements View.OnClickListener, TopicContract.TopicView {

    @Bind(R.id.swipeRecyclerView)
    SwipeRecyclerView recyclerView;
    @Bind(R.id.ll_search)
    RelativeLayout llSearch;
    @Bind(R.id.tv_publish_article)
    TextView tv_publish_article;
    @Bind(R.id.tv_side_name)
    TextView tv_side_name;
    @Bind(R.id.iv_return)
    ImageView iv_return;

    private ImmersionBar statusBar;
    private CustomDialog dialog;
    private RecommendAdapter adapter;
    /**
     * Wraps adapter so the topic header sits above the posts; changes are announced on this
     * wrapper rather than on adapter, so the header's position is counted in.
     */
    private com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper headerAdapter;

    private TextView memberCountView;
    private TextView contentView;
    private TextView descView;
    private ImageView topicImage;

    private LinearLayout iconsLayout;
    private ImageView msgButton;

    private int topicId;

    /**
     * Items per page; a page with fewer items than this ends paging through onNoMore.
     */
    private int pageSize = 10;
    private int pageNumber = 1;
    /**
     * The list given to RecommendAdapter; it is only changed in place, cleared on a refresh and
     * extended with each page.
     */
    private List<UserTypeBean> dataList = new ArrayList<>();
    /**
     * The most recent page received, kept so updateLoadState can compare its size with pageSize.
     */
    private ArrayList<UserTypeBean> fetchedItems = new ArrayList<>();
    /**
     * True while the pending request is a load-more and false for a refresh.
     */
    private boolean loadingMore;

    /**
     * Scroll distance in pixels over which the title bar goes from clear to opaque white.
     */
    private int scrollThreshold = 640;
    /**
     * Running sum of vertical scroll deltas, used as the list's distance from the top.
     */
    private int scrollOffset = 0;

    private PublishDialog publishDialog;

    @Inject
    TopicContract.TopicPresenterContract presenter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_topic);
    }

    @Override
    protected void initListener() {
        // 注入
        getActivityComponent().inject(this);
        // presenter is only filled by inject() above, so injection must come first.
        setPresenter(presenter);
        // initParams and initData use the @Bind fields filled here, so this must run before them.
        ButterKnife.bind(this);
    }

    @Override
    protected void initParams() {
        // A missing extra gives topic id 0, which is still sent to the presenter.
        topicId = getIntent().getIntExtra("topic_id", 0);

        statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(false).fitsSystemWindows(false).init();
        tv_side_name.setText("话题");
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.app_main_color));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));

        View headerView = LayoutInflater.from(this).inflate(R.layout.item_topic_head, null);
        // The header's child views are looked up once and kept in fields for showTopicDetail to
        // fill.
        bindHeaderViews(headerView);

        adapter = new RecommendAdapter(this, dataList);
        headerAdapter = new com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper(adapter);
        headerAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(headerAdapter);

        // 获取话题详情
        presenter.requestTopicDetail(topicId);
    }

    @Override
    protected void initData() {
        // Both views get this activity as their listener, and onClick tells them apart by id.
        setClickListeners(this, tv_publish_article, iv_return);

        recyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when the content moves up, so the offset grows as the user
                // scrolls down.
                scrollOffset += dy;
                // At or above the top, the bar is hidden and fully transparent.
                if (scrollOffset <= 0) {
                    llSearch.setBackgroundColor(Color.argb(0, 41, 193, 246));
                    llSearch.setVisibility(View.GONE);
                } else if (scrollOffset > 0 && scrollOffset <= scrollThreshold) {
                    // Example: at offset 320 with threshold 640 the ratio is 0.5 and alpha 127.5,
                    // cast to 127, so the bar and the title text are about half opaque.
                    float ratio = (float) scrollOffset / (float) scrollThreshold;
                    float alpha = 255 * ratio;
                    llSearch.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    llSearch.setVisibility(View.VISIBLE);
                    tv_side_name.setTextColor(Color.argb((int) alpha, 0, 0, 0));
                } else {
                    llSearch.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    llSearch.setVisibility(View.VISIBLE);
                    tv_side_name.setTextColor(Color.argb(255, 0, 0, 0));
                }
            }
        });

        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // Both callbacks wait one second through a Handler before requesting; loadingMore
                // is set inside the delayed run so it matches the request that follows it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingMore = false;
                        loadNextPage();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingMore = true;
                        loadNextPage();
                    }
                }, 1000);
            }
        });
        // The screen starts with the refresh indicator showing.
        recyclerView.setRefreshing(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_publish_article:
                // Publishing needs a logged-in user; otherwise the login screen opens and no
                // dialog is shown.
                if (!UserPrefs.getInstance().isLoggedIn()) {
                    startActivity(LoginActivity.newIntent(this));
                    return;
                }
                // 友盟统计
                MobclickAgent.onEvent(this, "community_theme_join");
                // The dialog is made once for topicId and reused on later taps.
                if (publishDialog == null) {
                    publishDialog = new PublishDialog(this, topicId);
                }
                publishDialog.show();
                break;
            default:
                break;
        }
    }

    private void bindHeaderViews(View view) {

        memberCountView = (TextView) view.findViewById(R.id.tv_member_num);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        descView = (TextView) view.findViewById(R.id.tv_topic_des);
        iconsLayout = (LinearLayout) view.findViewById(R.id.lly_icons);
        msgButton = (ImageView) view.findViewById(R.id.iv_msg);
        topicImage = (ImageView) view.findViewById(R.id.iv_img);

        // The message icon in the header closes the screen, the same as the return button.
        msgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void loadNextPage() {
        // Example: after pages 1 and 2, a load-more asks for page 3, while a refresh sets the page
        // back to 1.
        if (loadingMore) {
            pageNumber++;
        } else {
            pageNumber = 1;
        }
        // The order and type strings are fixed; only the page number changes between calls.
        presenter.requestTopicList(topicId, "NEW", "DIARY,VIDEO,PO,QUESTION", pageSize, pageNumber);
    }

    @Override
    public void showError(int what, String text, int code) {
        // Only list failures end the refresh or load-more state. Detail failures are ignored here.
        if (what == TopicPresenter.LIST_ERROR_CODE) {
            // A failed load-more steps pageNumber back, so the next load-more asks for the same
            // page again.
            if (loadingMore) {
                pageNumber--;
            }
            // Ends the refresh or load-more state using the size of the last page received.
            updateLoadState();
            headerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showTopicList(Object data) {
        // A null payload, or one whose text is empty, counts as an empty page.
        if (data != null && !isEmptyString(data.toString())) {
            fetchedItems = ModelConverter.convertToUserTypeList(data, UserTypeBean.class);
            if (!fetchedItems.isEmpty()) {
                LogUtils.log("--size---" + fetchedItems.size() + "--" + fetchedItems.get(0).getArticle_id());
            }
        } else {
            // The emptied list has fewer than pageSize items, so updateLoadState reports that
            // there is no more.
            fetchedItems.clear();
        }
        // Must come before addAll: on a refresh updateLoadState empties dataList, so the new page
        // replaces the old list instead of being appended to it.
        updateLoadState();
        dataList.addAll(fetchedItems);
        headerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showTopicDetail(Object data) {
        if (data != null && !isEmptyString(data.toString())) {

            LogUtils.log("---data----" + data);
            Gson gson = new Gson();
            // The presenter passes the payload as a plain Object, so Gson writes it back to JSON
            // and reads it as a BannerDetailBean.
            BannerDetailBean topic = gson.fromJson(gson.toJson(data), new TypeToken<BannerDetailBean>() {
            }.getType());
            memberCountView.setText(topic.getObject_count() + " 条讨论");

            // The cover loads only when its address is non-empty, and a failed load shows white.
            if (!isEmptyString(topic.getCover())) {
                Glide.with(this).load(topic.getCover()).error(R.color.white).into(topicImage);
            }
            //描述
            descView.setText(topic.getContent() + "");
            //主题
            contentView.setText(topic.getTitle() + "");

            List<BannerDetailBean.MemberArrBean> memberArrBeen = topic.getMember_arr();

            // The avatar row is filled only when the topic lists at least one member.
            if (memberArrBeen != null && memberArrBeen.size() > 0) {
                bindMemberIcons(memberArrBeen);
            }
        }
    }

    private void bindMemberIcons(List<BannerDetailBean.MemberArrBean> memberArrBeen) {
        for (int i = 0; i < memberArrBeen.size(); i++) {
            // Each member gets one avatar view, added to iconsLayout in list order.
            View item = LayoutInflater.from(this).inflate(R.layout.item_icons, null);
            ImageView icon = (ImageView) item.findViewById(R.id.iv_icon);
            Glide.with(this).load(memberArrBeen.get(i).getMember_avatar()).error(R.mipmap.head_img_default).into(icon);
            // Copied into a final local so each click listener opens the user center for its own
            // member.
            final int memberId = memberArrBeen.get(i).getMember_id();
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserCenterActivity.start2(TopicActivity.this, memberId);
                }
            });
            iconsLayout.addView(item);
        }
    }

    private void updateLoadState() {
        // Refresh branch: dataList is emptied for the incoming page, a short page shows the
        // no-more text, then the refresh indicator stops. Example: a refresh returning 7 items
        // with pageSize 10 shows the no-more text.
        if (!loadingMore) {
            dataList.clear();
            if (fetchedItems.size() < pageSize) {
                recyclerView.onNoMore(getResources().getString(R.string.no_more_tips));
            }
            recyclerView.refreshComplete();
        } else {
            LogUtils.log("----loadMoreComplete-----");
            // Load-more branch: a full page of 10 ends load-more normally, while a shorter page
            // ends paging.
            if (fetchedItems.size() < pageSize) {
                recyclerView.onNoMore(getResources().getString(R.string.no_more_tips));
            } else {
                recyclerView.loadMoreComplete();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 1 reloads the list; other results pass
        // straight to super.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            LogUtils.log("------发布成功----------");
            recyclerView.setLoadingMore(true);
            recyclerView.onRefresh();
            recyclerView.setRefreshing(true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The bound view fields are nulled and the status bar handle is released before the base
        // class is destroyed.
        ButterKnife.unbind(this);
        if (statusBar != null) {
            statusBar.destroy();
            statusBar = null;
        }
        super.onDestroy();
    }
}
