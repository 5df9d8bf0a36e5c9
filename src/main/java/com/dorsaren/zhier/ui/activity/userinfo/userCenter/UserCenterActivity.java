/*
 * Shows one member's profile: a header with avatar, blurred cover, counts and a follow button sits
 * above a paged list of that member's articles. A refresh, delayed one second, asks the presenter
 * for user info. onSuccess then fills the header and requests the first article page, and
 * onListLoaded merges each page into dataList, which the wrapped adapter shows. isLoadingMore
 * decides whether loadData advances or resets the page and whether finishLoad clears the list. The
 * cover is blurred on a worker thread and handed back through avatarHandler.
 */
package com.dorsaren.zhier.ui.activity.userinfo.userCenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.mvp.BaseMvpActivity;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.model.UserTypeBean;
import com.dorsaren.zhier.ui.activity.login.LoginActivity;
import com.dorsaren.zhier.ui.activity.pageMain.recommend.RecommendAdapter;
import com.dorsaren.zhier.utils.BitmapBlurUtils;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.ModelConverter;
import com.dorsaren.zhier.view.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UserCenterActivity extends BaseMvpActivity<UserCenterContract.Presenter> implements View.OnClickListener, UserCenterContract.View{

    @Inject
    UserCenterContract.Presenter presenter;

    @Bind(R.id.swipeRecyclerView)
    SwipeRecyclerView swipeRecyclerView;
    @Bind(R.id.ll_search)
    RelativeLayout llSearch;
    @Bind(R.id.iv_return)
    ImageView iv_return;
    @Bind(R.id.tv_side_name)
    TextView tv_side_name;
    @Bind(R.id.lly_no_data_view)
    LinearLayout lly_no_data_view;
    /**
     * Wraps recommendAdapter so headerView appears as the first row; change notifications go to
     * this wrapper.
     */
    private com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper  adapter;
    private View headerView;

    /**
     * Id of the member shown, read from the member_id extra; it is 0 when the extra is absent.
     */
    private int memberId;
    ImageView msgIcon;
    ImageView avatarView;
    ImageView coverView;
    TextView nameView;
    TextView noteView;
    private TextView levelView;
    private ImageView sexView;
    private ImageView intelligentView;
    private TextView fansNumView;
    private TextView attentionNumView;
    private TextView commentNumView;
    private TextView collectNumView;
    RadioGroup tabGroup;

    private TextView attentionButton;

    /**
     * Shared with recommendAdapter, so the rows shown are whatever this list holds when the
     * wrapper is notified.
     */
    private List<UserTypeBean> dataList = new ArrayList<>();
    private RecommendAdapter recommendAdapter;
    public int tabIndex = 0;
    private static final int REQUEST_MAIN = 2;
    /**
     * Items requested per page, and also the end-of-list cutoff: a page with fewer than 5 items
     * means there are no more pages.
     */
    private int pageSize = 5;
    private int pageIndex= 1;
    /**
     * Items of the most recent page, which finishLoad reads to decide whether more pages exist.
     */
    private ArrayList<UserTypeBean> newItems = new ArrayList<>();

    private  int scrollThreshold = 640;//设置滚动距离的阈值
    private  int scrollDistance = 0;   //记录Y轴滚动距离
    /**
     * True during a load-more. It selects the next page over page 1 in loadData, and appending
     * over replacing in finishLoad.
     */
    private boolean isLoadingMore;

    private com.gyf.barlibrary.ImmersionBar immersionBar5;
    private UserBean user;
    private ArrayList<String> imageUrls=new ArrayList<>();
    /**
     * Direction of the pending follow request, kept so onFollowSuccess knows which state to show.
     */
    private String followAction="ADD";
    /**
     * Written by the worker thread in loadAvatar and read on the handler's thread when message 0
     * arrives.
     */
    private Bitmap avatarBitmap;

    /**
     * Bound to the looper of the thread that constructs the activity (the main thread), so the
     * cover image is set there rather than on the worker thread.
     */
    Handler avatarHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what == 0){
                if(avatarBitmap != null){
                    coverView.setImageBitmap(avatarBitmap);
                }
            }
            return false;
        }
    });
    @Override
    protected void initView() {
        setContentView(R.layout.activity_user_center);
    }
    /**
     * Opens the given member's profile; the id travels in the member_id extra that initParams
     * reads.
     */
    public static void start2(Context activity, int memberId) {
        Intent intent = new Intent(activity, UserCenterActivity.class);
        intent.putExtra("member_id", memberId);
        activity.startActivity(intent);
    }
    @Override
    protected void initListener() {
        createComponent().inject(this);
        setPresenter(presenter);
        // Must come before initParams, which uses swipeRecyclerView and the other bound views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initParams() {
        loadAvatar(2,null);//设置默认背景

        memberId = getIntent().getIntExtra("member_id",0);
        LogUtils.debug("--target_member_id--" + memberId);

        immersionBar5 = com.gyf.barlibrary.ImmersionBar.with(this);
        immersionBar5.statusBarDarkFont(false).fitsSystemWindows(false).init();

        swipeRecyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.app_main_color));
        // The header comes from its own layout, so its views are found by id in bindHeaderViews
        // rather than by ButterKnife. It must exist before setupAdapter adds it to the wrapper.
        headerView = getLayoutInflater().inflate(R.layout.item_usercenter_head, null);
        bindHeaderViews(headerView);
        setupAdapter();
    }

    @Override
    protected void initData() {

        // The header views are assigned in bindHeaderViews during initParams, so this must run
        // after it.
        setClickListeners(this, attentionButton,msgIcon,iv_return);
        swipeRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is the change since the last call, so the running sum tracks how far the list
                // sits below its top.
                scrollDistance += dy;
                if (scrollDistance <= 0) {
                    llSearch.setBackgroundColor(Color.argb(0, 41, 193, 246));
                    llSearch.setVisibility(View.GONE);

                } else if (scrollDistance > 0 && scrollDistance <= scrollThreshold) {
                    // Example: 320 pixels down gives scale 0.5 and alpha 127, a half-transparent
                    // white bar; the side name fades in with the same alpha.
                    float scale = (float) scrollDistance / scrollThreshold;
                    float alpha = (255 * scale);
                    llSearch.setBackgroundColor(Color.argb((int) alpha, 255,  255,  255));
                    llSearch.setVisibility(View.VISIBLE);
                    tv_side_name.setTextColor(Color.argb((int) alpha, 0, 0, 0));

                } else {
                    llSearch.setBackgroundColor(Color.argb(255, 255,255, 255));
                    llSearch.setVisibility(View.VISIBLE);
                }
            }
        });
        swipeRecyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh reloads only the user info; the first article page follows
                        // from onSuccess.
                        presenter.loadUserInfo(memberId);
                    }
                },1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Set before loadData so that it advances pageIndex instead of resetting
                        // it to 1.
                        isLoadingMore = true;
                        loadData();
                    }
                },1000);

            }
        });
        swipeRecyclerView.setRefreshing(true);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_return:
            // The header's message icon closes the page, the same as the back icon.
            case R.id.iv_msg:
                finish();
                break;
            case R.id.tv_btn_attation:
                // A signed-out user is sent to login, and no follow request is made.
                if(!UserPrefs.getInstance().isLoggedIn()){
                    startActivity(LoginActivity.newIntent(UserCenterActivity.this));
                    return;
                }
                // A follow state of 1 means already followed, so the request cancels; any other
                // value adds the follow.
                if(user.getFollow() == 1){
                    showLoading("loading", false);
                    followAction="CANCLE";
                    presenter.followOrUnfollow(memberId,followAction);
                }else{
                    showLoading("loading", false);
                    followAction="ADD";
                    presenter.followOrUnfollow(memberId,followAction);
                }
                break;
        }
    }
    /**
     * The RecyclerView, the inner adapter and this activity share dataList, so rows change by
     * mutating dataList and then notifying the wrapper.
     */
    private void setupAdapter() {
        swipeRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        recommendAdapter = new RecommendAdapter(this, dataList);
        adapter = new com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper( recommendAdapter );
        adapter.addHeaderView( headerView );
        swipeRecyclerView.setAdapter(adapter);
        swipeRecyclerView.setRefreshing(true);
    }
    private void bindHeaderViews(View headerView) {

        msgIcon = (ImageView) headerView.findViewById(R.id.iv_msg);
        avatarView = (ImageView) headerView.findViewById(R.id.iv_icon);
        nameView = (TextView) headerView.findViewById(R.id.tv_name);
        noteView = (TextView) headerView.findViewById(R.id.tv_note);
        attentionButton = (TextView) headerView.findViewById(R.id.tv_btn_attation);
        levelView = (TextView) headerView.findViewById(R.id.tv_levle);

        sexView = (ImageView) headerView.findViewById(R.id.iv_sex);
        intelligentView = (ImageView) headerView.findViewById(R.id.iv_intelligent);
        fansNumView = (TextView) headerView.findViewById(R.id.tv_fans_num);
        attentionNumView = (TextView) headerView.findViewById(R.id.tv_attention_num);
        commentNumView = (TextView) headerView.findViewById(R.id.tv_comment_num);
        collectNumView = (TextView) headerView.findViewById(R.id.tv_collect_num);
        tabGroup = (RadioGroup) headerView.findViewById(R.id.rg_tab1);
        coverView = (ImageView) headerView.findViewById(R.id.iv_img);

        // Opens the photo viewer on the avatar URL that showUser stored. Before a URL is stored, a
        // tap does nothing.
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //图片查看
                if(imageUrls != null && imageUrls.size()>0 ){
                    new com.awen.photo.photopick.controller.PhotoPagerConfig.Builder(UserCenterActivity.this).setBigImageUrls(imageUrls).setSavaImage(true).setPosition(0).build();
                }
            }
        });
    }


    /**
     * Example: after a refresh pageIndex is 1, and two load-mores then request pages 2 and 3. The
     * next refresh resets it to 1.
     */
    public void loadData(){
        if(isLoadingMore){
            pageIndex++;
        }else{
            pageIndex = 1;
        }
        // Asks for pageSize items of page pageIndex for this member; the answer arrives in
        // onListLoaded or showError.
        presenter.loadArticles(memberId,"NEW", "PO,DIARY,VIDEO,QUESTION",pageSize,pageIndex);
    }
    @Override
    public void showError(int what, String msg, int code) {
        hideLoading();
        // For what 2, the current load is closed out and a first-page article load starts. Other
        // values only hide the loading view.
        if(what == 2){
            finishLoad();
            isLoadingMore = false;
            loadData();
        }
    }

    @Override
    public void onSuccess(Object result) {
        hideLoading();
        // An empty result leaves the header as it was and starts no article load.
        if(result == null || isEmptyString(result.toString())){

        }else{
            LogUtils.debug("---data----" + result);
            com.google.gson.Gson gson = new com.google.gson.Gson();
            // The JSON round trip turns whatever object the presenter passed into a UserBean by
            // field name. This local shadows the field, and showUser stores it in this.user, which
            // onClick and onFollowSuccess read.
            UserBean user = (UserBean) gson.fromJson(gson.toJson(result), new com.google.gson.reflect.TypeToken<UserBean>(){}.getType());
            showUser(user);
            isLoadingMore = false;
            // Articles load only after user info succeeds, and always from page 1.
            loadData();
        }
    }
    @Override
    public void onFollowSuccess() {
        hideLoading();
        // Also updates the cached follow flag, so the next tap in onClick sends the opposite
        // action.
        if(followAction.equals("ADD")){
            user.setFollow(1);
            attentionButton.setText("已关注");
            attentionButton.setBackground(getResources().getDrawable(R.drawable.bg_stroke_gray));
            attentionButton.setTextColor(getResources().getColor(R.color.gray));
        }else{
            user.setFollow(0);
            attentionButton.setText("关注");
            attentionButton.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_black));
            attentionButton.setTextColor(getResources().getColor(R.color.white));
        }

    }
    @Override
    public void onListLoaded(Object data) {

        // An empty page clears newItems, so finishLoad sees size 0 and shows the end of the list.
        // The empty-data panel appears only on a refresh.
        if (data == null || isEmptyString(data.toString()) ) {
            newItems.clear();
            if(!isLoadingMore){
                lly_no_data_view.setVisibility(View.VISIBLE);
            }
        }else{
            lly_no_data_view.setVisibility(View.GONE);
            newItems = ModelConverter.convertToUserTypeList(data,UserTypeBean.class);
            LogUtils.debug("--size---"+newItems.size()+"--"+(newItems.isEmpty() ? "" : newItems.get(0).getArticle_id()));
        }
        // finishLoad must come before addAll, because on a refresh it clears dataList; calling it
        // after would erase the page just loaded.
        finishLoad();
        dataList.addAll(newItems);
        adapter.notifyDataSetChanged();
    }
    /**
     * A refresh empties dataList for the new first page and ends the refresh indicator, while a
     * load-more ends the footer state. Example with pageSize 5: a load-more page of 3 items shows
     * the no-more tip, and a page of 5 keeps load-more enabled.
     */
    private void finishLoad(){
        if(!isLoadingMore){
            dataList.clear();
            if(newItems.size()<pageSize){
                swipeRecyclerView.onNoMore("");
            }
            swipeRecyclerView.refreshComplete();
        }else{
            LogUtils.debug("----loadMoreComplete-----");
            if(newItems.size()<pageSize){
                swipeRecyclerView.onNoMore(getResources().getString(R.string.no_more_tips));
            }else{
                swipeRecyclerView.loadMoreComplete();
            }
        }
    }
    private void showUser(UserBean user) {
        if (user != null) {
            this.user=user;
            LogUtils.info("--user---"+this.user.getNickname()+"--"+this.user.getSex()+"---"+this.user.getSignature()+"---"+this.user.getAvatar());
            nameView.setText(this.user.getNickname());
            noteView.setText(this.user.getSignature());
            levelView.setText("LV." + this.user.getLevel());
            levelView.setBackground(getResources().getDrawable(R.drawable.bg_stroke_gray));
            collectNumView.setText("" + this.user.getCollection_num());
            commentNumView.setText("" + this.user.getComment_num());
            attentionNumView.setText("" + this.user.getFollow_num());
            fansNumView.setText("" + this.user.getFans_num());
            tv_side_name.setText("" + this.user.getNickname());
            // Shown by default; below, it is hidden for a signed-in viewer looking at their own
            // profile.
            attentionButton.setVisibility(View.VISIBLE);

            String head_url=this.user.getAvatar();
            // With no avatar URL, both the avatar and the blurred cover fall back to the default
            // image, and imageUrls is left unchanged.
            if(isEmptyString(head_url)){
                avatarView.setImageResource(R.mipmap.head_img_default);
                loadAvatar(2,null);
            }else{
                imageUrls.clear(); // a refresh shows the header again: the viewer keeps the one avatar
                imageUrls.add(head_url);
                Glide.with(this).load(head_url).error(R.mipmap.head_img_default).into(avatarView);
                loadAvatar(1,head_url);

            }
            String master = this.user.getMaster();
            LogUtils.debug("---master---" + master);
            // Only the COMMON and OFFICIAL values show the badge, and nothing here hides it again.
            if(master.equals("COMMON")||master.equals("OFFICIAL")){
                intelligentView.setVisibility(View.VISIBLE);
            }

            if(UserPrefs.getInstance().isLoggedIn()){
                if (this.user.getMember_id() != UserPrefs.getInstance().getUser().getMember_id()) {
                    attentionButton.setVisibility(View.VISIBLE);
                } else {
                    attentionButton.setVisibility(View.INVISIBLE);
                }
            }

            String sex=this.user.getSex();
            // Only the exact string FAMALE selects the girl icon; MALE and every other value show
            // the boy icon.
            if(sex.equals("MALE")){
                sexView.setImageResource(R.mipmap.icon_sex_boy);
            }else if(sex.equals("FAMALE")){
                sexView.setImageResource(R.mipmap.icon_sex_girl);
            }else{
                sexView.setImageResource(R.mipmap.icon_sex_boy);
            }
            if(this.user.getFollow() == 1){
                attentionButton.setText("已关注");
                attentionButton.setBackground(getResources().getDrawable(R.drawable.bg_stroke_gray));
                attentionButton.setTextColor(getResources().getColor(R.color.gray));
            }else{
                attentionButton.setText("关注");
                attentionButton.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_black));
                attentionButton.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }
    /**
     * Builds the cover off the main thread. Source 1 passes the image at url with argument 10 to
     * loadBlurredBitmap, and any other source scales and blurs the bundled default head image.
     * Example: initParams calls it with source 2 and a null url.
     */
    public void loadAvatar(final int source,final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if(source == 1){
                    avatarBitmap = BitmapBlurUtils.loadBlurredBitmap(url,10);
                }else{
                    Bitmap sourceBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.head_img_default);
                    avatarBitmap = BitmapBlurUtils.scaleAndBlur(sourceBitmap,10);
                }
                // Message 0 makes avatarHandler set coverView from avatarBitmap, so this thread
                // never touches the views.
                avatarHandler.sendEmptyMessage(0);
            }
        }).start();
    }
    @Override
    protected void onDestroy() {
        // Unbinding nulls the bound fields, and the status-bar helper is released before the base
        // class's teardown runs.
        ButterKnife.unbind(this);
        if(immersionBar5 != null){
            immersionBar5.destroy();
            immersionBar5 = null;
        }
        super.onDestroy();
    }

}
