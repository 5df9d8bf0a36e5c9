/*
 * Shows the PO photo area: a header with member count, cover, member avatars and text, above a
 * pageable article list in a SwipeRecyclerView. initParams sets up the list behind a header
 * wrapper and asks the presenter for the header data, while initData wires scrolling and paging;
 * the presenter answers through showBannerDetail, showList or showError. Scrolling fades the top
 * bar in over the first 640 pixels. Paging uses shared state: loadMore and page are set before
 * each request and read by the callbacks, and finishLoading uses the last page's size to decide
 * whether more can be loaded.
 */
package com.dorsaren.zhier.ui.activity.pageZhier.poPhotoDyna;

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

/**
 * Description : PO图区界面
*/
public class PoPhotoDynaActivity extends BaseMvpActivity<PoPhotoDynaContract.PoPhotoDynaPresenter> implements View.OnClickListener, PoPhotoDynaContract.PoPhotoDynaView {

    @Bind(R.id.swipeRecyclerView)
    SwipeRecyclerView recyclerView;
    @Bind(R.id.iv_return)
    ImageView iv_return;
    @Bind(R.id.ll_search)
    RelativeLayout llSearch;
    @Bind(R.id.tv_side_name)
    TextView tv_side_name;


    //用户列表数据
    private List<UserTypeBean> userList = new ArrayList<>();
    private RecommendAdapter adapter;

    /**
     * A page with fewer items than this is treated as the last.
     */
    private int pageSize = 5;
    private int page = 1;
    private boolean loadMore;//判断是刷新还是加载更多数据
    private ArrayList<UserTypeBean> pageItems = new ArrayList<>();

    /**
     * Wraps adapter so the header view sits above the article rows; the data change notifications
     * in this class go through this wrapper.
     */
    private com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper headerAdapter;

    //头部
    private LinearLayout headerIconsLayout;
    private ImageView msgIcon;
    private ImageView coverImage;
    private TextView memberCountText;
    private TextView contentText;

