/*
 * Shows one article of type diary, video, photo post or question, together with its tags,
 * recommended articles and first comments, and lets the user like, collect, share, follow the
 * author and post comments or replies. Loading is a chain of presenter calls and callbacks:
 * initParams asks for the detail, onDetailLoaded renders it and asks for recommendations, and
 * onRecommendLoaded asks for comments, which onCommentsLoaded draws. Action fields such as
 * likeAction record the last request, so the matching callback knows which way to update the
 * screen and the cached detail. A layout listener on the root view watches for the soft keyboard
 * and shows or hides the comment input bar.
 */
package com.dorsaren.zhier.ui.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.model.CommentTotailBean;
import com.dorsaren.zhier.model.DetailBean;
import com.dorsaren.zhier.model.DetailRecommendBean;
import com.dorsaren.zhier.mvp.BaseMvpActivity;
import com.dorsaren.zhier.ui.activity.comment.commentDetail.CommentDetailActivity;
import com.dorsaren.zhier.ui.activity.comment.commentList.CommentListActivity;
import com.dorsaren.zhier.ui.activity.login.LoginActivity;
import com.dorsaren.zhier.ui.activity.main.MainActivity;
import com.dorsaren.zhier.ui.activity.pageMain.VideoPlayActivity;
import com.dorsaren.zhier.ui.activity.pageZhier.lable.LableActivity;
import com.dorsaren.zhier.ui.activity.pageZhier.topic.TopicActivity;
import com.dorsaren.zhier.ui.activity.userinfo.userCenter.UserCenterActivity;
import com.dorsaren.zhier.utils.DateTimeUtil;
import com.dorsaren.zhier.utils.DateUtils;
import com.dorsaren.zhier.utils.ImageUtils;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.ModelConverter;
import com.dorsaren.zhier.utils.ToastUtils;
import com.dorsaren.zhier.view.FlowLayout;
import com.dorsaren.zhier.view.StarRatingView;
import com.dorsaren.zhier.view.dialog.ArticleShareDialog;
import com.dorsaren.zhier.view.dialog.CommentDeleteDialog;
import com.umeng.analytics.MobclickAgent;
import com.wx.goodview.GoodView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 文章详情页面
 */
public class DetailActivity extends BaseMvpActivity<DetailContract.DetailPresenterContract>
        implements View.OnClickListener, View.OnLayoutChangeListener, DetailContract.DetailViewContract {
    /**
     * These are the values expected in the "type" extra. initParams, renderDetail and
     * renderRecommends each switch on them, and a value outside this set matches no case, so no
     * type-specific section is shown or filled.
     */
    public static final String TYPE_DIARY = "DIARY";
    public static final String TYPE_VIDEO = "VIDEO";
    public static final String TYPE_QUESTION = "QUESTION";
    public static final String TYPE_PO = "PO";
    @Bind(R.id.tv_title)
    TextView tv_title;
    /**
     * Id of the shown article, read from the "article_id" extra with 0 as the default. It is
     * passed to every article-level presenter call and to the comment list screen.
     */
    private int articleId;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.iv_icon)
    ImageView iv_icon;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_levle)
    TextView tv_levle;
    @Bind(R.id.tv_attation)
    TextView tv_attation;
    @Bind(R.id.tv_zan)
    TextView tv_zan;
    @Bind(R.id.tv_collect)
    TextView tv_collect;
    @Bind(R.id.tv_share)
    TextView tv_share;
    @Bind(R.id.flow_layout)
    FlowLayout flowLayout;
    @Bind(R.id.lly_recommends)
    LinearLayout lly_recommends;
    @Bind(R.id.tv_look_comments)
    TextView tv_look_comments;
    @Bind(R.id.lly_commends)
    LinearLayout lly_commends;
    /**
     * Article type taken from the intent. It decides which layout sections are visible, how many
     * recommendations are requested and which renderers run, and it is forwarded to recommended
     * articles so they open with the same type.
     */
    private String type;
    @Bind(R.id.rly_video)
    RelativeLayout rly_video;
    @Bind(R.id.iv_video)
    ImageView iv_video;
    @Bind(R.id.iv_po_photo)
    ImageView iv_po_photo;
    @Bind(R.id.linearLayout_content)
    LinearLayout linearLayout_content;
    @Bind(R.id.tv_video_time)
    TextView tv_video_time;
    /**
     * Each action field holds "ADD" or "CANCLE" for the request last sent, and the matching
     * on…Changed callback reads it to decide whether to mark the item set or cleared. The
     * callbacks compare only against "ADD", so any other value is handled as a cancel.
     */
    private String likeAction = "ADD";
    private String collectAction = "ADD";
    private String followAction = "ADD";
    private String commentLikeAction = "ADD";
    /**
     * Floating text animation shown above a view for instant feedback, such as "+1" on a like or a
     * message on collect, before the server answers.
     */
    private GoodView goodView;
    /**
     * Cached article, null until onDetailLoaded converts the response. The click handlers and
     * share read it, and the follow, like and collect callbacks update its flags so the next tap
     * sends the opposite action.
     */
    private DetailBean detail;
    @Bind(R.id.tv_send)
    TextView tv_send;
    @Bind(R.id.et_input)
    EditText et_input;
    @Bind(R.id.view_input)
    View view_input;
    /**
     * Author id copied from the detail in renderDetail; it is the id sent with follow requests.
     */
    private int memberId;
    /**
     * Comment count taken from the detail and kept in step locally afterwards: it goes up by 1 on
     * a published comment and down by 1 on a deleted one. Both comment labels show it.
     */
    private int commentNum;
    /**
     * Set to 1 by tapping a comment's text or its reply button, and back to 0 when the keyboard
     * closes or the input box is tapped. The send handler reads it to choose between sendComment
     * and sendReply.
     */
    private int replyMode; //0：评论帖子，1：回复评论
    /**
     * Target of a reply. replyCommentId is the id of the tapped comment, and every reply handler
     * on this screen sets replyParentId to 0.
     */
    private int replyCommentId;
    private int replyParentId;
    /**
     * Trimmed input text, captured by the send handler before sendComment or sendReply reads it.
     */
    private String commentContent;
    @Bind(R.id.root_layout)
    View activityRootView;//根布局
    @Bind(R.id.lly_recommends_view)
    LinearLayout lly_recommends_view;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.lly_detele_view)
    LinearLayout lly_detele_view;
    @Bind(R.id.lly_view)
    LinearLayout lly_view;
    @Bind(R.id.tv_all_comments)
    TextView tv_all_comments;
    @Bind(R.id.et_publish_comments)
    TextView et_publish_comments;
    /**
     * False until the first batch of comments arrives. Later loads, after publishing, replying or
     * deleting, see true and scroll to the bottom so the refreshed comments come into view.
     */
    private boolean commentsLoaded;
    @Bind(R.id.linearLayout_aswer_content)
    LinearLayout linearLayout_aswer_content;
    private ArrayList<String> tagNames = new ArrayList<>();
    @Bind(R.id.tv_read_num)
    TextView tv_read_num;
    @Bind(R.id.tv_condition)
    TextView tv_condition;
    @Bind(R.id.linearLayout_work)
    LinearLayout linearLayout_work;
    @Bind(R.id.lly_summary_view)
    LinearLayout lly_summary_view;
    /**
     * Holds the full-size post image URL so the photo pager can open on it at position 0.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();//存储po图大图URL
    private int screenHeight = 0; //屏幕高度
    /**
     * Set in initParams to a third of the screen height. A change in the root layout's bottom
     * larger than this counts as the keyboard opening or closing.
     */
    private int keyboardThreshold = 0;//键盘弹起的临界值
    /**
     * Chip list built in renderDetail. Product entries come first with chick false, followed by
     * the article's own tags with chick true and their tag ids.
     */
    private List<DetailBean.TagBean> tagList = new ArrayList<>();
    /**
     * Image used in the share card: the post image for PO, the video cover for VIDEO, or the
     * author's avatar when neither renderer set one (see share).
     */
    private String coverUrl;
    /**
     * Filled by createComponent().inject in initListener and null before that.
     */
    @Inject
    public DetailContract.DetailPresenterContract presenter;

    @Override
    protected void initView() {
        // Only inflates the layout. The @Bind fields stay null until ButterKnife.bind runs in
        // initListener.
        setContentView(R.layout.activity_diary_detail);
        goodView = new GoodView(DetailActivity.this);
    }

    @Override
    protected void initListener() {
        // Injection must come before setPresenter, because presenter is null until inject runs.
        createComponent().inject(this);
        setPresenter(presenter);
        // Binding happens here, so any code that touches the @Bind fields, such as initParams, has
        // to run after this method.
        ButterKnife.bind(this);
    }

    /**
     * Entry point for other screens. It records an analytics event tagged by the calling screen
     * (the theme page or the main page; other callers send none), then starts this activity with
     * the type and article id extras that initParams reads back.
     */
    public static void launch(Context context, String type, int articleId) {
        if (context instanceof TopicActivity) {
            MobclickAgent.onEvent(context, "community_theme_details");
        } else if (context instanceof MainActivity) {
            MobclickAgent.onEvent(context, "index_details");
        }
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("article_id", articleId);
        context.startActivity(intent);
    }

    /**
     * Needs the views bound and the presenter injected, because it changes view visibility and
     * calls presenter.loadDetail.
     */
    @Override
    protected void initParams() {

        type = getIntent().getStringExtra("type");
        articleId = getIntent().getIntExtra("article_id", 0);
        getTitleBar().getRightView().setBackgroundResource(R.mipmap.icon_right_share);
        getTitleBar().getRightView().setVisibility(View.VISIBLE);
        // Example: a 1920 px tall display gives keyboardThreshold 640, so the root's bottom must
        // shrink or grow by more than 640 px for onLayoutChange to react.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();//获取屏幕高度
        keyboardThreshold = screenHeight / 3;//弹起高度为屏幕高度的1/3
        // Each type reveals only its own sections and leaves the rest as the layout set them.
        // Diary shows the content, work cards, summary and condition line; video and PO show the
        // content plus their media; question uses the separate answer container.
        switch (type) {
            case TYPE_DIARY:
                linearLayout_content.setVisibility(View.VISIBLE);
                linearLayout_work.setVisibility(View.VISIBLE);
                lly_summary_view.setVisibility(View.VISIBLE);
                tv_condition.setVisibility(View.VISIBLE);
                getTitleBar().setTitle("功课");
                break;
            case TYPE_VIDEO:
                linearLayout_content.setVisibility(View.VISIBLE);
                rly_video.setVisibility(View.VISIBLE);
                getTitleBar().setTitle("视频");
                break;
            case TYPE_PO:
                linearLayout_content.setVisibility(View.VISIBLE);
                iv_po_photo.setVisibility(View.VISIBLE);
                getTitleBar().setTitle("PO图");
                break;
            case TYPE_QUESTION:
                linearLayout_aswer_content.setVisibility(View.VISIBLE);
                getTitleBar().setTitle("问答");
                break;
        }
        // The loading dialog stays up until onDetailLoaded or showError hides it.
        showLoading("loading", false); //加载详情
        presenter.loadDetail(articleId, type);

    }

    @Override
    protected void initData() {
        // Sends the listed views to onClick below. The title bar's right view is included here,
        // but its listener is replaced right after.
        setClickListeners(this, new View[]{getTitleBar().getRightView(), iv_icon, tv_attation, tv_zan, tv_collect,
                tv_share, tv_look_comments, iv_video, iv_po_photo, tv_send, et_input, tv_name, tv_all_comments,
                et_publish_comments});
        // setOnClickListener replaces the listener set just above, so the title-bar button goes
        // straight to share.
        getTitleBar().getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();//点击分享
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attaches the keyboard watcher each time the screen resumes; this activity is the
        // listener (see onLayoutChange).
        activityRootView.addOnLayoutChangeListener(this);//添加软键盘弹起监听事件
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Both bottoms must be nonzero so the first layout pass, where the old values are 0, is
        // not mistaken for a keyboard event. With a threshold of 640, an oldBottom of 1800 and a
        // bottom of 1000 give a difference of 800 > 640, so the keyboard counts as opened and the
        // input bar is shown.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyboardThreshold)) {
            LogUtils.log("-------监听到软键盘弹起--------");
            view_input.setVisibility(View.VISIBLE);

        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardThreshold)) {
            LogUtils.log("-------监听到软件盘关闭--------");
            // Closing the keyboard resets the box to plain-comment mode and restores the default
            // text and hint, so an unsent reply target does not carry over into the next message.
            view_input.setVisibility(View.GONE);
            replyMode = 0;
            et_input.setText("");
            et_input.setHint("我来说两句...");
        }

    }

    @Override
    public void onClick(View v) {
        // Several branches read detail directly, so they rely on onDetailLoaded having set it
        // before the user taps.
        switch (v.getId()) {
            case R.id.iv_icon:  //点击头像进入用户信息界面
            case R.id.tv_name:
                MobclickAgent.onEvent(DetailActivity.this, "details_others");
                UserCenterActivity.start2(this, detail.getMember_id());
                break;
            case R.id.tv_attation:
                // Follow, like, collect, send and share each send a logged-out user to the login
                // screen instead of making a request.
                if (!UserPrefs.getInstance().isLoggedIn()) {
                    startActivity(LoginActivity.newIntent(DetailActivity.this));
                } else {
                    MobclickAgent.onEvent(DetailActivity.this, "details_follow");
                    // The request carries the opposite of the current flag: 1 sends "CANCLE" and
                    // any other value sends "ADD". followAction keeps that choice for
                    // onMemberFollowChanged.
                    if (detail.getMember_follow() == 1) {
                        showLoading("loading", false);
                        followAction = "CANCLE";
                        presenter.followMember(memberId, followAction);

                    } else {
                        showLoading("loading", false);
                        followAction = "ADD";
                        presenter.followMember(memberId, followAction);
                    }

                }
                break;
            case R.id.tv_zan:
                if (!UserPrefs.getInstance().isLoggedIn()) {
                    startActivity(LoginActivity.newIntent(DetailActivity.this));
                } else {
                    MobclickAgent.onEvent(DetailActivity.this, "details_like");
                    // Adding a like plays the "+1" animation at once, without the loading dialog.
                    // Cancelling shows the loading dialog instead. In both cases onLikeChanged
                    // later updates detail and the button.
                    if (detail.getLike() == 0) {
                        goodView.setTextInfo("+1", getResources().getColor(R.color.red_d), 12);
                        goodView.show(tv_zan);
                        likeAction = "ADD";
                        presenter.likeArticle(articleId, likeAction);
                    } else {
                        likeAction = "CANCLE";
                        showLoading("loading", false);
                        presenter.likeArticle(articleId, likeAction);
                    }

                }

                break;
            case R.id.tv_collect:
                if (!UserPrefs.getInstance().isLoggedIn()) {
                    startActivity(LoginActivity.newIntent(DetailActivity.this));
                } else {
                    MobclickAgent.onEvent(DetailActivity.this, "details_collect");
                    // Same pattern as the like button: adding animates through goodView, while
                    // cancelling blocks with the loading dialog until onCollectChanged arrives.
                    if (detail.getCollection() == 0) {
                        goodView.setTextInfo("收藏成功", getResources().getColor(R.color.red_d), 12);
                        goodView.show(tv_collect);
                        collectAction = "ADD";
                        presenter.collectArticle(articleId, collectAction);
                    } else {
                        collectAction = "CANCLE";
                        showLoading("loading", false);
                        presenter.collectArticle(articleId, collectAction);
                    }
                }

                break;
            case R.id.tv_share:
                share();
                break;
            case R.id.tv_look_comments:
            case R.id.tv_all_comments:
                MobclickAgent.onEvent(DetailActivity.this, "details_comment_all");
                // Both comment labels open the full list, passing the current local comment count
                // along with the article id.
                Intent intent = new Intent(DetailActivity.this, CommentListActivity.class);
                intent.putExtra("article_id", articleId);
                intent.putExtra("comment_num", commentNum);
                startActivity(intent);
                break;
            case R.id.et_publish_comments:
                MobclickAgent.onEvent(DetailActivity.this, "details_review");
                // Shows the input bar straight away instead of waiting for onLayoutChange to
                // notice the keyboard, then forces focus onto the box.
                view_input.setVisibility(View.VISIBLE);
                toggleKeyboard();
                et_input.setFocusable(true);
                et_input.setFocusableInTouchMode(true);
                et_input.requestFocus();
                break;
            case R.id.et_input:
                LogUtils.log("-----评论-------");
                // Tapping the input box itself drops any pending reply target, so the next send
                // posts a comment on the article.
                replyMode = 0;
                break;
            case R.id.tv_send:
                if (!UserPrefs.getInstance().isLoggedIn()) {
                    startActivity(LoginActivity.newIntent(DetailActivity.this));
                } else {
                    // The expiry is compared with the current time in seconds. An expiry of 1000
                    // against a current time of 900 is still in the future, so sending is blocked;
                    // 0 or any past value lets the message through.
                    int spake_denied_expire = UserPrefs.getInstance().getUser().getSpeak_denied_expire();
                    LogUtils.log("---spake_denied_expire---" + spake_denied_expire + "--time--" + System.currentTimeMillis() / 1000);
                    if (spake_denied_expire > System.currentTimeMillis() / 1000) {
                        ToastUtils.showToast(DetailActivity.this, "你被禁言了,请等待解禁");
                        return;
                    }

                    // The trimmed text is stored in commentContent for sendComment or sendReply.
                    // Input made only of whitespace counts as empty and is rejected.
                    commentContent = et_input.getText().toString().trim();
                    if (isEmptyString(commentContent)) {
                        ToastUtils.showToast(this, "输入不能为空");
                        return;
                    }
                    if (replyMode == 0) {
                        MobclickAgent.onEvent(DetailActivity.this, "details_review_send");
                        LogUtils.log("-----发送评论-------");
                        sendComment();
                    } else {
                        LogUtils.log("-----发送回复-------");
                        sendReply();
                    }
                    // Hides the keyboard once the request has been sent, without waiting for the
                    // server's answer.
                    hideKeyboard();
                }
                break;
        }
    }

    /**
     * 分享
     */
    private void share() {
        // The cover falls back to the author's avatar when the type renderer set none; renderDiary
        // and renderQuestion never set it. The share title falls back to the fixed PO label when
        // the article title is empty.
        if (!UserPrefs.getInstance().isLoggedIn()) {
            startActivity(LoginActivity.newIntent(DetailActivity.this));
        } else {
            if (isEmptyString(coverUrl)) {
                coverUrl = detail.getMember_avatar();
            }
            MobclickAgent.onEvent(DetailActivity.this, "details_share");
            String memberNickname = detail.getMember_nickname();
            // The share description is the author's nickname followed by a fixed sentence.
            memberNickname = memberNickname + "在知耳分享了一个动态";
            String contentStr = detail.getTitle();
            String title = "";
            if (isEmptyString(contentStr)) {
                title = "PO图";
            } else {
                title = detail.getTitle();
            }
            new ArticleShareDialog(this, articleId, title, memberNickname, coverUrl, R.mipmap.app_icon).show();
        }
    }

    /**
     * 发送回复
     */
    private void sendReply() {
        showLoading("loading", false);
        // The request is sent only when a comment was chosen, that is, when replyCommentId is
        // nonzero.
        if (replyCommentId != 0)
            presenter.replyComment(replyCommentId, replyParentId, commentContent);

    }

    /**
     * 发送评论
     */
    private void sendComment() {
        showLoading("loading", false);
        // onCommentPublished or showError closes the loading dialog opened here.
        presenter.publishComment(articleId, commentContent);

    }

    @Override
    public void showError(int errorcode, String errorMessage, int errorType) {
        // Shared failure path for every presenter request. It closes any loading dialog and shows
        // the server's message, and leaves local state such as the action fields unchanged.
        hideLoading();
        ToastUtils.showToast(this, errorMessage);
    }

    @Override
    public void onDetailLoaded(Object data) {
        // Null or empty data leaves the page unfilled but still closes the loading dialog.
        // Recommendations are requested before rendering: 4 for PO, whose recommendations fill a
        // grid, and 3 for the other types.
        if (data != null && !isEmptyString(data.toString())) {
            LogUtils.log("---type---" + type);
            if (type.equals("PO")) {
                presenter.loadRecommend(4, type);//加载推荐文章PO图4个
            } else {
                presenter.loadRecommend(3, type);//加载推荐文章其他类型
            }
            // ModelConverter turns the untyped response into a DetailBean, which becomes the
            // cached detail used by later clicks and callbacks.
            detail = ModelConverter.convertToDetailBean(data, DetailBean.class);
            renderDetail(detail);

        }
        hideLoading();
    }

    @Override
    public void onMemberFollowChanged() {
        hideLoading();
        // Sets the cached flag and the button from followAction rather than from a server value,
        // so the next tap sends the opposite request. Both branches keep the same background; only
        // the label changes.
        if (followAction.equals("ADD")) {
            detail.setMember_follow(1);
            tv_attation.setText("已关注");
            tv_attation.setBackground(getResources().getDrawable(R.drawable.bg_stroke_main_color));
        } else {
            detail.setMember_follow(0);
            tv_attation.setText("关注");
            tv_attation.setBackground(getResources().getDrawable(R.drawable.bg_stroke_main_color));
        }
    }

    @Override
    public void onCollectChanged() {
        hideLoading();
        // Sets detail's collection flag to 1 or 0, swaps the left icon and label, and shows a
        // confirmation toast.
        if (collectAction.equals("ADD")) {
            detail.setCollection(1);
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_collect_sel);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are
            // first set to its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_collect.setCompoundDrawables(drawable, null, null, null);
            tv_collect.setText("已收藏");
            ToastUtils.showCustomToast(DetailActivity.this, "收藏成功");
        } else {
            detail.setCollection(0);
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_detai_collect);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_collect.setCompoundDrawables(drawable, null, null, null);
            tv_collect.setText("收藏");
            ToastUtils.showCustomToast(DetailActivity.this, "已取消收藏");
        }
    }

    @Override
    public void onLikeChanged() {
        hideLoading();
        // The like flag written to detail here is what the tv_zan handler reads, so it decides
        // whether the next tap adds or cancels.
        if (likeAction.equals("ADD")) {
            detail.setLike(1);
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_zan_sel);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_zan.setCompoundDrawables(drawable, null, null, null);
            tv_zan.setText("已点赞");
            ToastUtils.showCustomToast(DetailActivity.this, "为ta点赞成功");
        } else {
            detail.setLike(0);
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_detai_zan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_zan.setCompoundDrawables(drawable, null, null, null);
            tv_zan.setText("点赞");
            ToastUtils.showCustomToast(DetailActivity.this, "已取消点赞");
        }

    }

    @Override
    public void onNoticeCleared() {

    }

    /**
     * 显示帖子信息
     */
    private void renderDetail(DetailBean content) {

        // The root view becomes visible once data arrives. For a forbidden or deleted article, the
        // scroll content and input bar are hidden, the deleted notice is shown and the share
        // button loses its icon and listener, but the fields below are still filled.
        activityRootView.setVisibility(View.VISIBLE);
        if (content.getStatus().equals("FORBIDDEN") || content.getStatus().equals("DELETED")) {//帖子删除或者禁用
            scrollView.setVisibility(View.GONE);
            view_input.setVisibility(View.GONE); //隐藏评论框
            lly_detele_view.setVisibility(View.VISIBLE);
            getTitleBar().getRightView().setBackground(null);//分享按钮设为不可用
            getTitleBar().getRightView().setOnClickListener(null);
        }
        // Appending "" turns a null nickname or title into the text "null" instead of passing null
        // to setText.
        tv_name.setText(content.getMember_nickname() + "");
        tv_levle.setText("LV." + content.getMember_level());
        tv_title.setText(content.getTitle() + "");
        tv_read_num.setText(content.getView_num() + "");
        memberId = content.getMember_id();
        // add_time is turned into a string and handed to DateUtils for a relative display.
        String formatRelativeTime = DateUtils.formatRelativeTime(content.getAdd_time() + "");
        tv_time.setText(formatRelativeTime);

        String member_avatar = content.getMember_avatar();
        if (!isEmptyString(member_avatar)) {
            Glide.with(this)
                    .load(member_avatar)
                    .asBitmap()
                    .placeholder(R.mipmap.head_img_default)
                    .into(iv_icon);
        }

        // The follow button is hidden as INVISIBLE, keeping its space, when the viewer is the
        // author. For any other logged-in viewer it shows the followed or follow label. Logged-out
        // viewers keep the layout's default.
        if (UserPrefs.getInstance().isLoggedIn()) {
            if (content.getMember_id() == UserPrefs.getInstance().getUser().getMember_id()) {
                tv_attation.setVisibility(View.INVISIBLE);
            } else {
                tv_attation.setVisibility(View.VISIBLE);
                if (content.getMember_follow() == 1) {
                    tv_attation.setText("已关注");
                    tv_attation.setBackground(getResources().getDrawable(R.drawable.bg_stroke_main_color));
                } else {
                    tv_attation.setText("+关注");
                    tv_attation.setBackground(getResources().getDrawable(R.drawable.bg_stroke_main_color));
                }
            }
        }
        // Each product becomes one chip named brand + series + category. The article's tags follow
        // as chips that carry their ids. tagList is only appended to here, and renderTags runs
        // only when it has entries.
        List<DetailBean.ProductBean> product = content.getProduct();
        if (product != null && product.size() > 0) {
            for (int i = 0; i < product.size(); i++) {
                DetailBean.TagBean tagBean = new DetailBean.TagBean();
                tagBean.setTag_name(product.get(i).getBrand_name() + product.get(i).getBrand_series_name() + product.get(i).getCategory_name());
                tagBean.setChick(false);
                tagList.add(tagBean);
            }
        }
        List<DetailBean.TagBean> tag = content.getTag();
        if (tag != null && tag.size() > 0) {
            for (int i = 0; i < tag.size(); i++) {
                DetailBean.TagBean tagBean = new DetailBean.TagBean();
                tagBean.setTag_name(tag.get(i).getTag_name());
                tagBean.setChick(true);
                tagBean.setTag_id(tag.get(i).getTag_id());
                tagList.add(tagBean);
            }
        }
        if (tagList != null && tagList.size() > 0)
            renderTags(tagList);

        // Only the set states are drawn here. When like or collection is 0, the layout's default
        // icon and label stay.
        if (content.getLike() == 1) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_zan_sel);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_zan.setCompoundDrawables(drawable, null, null, null);
            tv_zan.setText("已点赞");
        }
        if (content.getCollection() == 1) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_collect_sel);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_collect.setCompoundDrawables(drawable, null, null, null);
            tv_collect.setText("已收藏");
        }
        // Example: 5 comments show "评论(5)条" and, since 5 is over 3, also reveal the underlined
        // all-comments link reading "查看全部评论(5)条". A count of 3 or less leaves that link hidden.
        commentNum = content.getComment_num();
        if (commentNum != 0)
            tv_look_comments.setText("评论(" + commentNum + ")条");
        else
            tv_look_comments.setText("评论(0)条");
        if (commentNum > 3) {
            tv_all_comments.setVisibility(View.VISIBLE);
            tv_all_comments.setText("查看全部评论(" + commentNum + ")条");
            tv_all_comments.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
        // The type-specific renderer runs last, after the common header, tags and counters are
        // filled.
        switch (type) {
            case TYPE_DIARY:
                renderDiary(content);
                break;
            case TYPE_VIDEO:
                renderVideo(content);
                break;
            case TYPE_PO:
                renderPo(content);
                break;
            case TYPE_QUESTION:
                renderQuestion(content);
                break;
        }
    }

    /**
     * 显示PO
     */
    private void renderPo(DetailBean content) {
        // The post image doubles as the share cover, and the title row is cleared and hidden for
        // this type.
        coverUrl = content.getImage();
        TextView textView = createTextView(content.getContent());
        linearLayout_content.addView(textView);
        tv_title.setText("");
        tv_title.setVisibility(View.GONE);

        final String imageUrl = content.getImage();
        if (!isEmptyString(imageUrl)) {
            imageUrls.add(imageUrl);
            Glide.with(this)
                    .load(imageUrl)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                            // Glide delivers the bitmap, which ImageUtils scales to the screen
                            // width before it is shown.
                            Bitmap bitmap = ImageUtils.fitToScreenWidth(resource);
                            iv_po_photo.setImageBitmap(bitmap);
                        }
                    });
        }
        // The listener is attached even without an image, but the pager opens only when the URL is
        // non-empty. It shows imageUrls starting at index 0, with saving enabled.
        iv_po_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEmptyString(imageUrl))
                    new com.awen.photo.photopick.controller.PhotoPagerConfig.Builder(DetailActivity.this).setBigImageUrls(imageUrls).setSavaImage(true).setPosition(0).build();
            }
        });


    }

    /**
     * 显示问答
     */
    private void renderQuestion(DetailBean contnet) {
        // The question body goes into the separate answer container that initParams made visible
        // for this type.
        TextView textView = createTextView(contnet.getContent());
        linearLayout_aswer_content.addView(textView);
    }

    /**
     * 显示视频
     */
    private void renderVideo(DetailBean content) {
        coverUrl = content.getCover();
        TextView textView = createTextView(content.getContent());
        linearLayout_content.addView(textView);
        // duration is multiplied by 1000 before formatting, so 90 is passed as 90000. A duration
        // of 0 skips formatting and shows 00:00.
        int duration = content.getDuration();
        if (duration != 0) {
            String format = DateUtils.formatSeconds(duration * 1000);
            tv_video_time.setText(format);
        } else {
            tv_video_time.setText("00:00");
        }

        // When there is no cover, or the cover fails to load, the frame is filled with white.
        String videoCover = content.getCover();//加载视频封面
        if (!isEmptyString(videoCover)) {
            Glide.with(this)
                    .load(videoCover)
                    .error(R.color.white)
                    .into(iv_video);
        } else {
            iv_video.setImageResource(R.color.white);
        }
        final String videoUrl = content.getVideo(); //视频路径
        // Tapping the thumbnail plays the video only when a URL exists; without one, no listener
        // is attached.
        if (!isEmptyString(videoUrl)) {
            iv_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoPlayActivity.start(DetailActivity.this, videoUrl);
                }
            });
        }
    }


    /**
     * 显示功课
     */
    private void renderDiary(DetailBean content) {
        int age = content.getAge();//肤龄
        String cityAreaName = content.getCity_area_name();//城市
        String provinceAreaName = content.getProvince_area_name(); //省份
        // Province and city names are joined with no separator, and an empty result shows the
        // fixed undisclosed label. The condition line reads age | skin type | region | skin
        // colour.
        String provinceName = provinceAreaName + cityAreaName;
        if (isEmptyString(provinceName)) {  //年龄，皮肤类型，地区，肤色拼接
            provinceName = "保密";
        }
        tv_condition.setText(age + " | " + content.getSkin_type() + " | " + provinceName + " | " + content.getSkin_color());

        List<DetailBean.ProductBean> productBeanList = content.getProduct(); //产品list
        // The article text is added only when the diary has products. Each product then gets one
        // inflated card in linearLayout_work.
        if (productBeanList != null && productBeanList.size() > 0) {
            TextView textView = createTextView(content.getContent());
            linearLayout_content.addView(textView);
            for (int i = 0; i < productBeanList.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_detail_work, null);
                TextView tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
                final View view_line_ingredient = view.findViewById(R.id.view_line_ingredient);
                final TextView tv_ingredient = (TextView) view.findViewById(R.id.tv_ingredient);
                final View view_supplement = view.findViewById(R.id.view_supplement);
                final TextView tv_supplement = (TextView) view.findViewById(R.id.tv_supplement);
                final View view_advantage = view.findViewById(R.id.view_advantage);
                final TextView tv_advantage = (TextView) view.findViewById(R.id.tv_advantage);
                TextView tv_disadvantage = (TextView) view.findViewById(R.id.tv_disadvantage);
                TextView tv_grade = (TextView) view.findViewById(R.id.tv_grade);
                StarRatingView srv_ratable = (StarRatingView) view.findViewById(R.id.srv_ratable);
                final GridView gridview = (GridView) view.findViewById(R.id.gridview);

                tv_goods_name.setText(productBeanList.get(i).getBrand_name() + productBeanList.get(i).getBrand_series_name() + productBeanList.get(i).getCategory_name());
                String core = productBeanList.get(i).getCore();
                // An empty core or extend value shows a gray placeholder line instead of text,
                // while a filled one shows in black. The color is set in both branches for each
                // card.
                if (isEmptyString(core)) {
                    tv_ingredient.setTextColor(getResources().getColor(R.color.gray));
                    tv_ingredient.setText("PO主并未填写哦");
                } else {
                    tv_ingredient.setTextColor(getResources().getColor(R.color.black));
                    tv_ingredient.setText(core);
                }
                String extend = productBeanList.get(i).getExtend();
                if (isEmptyString(extend)) {
                    tv_supplement.setTextColor(getResources().getColor(R.color.gray));
                    tv_supplement.setText("PO主并未填写哦");
                } else {
                    tv_supplement.setTextColor(getResources().getColor(R.color.black));
                    tv_supplement.setText(extend);
                }
                tv_advantage.setText(productBeanList.get(i).getAdvantages());
                tv_disadvantage.setText(productBeanList.get(i).getDisadvantages());
                String score = productBeanList.get(i).getScore();
                srv_ratable.setRatable(false);//不可点击
                // The score string is doubled and truncated for the star view: "4.5" gives 9.0 and
                // rate 9, and "3.7" gives 7.4 and rate 7. Float.parseFloat throws on a null or
                // non-numeric score.
                float v = Float.parseFloat(score) * 2;
                int num = (int) v;
                LogUtils.log("--f--" + v + "--num--" + num);
                srv_ratable.setRate(num);
                tv_grade.setText("(" + score + "分)");
                final List<String> imgList = productBeanList.get(i).getImage();
                gridview.setAdapter(new GoodsImageAdapter(DetailActivity.this, imgList));

                // Text heights are known only after layout, so each companion view is resized in a
                // runnable posted 1 ms later, to the text's height plus 35 dp. Three such
                // runnables run per card: for core, extend and advantages.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view_line_ingredient.getLayoutParams();
                        params.height = tv_ingredient.getHeight() + DateTimeUtil.dpToPx(DetailActivity.this, 35);
                        LogUtils.log("--lly_ingredient--height---" + tv_ingredient.getHeight());
                        view_line_ingredient.setLayoutParams(params);
                    }
                }, 1);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view_supplement.getLayoutParams();
                        params.height = tv_supplement.getHeight() + DateTimeUtil.dpToPx(DetailActivity.this, 35);
                        LogUtils.log("--lly_supplement--height---" + tv_supplement.getHeight());
                        view_supplement.setLayoutParams(params);
                    }
                }, 1);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view_advantage.getLayoutParams();
                        params.height = tv_advantage.getHeight() + DateTimeUtil.dpToPx(DetailActivity.this, 35);
                        LogUtils.log("--lly_advantage--height---" + tv_advantage.getHeight());
                        view_advantage.setLayoutParams(params);
                    }
                }, 1);
                linearLayout_work.addView(view);
            }
        }
    }

    /**
     * Builds the body paragraph used by every type: 12 dp padding on all sides, 14 sp text and the
     * detail text color.
     */
    public TextView createTextView(String text) {
        TextView textView = new TextView(this);
        int dpToPx = DateTimeUtil.dpToPx(this, 12);
        textView.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
        textView.setTextSize(14);
        textView.setTextColor(getResources().getColor(R.color.detail_text_color));
        textView.setText(text);
        return textView;
    }

    /**
     * 更新标签内容
     */
    private void renderTags(final List<DetailBean.TagBean> tags) {
        // Names are appended to tagNames, which is not cleared here, and then handed to FlowLayout
        // together with a tap handler.
        for (int i = 0; i < tags.size(); i++) {
            tagNames.add(tags.get(i).getTag_name());
        }
        flowLayout.setTags(tagNames, new FlowLayout.OnGoodsRemoveListener() {
            @Override
            public void onRemove(String content, int type) {
                LogUtils.log("-----content-----" + content);
                MobclickAgent.onEvent(DetailActivity.this, "details_tags");
                // The tapped name is looked up in tags to find an id. LableActivity opens only for
                // a nonzero id, so a name with no match or an id of 0 does nothing.
                int tag_id = findTagId(tags, content);
                if (tag_id != 0)
                    LableActivity.start(DetailActivity.this, tag_id, content);
            }
        });
    }

    /**
     * Linear search that returns the id of the first entry whose name equals content, or 0 when
     * none matches. With duplicate names, the earlier entry wins.
     */
    public int findTagId(List<DetailBean.TagBean> list, String content) {
        int tag_id = 0;
        for (int i = 0; i < list.size(); i++) {
            if (content.equals(list.get(i).getTag_name())) {
                tag_id = list.get(i).getTag_id();
                break;
            }
        }
        return tag_id;
    }

    @Override
    public void onRecommendLoaded(Object data) {
        // Second link of the load chain: the comment request is sent only when recommendation data
        // is non-empty. Gson serialises the untyped data back to JSON and parses it with a
        // TypeToken to get a typed list.
        hideKeyboard();
        if (data != null && !isEmptyString(data.toString())) {
            presenter.loadComments(articleId, 3, "LIKE", 3, 1);//加载评论默认3条
            com.google.gson.Gson gson = new com.google.gson.Gson();
            String json = gson.toJson(data);
            ArrayList<DetailRecommendBean> list = gson.fromJson(json, new com.google.gson.reflect.TypeToken<ArrayList<DetailRecommendBean>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                renderRecommends(list);  //加载推荐文章信息
            }
        }
    }

    private void renderRecommends(ArrayList<DetailRecommendBean> list) {
        // Each type builds its rows from its own layout, and a type that matches no case adds
        // nothing.
        switch (type) {
            case TYPE_DIARY:
                renderWorkRecommends(list);
                break;
            case TYPE_VIDEO:
                renderVideoRecommends(list);
                break;
            case TYPE_PO:
                renderPoRecommends(list);
                break;
            case TYPE_QUESTION:
                renderAnswerRecommends(list);
                break;
        }

    }

    /**
     * 视频推荐图文混排
     */
    private void renderVideoRecommends(final ArrayList<DetailRecommendBean> list) {
        // One row per item, showing title, author and tags joined as "#name," for each tag (tags a
        // and b give "#a,#b,"). The avatar and cover load when non-null. Tapping the row opens
        // that article with this page's type, and tapping the avatar opens the author's page.
        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_detail_recommend_video, null);
            ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            ImageView iv_bg = (ImageView) view.findViewById(R.id.iv_bg); //封面图
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            TextView tv_label = (TextView) view.findViewById(R.id.tv_label);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_title.setText(list.get(i).getTitle());
            tv_name.setText(list.get(i).getMember_nickname());
            List<DetailRecommendBean.TagBean> tagBeens = list.get(i).getTag();
            if (tagBeens != null) {
                String text = "";
                for (int j = 0; j < tagBeens.size(); j++) {
                    text = text + "#" + tagBeens.get(j).getTag_name() + ",";
                }
                tv_label.setText(text);
            }
            String member_avatar = list.get(i).getMember_avatar();
            if (member_avatar != null) {
                Glide.with(this)
                        .load(member_avatar)
                        .asBitmap()
                        .placeholder(R.mipmap.head_img_default)
                        .into(iv_icon);
            }
            String cover = list.get(i).getCover();
            if (cover != null) {
                Glide.with(this)
                        .load(cover)
                        .error(R.color.gray)
                        .into(iv_bg);
            }
            // The id is copied into a final local so each listener keeps its own row's article.
            final int targetArticleId = list.get(i).getArticle_id();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { //跳转到相应文章详情
                    MobclickAgent.onEvent(DetailActivity.this, "details_recommend");
                    Intent intent = new Intent(DetailActivity.this, DetailActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("article_id", targetArticleId);
                    startActivity(intent);
                }
            });
            final int authorId = list.get(i).getMember_id();
            iv_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserCenterActivity.start2(DetailActivity.this, authorId);
                }
            });
            lly_recommends.addView(view);
        }
    }

    /**
     * 功课推荐图文混排
     */
    private void renderWorkRecommends(final ArrayList<DetailRecommendBean> list) {
        // Works the same way as the video rows but inflates the work layout.
        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_detail_recommend_work, null);
            ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            ImageView iv_bg = (ImageView) view.findViewById(R.id.iv_bg);  //封面图
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            TextView tv_label = (TextView) view.findViewById(R.id.tv_label);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_title.setText(list.get(i).getTitle());

            tv_name.setText(list.get(i).getMember_nickname());
            List<DetailRecommendBean.TagBean> tagBeens = list.get(i).getTag();
            if (tagBeens != null) {
                String text = "";
                for (int j = 0; j < tagBeens.size(); j++) {
                    text = text + "#" + tagBeens.get(j).getTag_name() + ",";
                }
                tv_label.setText(text);
            }
            String member_avatar = list.get(i).getMember_avatar();
            if (member_avatar != null) {
                Glide.with(this)
                        .load(member_avatar)
                        .asBitmap()
                        .placeholder(R.mipmap.head_img_default)
                        .into(iv_icon);
            }
            String cover = list.get(i).getCover();
            if (cover != null) {
                Glide.with(this)
                        .load(cover)
                        .error(R.color.gray)
                        .into(iv_bg);
            }
            final int targetArticleId = list.get(i).getArticle_id();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(DetailActivity.this, "details_recommend");
                    Intent intent = new Intent(DetailActivity.this, DetailActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("article_id", targetArticleId);
                    startActivity(intent);
                }
            });
            final int authorId = list.get(i).getMember_id();
            iv_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserCenterActivity.start2(DetailActivity.this, authorId);
                }
            });
            lly_recommends.addView(view);
        }
    }


    /**
     * 问答推荐
     */
    private void renderAnswerRecommends(final ArrayList<DetailRecommendBean> list) {
        // Question rows have no cover; they show the article text in tv_content instead.
        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_detail_recommend_answer, null);
            ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            TextView tv_label = (TextView) view.findViewById(R.id.tv_label);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_title.setText(list.get(i).getTitle());
            tv_name.setText(list.get(i).getMember_nickname());
            List<DetailRecommendBean.TagBean> tagBeens = list.get(i).getTag();
            if (tagBeens != null) {
                String text = "";
                for (int j = 0; j < tagBeens.size(); j++) {
                    text = text + "#" + tagBeens.get(j).getTag_name() + ",";
                }
                tv_label.setText(text);
            }
            tv_content.setText(list.get(i).getContent());
            String member_avatar = list.get(i).getMember_avatar();
            if (member_avatar != null) {
                Glide.with(this)
                        .load(member_avatar)
                        .asBitmap()
                        .placeholder(R.mipmap.head_img_default)
                        .into(iv_icon);
            }

            final int targetArticleId = list.get(i).getArticle_id();

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(DetailActivity.this, "details_recommend");
                    Intent intent = new Intent(DetailActivity.this, DetailActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("article_id", targetArticleId);
                    startActivity(intent);
                }
            });
            final int authorId = list.get(i).getMember_id();
            iv_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserCenterActivity.start2(DetailActivity.this, authorId);
                }
            });
            lly_recommends.addView(view);
        }
    }


    /**
     * 渲染推荐Po
     *
     * @param list 推荐文章的数据源
     */
    private void renderPoRecommends(final ArrayList<DetailRecommendBean> list) {
        // PO recommendations form a single grid inside one inflated view, and PoItemAdapter builds
        // the cells from the list and the type.
        View view = LayoutInflater.from(this).inflate(R.layout.item_detail_recommend, null);
        GridView gridview = (GridView) view.findViewById(R.id.gridview);
        gridview.setAdapter(new PoItemAdapter(this, list, type));
        lly_recommends.addView(view);
    }


    @Override
    public void onCommentReplied() {
        // After a reply the inline comments are fetched again, but commentNum is left unchanged.
        hideLoading();
        ToastUtils.showToast(this, "回复成功");
        et_input.setText("");
        reloadComments();

    }

    @Override
    public void onCommentDeleted() {
        ToastUtils.showToast(this, "删除成功");
        // Example: deleting from 4 comments leaves 3, so the label reads "评论(3)条" and the
        // all-comments link is hidden, since the count is no longer above 3.
        commentNum--;
        tv_look_comments.setText("评论(" + commentNum + ")条");
        if (commentNum > 3) {
            tv_all_comments.setVisibility(View.VISIBLE);
            tv_all_comments.setText("查看全部评论(" + commentNum + ")条");
            tv_all_comments.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        } else {
            tv_all_comments.setVisibility(View.GONE);
        }
        reloadComments();
    }

    @Override
    public void onReplyDeleted() {
        // A deleted reply does not change commentNum; only the comment list is reloaded.
        ToastUtils.showToast(this, "删除成功");
        reloadComments();
    }

    @Override
    public void onCommentLikeChanged(TextView textView, String action, CommentTotailBean bean) {
        // Updates the tapped count view and the bean locally, without a reload. With 5 likes,
        // "ADD" shows 6 in the main color with the selected icon on the right, and any other
        // action shows 4 in gray. The bean's like flag is what the next tap reads.
        if (action.equals("ADD")) {
            goodView.setTextInfo("+1", getResources().getColor(R.color.red_d), 12);
            goodView.show(textView);
            int like_num = bean.getLike_num() + 1;  //更新本地数据显示
            textView.setText(like_num + "");
            textView.setTextColor(getResources().getColor(R.color.app_main_color));
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_zan_sel);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
            bean.setLike(1);
            bean.setLike_num(like_num);
        } else {
            int like_num = bean.getLike_num() - 1;
            textView.setText(like_num + "");
            textView.setTextColor(getResources().getColor(R.color.gray));
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_detai_zan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
            bean.setLike(0);
            bean.setLike_num(like_num);
        }
    }

    @Override
    public void onCommentsLoaded(Object data) {
        hideLoading();
        // Rows are appended to lly_commends; reloadComments clears that container before it asks
        // again. The scroll is posted so it runs after the new rows are laid out.
        if (data != null && !isEmptyString(data.toString())) {
            ArrayList<CommentTotailBean> list = ModelConverter.convertToCommentList(data, CommentTotailBean.class);
            renderComments(list);
            if (commentsLoaded) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            }
            commentsLoaded = true;
        }
    }

    /**
     * Builds one row per comment, and every listener captures final copies of that row's values.
     * If the avatar fails to load, the default head image is shown.
     */
    private void renderComments(final ArrayList<CommentTotailBean> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_detail_commeds, null);
                ImageView mywiv_icon = (ImageView) view.findViewById(R.id.iv_icon);
                TextView mytv_name = (TextView) view.findViewById(R.id.tv_name);
                final TextView mytv_zan_num = (TextView) view.findViewById(R.id.tv_zan_num);
                TextView mytv_content = (TextView) view.findViewById(R.id.tv_content);
                TextView mytime = (TextView) view.findViewById(R.id.tv_time);
                TextView mytv_relay_num = (TextView) view.findViewById(R.id.tv_relay_num);
                TextView tv_relay = (TextView) view.findViewById(R.id.tv_relay);

                Glide.with(this)
                        .load(list.get(i).getMember_avatar())
                        .error(R.mipmap.head_img_default)
                        .into(mywiv_icon);

                //评论头像的点击跳转
                final int authorId = list.get(i).getMember_id();
                final String member_nickname = list.get(i).getMember_nickname();
                final int comment_id = list.get(i).getComment_id();
                mywiv_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserCenterActivity.start2(DetailActivity.this, authorId);
                    }
                });
                mytv_name.setText(list.get(i).getMember_nickname());
                mytv_zan_num.setText(list.get(i).getLike_num() + "");
                mytv_content.setText(list.get(i).getContent());
                mytime.setText("" + DateUtils.formatRelativeTime(list.get(i).getAdd_time() + ""));

                if (list.get(i).getLike() == 1) {
                    mytv_zan_num.setTextColor(getResources().getColor(R.color.app_main_color));
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_zan_sel);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mytv_zan_num.setCompoundDrawables(null, null, drawable, null);
                } else {
                    mytv_zan_num.setTextColor(getResources().getColor(R.color.gray));
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_detai_zan);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mytv_zan_num.setCompoundDrawables(null, null, drawable, null);
                }
                final int position = i;
                // Chooses "CANCLE" or "ADD" from the bean's current like flag. The presenter
                // receives the count view and the bean so onCommentLikeChanged can update this
                // exact row.
                mytv_zan_num.setOnClickListener(new View.OnClickListener() {//点赞
                    @Override
                    public void onClick(View v) {
                        if (!UserPrefs.getInstance().isLoggedIn()) {
                            startActivity(LoginActivity.newIntent(DetailActivity.this));
                        } else {
                            if (list.get(position).getLike() == 1) {
                                commentLikeAction = "CANCLE";
                                presenter.likeComment(commentLikeAction, list.get(position).getComment_id(), mytv_zan_num, list.get(position));
                            } else {
                                commentLikeAction = "ADD";
                                presenter.likeComment(commentLikeAction, list.get(position).getComment_id(), mytv_zan_num, list.get(position));
                            }
                        }
                    }
                });
                // Tapping the text or the reply button enters reply mode for this comment:
                // replyMode becomes 1, the comment id is saved, the hint names the author and
                // focus moves to the input.
                mytv_content.setOnClickListener(new View.OnClickListener() {//回复评论
                    @Override
                    public void onClick(View v) {
                        LogUtils.log("----回复--------");
                        toggleKeyboard();
                        replyMode = 1;
                        et_input.setHint("回复" + member_nickname);
                        replyCommentId = comment_id;
                        replyParentId = 0;
                        et_input.setFocusable(true);
                        et_input.setFocusableInTouchMode(true);
                        et_input.requestFocus();
                    }
                });
                tv_relay.setOnClickListener(new View.OnClickListener() {//回复评论
                    @Override
                    public void onClick(View v) {
                        LogUtils.log("----回复--------");
                        toggleKeyboard();
                        replyMode = 1;
                        et_input.setHint("回复" + member_nickname);
                        replyCommentId = comment_id;
                        replyParentId = 0;
                        et_input.setFocusable(true);
                        et_input.setFocusableInTouchMode(true);
                        et_input.requestFocus();
                    }
                });

                // A long press offers deletion only on the viewer's own comments. Returning false
                // means the press is not marked as consumed.
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (UserPrefs.getInstance().isLoggedIn()) { //长按评论删除评论
                            if (authorId == UserPrefs.getInstance().getUser().getMember_id()) {
                                new CommentDeleteDialog(DetailActivity.this, comment_id, 1).show();
                            }
                        }

                        return false;
                    }
                });

                // The reply count label appears only when there are replies, so 2 replies give
                // "共2条回复>". Tapping it opens the comment detail screen for this comment.
                int reply_num = list.get(i).getReply_num();
                if (reply_num > 0) {
                    mytv_relay_num.setVisibility(View.VISIBLE);
                    String format = "共" + reply_num + "条回复>";
                    mytv_relay_num.setText(format);
                } else {
                    mytv_relay_num.setVisibility(View.GONE);
                }
                mytv_relay_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommentDetailActivity.launch(DetailActivity.this, comment_id, 1, false);
                    }
                });
                lly_commends.addView(view);
            }
        }
    }

    //评论
    @Override
    public void onCommentPublished() {
        hideLoading();
        ToastUtils.showToast(this, "发送评论成功");
        // The counter and labels follow the same over-3 rule as renderDetail: going from 3 to 4
        // comments makes the all-comments link appear.
        commentNum++;
        tv_look_comments.setText("评论(" + commentNum + ")条");
        if (commentNum > 3) {
            tv_all_comments.setVisibility(View.VISIBLE);
            tv_all_comments.setText("查看全部评论(" + commentNum + ")条");
            tv_all_comments.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        } else {
            tv_all_comments.setVisibility(View.GONE);
        }
        et_input.setText("");
        hideKeyboard();
        reloadComments();
    }

    /**
     * 重新加载评论
     */
    private void reloadComments() {
        // Clears the inline rows before requesting, so onCommentsLoaded does not append
        // duplicates. Once the first batch has arrived, the result also scrolls to the bottom.
        // This call passes "REL" where the first load passed "LIKE".
        showLoading("loading", false);
        lly_commends.removeAllViews();
        presenter.loadComments(articleId, 3, "REL", 3, 1);
    }

    @Override
    protected void onDestroy() {
        // Glide's memory cache is cleared on the UI thread as the screen closes, and the views are
        // unbound before the superclass teardown runs.
        runOnUiThread(new Runnable() {
            public void run() {
                Glide.get(DetailActivity.this).clearMemory();
            }
        });
        ButterKnife.unbind(this);
        super.onDestroy();
    }


}