    @Inject
    PoPhotoDynaContract.PoPhotoDynaPresenter presenter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_recycleview);
    }

    @Override
    protected void initListener() {
        // Must run before setPresenter and before initParams calls presenter, as the field is set
        // only by injection.
        createComponent().inject(this);
        setPresenter(presenter);
        ButterKnife.bind(this);
    }

    private ImmersionBar mImmersionBar;

    @Override
    protected void initParams() {
        tv_side_name.setText("PO图区");

        // Uses light status-bar text and no system-window fitting; the bar is released in
        // onDestroy.
        mImmersionBar = ImmersionBar
                .with(this);
        mImmersionBar
                .statusBarDarkFont(false)
                .fitsSystemWindows(false).init();

        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.app_main_color));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));

        // Inflated with a null parent, so the header root's layout params are not resolved against
        // a parent.
        View headView = LayoutInflater.from(this).inflate(R.layout.item_pophoto_dyna_head, null);
        initHeader(headView);
        adapter = new RecommendAdapter(this,userList);
        headerAdapter = new com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper(adapter);
        headerAdapter.addHeaderView(headView);
        recyclerView.setAdapter(headerAdapter);

        // Header data is requested once here, separately from the paged list requests made in
        // loadData.
        presenter.loadBannerDetail();
    }

    /**
     * Scroll distance over which the top bar goes from transparent to opaque.
     */
    private int scrollThreshold = 640;
    /**
     * Summed from each onScrolled dy; zero or below means the list is at its starting position.
     */
    private int scrollOffset = 0;//recyclerview滚动的距离
    @Override
    protected void initData() {
        setClickListeners(this,iv_return);

        //滚动监听
        recyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset += dy;
                // At or above the start the bar is hidden and given a fully transparent
                // background.
                if (scrollOffset <= 0) {
                    llSearch.setBackgroundColor(Color.argb(0, 41, 193, 246));
                    llSearch.setVisibility(View.GONE);
                } else if (scrollOffset > 0 && scrollOffset <= scrollThreshold) {
                    // Example: scrollOffset 320 gives scale 0.5 and alpha 127.5, cast to 127, so
                    // the background and title are about half opaque.
                    float scale = (float) scrollOffset / scrollThreshold;
                    float alpha = (255 * scale);

                    llSearch.setBackgroundColor(Color.argb((int) alpha, 255,255, 255));
                    llSearch.setVisibility(View.VISIBLE);
                    // The title colour fades in this range. Past 640 it is fully opaque.
                    tv_side_name.setTextColor(Color.argb((int)alpha,0,0,0));
                } else {
                    llSearch.setBackgroundColor(Color.argb(255, 255,255, 255));
                    llSearch.setVisibility(View.VISIBLE);
                    tv_side_name.setTextColor(Color.argb(255,0,0,0));
                }
            }
        });

        //下拉、加载更多
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // The load runs one second after the gesture on the looper of the thread that made
                // the Handler; loadMore is set inside so it matches the request.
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
     * Example: a refresh requests page 1; each later load-more asks for the next page, 2, 3 and so
     * on, five items each.
     */
    public void loadData() {

        if (loadMore) {
            page++;
        } else {
            page = 1;
        }

        presenter.loadPhotoList("NEW","PO", pageSize, page);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_return:

                finish();

                break;
            default:

                break;
        }

    }

    /**
     * Finds the header's child views once and keeps them in fields for showBannerDetail and
     * addMemberIcons, so it must run before either.
     */
    private void initHeader(View headView) {

        headerIconsLayout = (LinearLayout) headView.findViewById(R.id.lly_icons);
        msgIcon = (ImageView) headView.findViewById(R.id.iv_msg);
        coverImage = (ImageView) headView.findViewById(R.id.iv_img);
        memberCountText = (TextView) headView.findViewById(R.id.tv_member_num);
        contentText = (TextView) headView.findViewById(R.id.tv_content);

        // Tapping the header's message icon also closes the page.
        msgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    @Override
    public void showError(int numericType, String error, int code) {
        //图标信息加载失败 不影响列表数据
        if (numericType == PoPhotoDynaPresenterImpl.PHOTO_LIST_ERROR_CODE) {
            // Undoes the page++ of a failed load-more so the same page is asked for next time.
            if (loadMore) {
                page--;
            }
            finishLoading();
            headerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showBannerDetail(Object data) {
        if (data != null && !isEmptyString(data.toString())) {
            LogUtils.log("---data----" + data);

            // The untyped response object is turned into JSON and parsed back as a
            // BannerDetailBean.
            Gson gson = new Gson();
            String jsonStr = gson.toJson(data);
            BannerDetailBean bannerDeatilBean = gson.fromJson(jsonStr, new com.google.gson.reflect.TypeToken<BannerDetailBean>() {
            }.getType());

            //设置顶部信息
            memberCountText.setText(bannerDeatilBean.getObject_count() + " 条讨论");

            // The cover loads only when its URL is non-empty; a failed load shows white.
            if (!isEmptyString(bannerDeatilBean.getCover())) {
                Glide.with(this).load(bannerDeatilBean.getCover()).error(R.color.white).into(coverImage);
            }

            List<BannerDetailBean.MemberArrBean> member_arr = bannerDeatilBean.getMember_arr();
            // addMemberIcons appends to the layout without clearing what is already there.
            if (member_arr != null && member_arr.size() > 0) {
                addMemberIcons(member_arr);
            }

            // A null content is shown as empty text.
            contentText.setText(bannerDeatilBean.getContent() == null ? "" : bannerDeatilBean.getContent());

        }
    }

    /**
     * Inflates one item_icons view per member, loads its avatar with a default image on failure,
     * and opens that member's user center on tap.
     */
    private void addMemberIcons(List<BannerDetailBean.MemberArrBean> member_arr) {

        for (int i = 0; i < member_arr.size(); i++) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_icons, null);
            ImageView icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            Glide.with(this)
                    .load(member_arr.get(i).getMember_avatar())
                    .error(R.mipmap.head_img_default)
                    .into(icon);

            // Copied to a final local so each click listener keeps its own member's id.
            final int memberId = member_arr.get(i).getMember_id();
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserCenterActivity.start2(PoPhotoDynaActivity.this, memberId);
                }
            });

            headerIconsLayout.addView(itemView);

        }
    }

    @Override
    public void showList(Object data) {

        // Same empty-data rule as the header: null, or an empty text form, counts as an empty
        // page.
        if (data != null && !isEmptyString(data.toString())) {
            pageItems = ModelConverter.convertToUserTypeList(data, UserTypeBean.class);

            if (!pageItems.isEmpty()) {
                LogUtils.log("--size---" + pageItems.size() + "--" + pageItems.get(0).getArticle_id());
            }
        } else {
            pageItems.clear();
        }

        // Must run before addAll, since a refresh clears userList there and the new page would
        // otherwise be wiped along with the old items.
        finishLoading();

        userList.addAll(pageItems);
        headerAdapter.notifyDataSetChanged();

    }

    private void finishLoading() {
        if (!loadMore) {
            userList.clear();
            // Example: a refresh returning 3 of 5 items shows the no-more tip, then
            // refreshComplete ends the pull state.
            if (pageItems.size() < pageSize) {
                recyclerView.onNoMore(getResources().getString(R.string.no_more_tips));
            }
            recyclerView.refreshComplete();
        } else {
            LogUtils.log("----loadMoreComplete-----");
            // On load-more, a short page shows the tip in place of loadMoreComplete.
            if (pageItems.size() < pageSize) {
                recyclerView.onNoMore(getResources().getString(R.string.no_more_tips));
            } else {
                recyclerView.loadMoreComplete();
            }

        }
    }


    @Override
    protected void onDestroy() {
        // mImmersionBar is set to null after destroy, so it is destroyed at most once.
        ButterKnife.unbind(this);
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
            mImmersionBar = null;
        }
        super.onDestroy();
    }
}
