/*
 * Shows one comment with its replies and lets the user like it, reply to it and delete their own
 * replies. The presenter does the network work and calls back into this view through showComment,
 * showReplies, updatePraiseState, updateReplyPraise, onReplyAdded, onReplyDeleted and showError.
 * Loading the comment is started in initParams, and each successful showComment, reply send or
 * delete clears the reply rows and asks for reply page 1 again. Replies are paged: a first preview
 * of three, then pages of ten appended below. The shared fields page, pageSize, loadedReplies and
 * replyTargetId carry state between these callbacks.
 */
package com.dorsaren.zhier.ui.activity.comment.commentDetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.model.CommentsBean;
import com.dorsaren.zhier.model.ReplyBean;
import com.dorsaren.zhier.mvp.BaseMvpActivity;
import com.dorsaren.zhier.ui.activity.detail.DetailActivity;
import com.dorsaren.zhier.ui.activity.login.LoginActivity;
import com.dorsaren.zhier.ui.activity.userinfo.userCenter.UserCenterActivity;
import com.dorsaren.zhier.utils.DateUtils;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.SpanUtils;
import com.dorsaren.zhier.utils.ToastUtils;
import com.dorsaren.zhier.view.dialog.CommentDeleteDialog;
import com.wx.goodview.GoodView;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 评论详情列表
 */

public class CommentDetailActivity extends BaseMvpActivity<CommentDetailContract.CommentDetailPresenter> implements View.OnClickListener, View.OnLayoutChangeListener, CommentDetailContract.CommentDetailView {
    @Inject
    public CommentDetailContract.CommentDetailPresenter mPresenter;
    @Bind(R.id.iv_icon)
    ImageView iv_icon;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_zan_num)
    TextView tv_zan_num;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.lly_commends_show)
    LinearLayout lly_commends_show;
    @Bind(R.id.tv_show_all)
    TextView tv_show_all;
    @Bind(R.id.tv_send)
    TextView tv_send;
    @Bind(R.id.et_input)
    EditText et_input;
    @Bind(R.id.view_input)
    View view_input;
    @Bind(R.id.root_layout)
    View activityRootView;//跟布局
    @Bind(R.id.lly_detele_view)
    LinearLayout  lly_detele_view;
    @Bind(R.id.lly_view)
    LinearLayout lly_view;
    @Bind(R.id.tv_look_detail)
    TextView tv_look_detail;

    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.tv_relay_delete)
    TextView tv_relay_delete;

    private GoodView goodView;

    private CommentsBean comment;//最上面的评论
    private ArrayList<ReplyBean> replies = new ArrayList<>();//回复
    /**
     * Starts at 3 for the preview; the first "load more" tap switches it to 10 for good.
     */
    private int pageSize = 3;
    /**
     * One-based page number sent to loadReplies; showError steps it back when a reply page fails.
     */
    private int page = 1;
    private int commentId;
    /**
     * Holds only the replies from the three-item preview, which are matched against later pages to
     * drop repeats.
     */
    private ArrayList<ReplyBean> loadedReplies = new ArrayList<>();
    private int replyTargetId = 0;  // 回复目标的ID（0=直接回复评论）
    private int screenHeight=0; //屏幕高度
    /**
     * A layout height change larger than this is treated as the soft keyboard opening or closing.
     */
    private int keyboardThreshold=0; //软键盘高度阈值
    /**
     * Read from the "type" extra; 2 makes showComment take the comment id from the response.
     */
    private int type=0;
    private String replyHtml;
    private boolean showAllReplies;
    private String likeAction="ADD";
    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_REPLY   = 2;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_commend_detail);
        goodView = new GoodView(this);
    }

    @Override
    protected void initListener() {
        // Injection has to come before setPresenter, because mPresenter stays null until the
        // injector fills it.
        getActivityComponent().inject(this);
        setPresenter(mPresenter);
        // Binding needs the layout that initView set with setContentView.
        ButterKnife.bind(this);
    }

    @Override
    protected void initParams() {
        getTitleBar().setTitle("评论详情");
        et_input.setHint("我来回复两句...");
        // These extra keys must match the ones written by launch.
        commentId = getIntent().getIntExtra("comment_id",0);
        type = getIntent().getIntExtra("type",0);
        showAllReplies = getIntent().getBooleanExtra("isShowAll",false);
        if (showAllReplies) {
            tv_look_detail.setVisibility(View.VISIBLE);
            // setFlags replaces the whole paint flag set with underline only.
            tv_look_detail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }

        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        // For example, a 1920-pixel-high screen gives a threshold of 640 pixels.
        keyboardThreshold = screenHeight / 3; //阈值设置为屏幕高度的1/3
        // The loading indicator is cleared in showComment or showError.
        showLoading("loading", false);
        mPresenter.loadComment(commentId,type);
    }

    public static void launch(Context context, int commentId,int type,boolean showAllReplies) {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        intent.putExtra("comment_id", commentId);
        intent.putExtra("type",type);
        intent.putExtra("isShowAll",showAllReplies);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        setClickListeners(this, new View[]{tv_send, tv_show_all, et_input, tv_zan_num,tv_look_detail});
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 注册键盘监听
        activityRootView.addOnLayoutChangeListener(this);
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // 软键盘弹起/关闭的判断逻辑
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyboardThreshold) {
            LogUtils.log("-------监听到软键盘弹起--------");
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyboardThreshold) {
            LogUtils.log("-------监听到软件盘关闭--------");
            // When the keyboard closes, the hint returns to the generic text set by a
            // reply-to-reply tap, but replyTargetId is left as it was.
            et_input.setHint("我来回复两句...");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_look_detail:
                //跳转详情
                if (comment != null) {
                    DetailActivity.launch(CommentDetailActivity.this,comment.getArticle_type(),comment.getArticle_id());
                }
                break;
            case R.id.tv_zan_num:
                if (!UserPrefs.getInstance().isLoggedIn()) {
                    startActivity(LoginActivity.newIntent(this));
                    return;
                }
                if (comment!=null) {
                    // The current like flag picks the action, so each tap flips the state;
                    // updatePraiseState then updates the flag.
                    if (comment.getLike()==1) {
                        mPresenter.togglePraiseComment("CANCLE",comment.getComment_id());
                    }else {
                        mPresenter.togglePraiseComment("ADD",comment.getComment_id());
                    }
                }
                break;
            case R.id.tv_show_all://加载更多
                // On the first tap, page goes 1→2, but because pageSize is still 3 it is reset to
                // page 1 with size 10. That request returns the first three replies again plus up
                // to seven more, and the next tap asks for page 2 of size 10.
                page++;
                if (pageSize == 3) {
                    page = 1;
                    pageSize = 10;
                }
                mPresenter.loadReplies(commentId, "NEW", pageSize, page);
                break;
            case R.id.et_input:
                LogUtils.log("----回复--------");
                // Tapping the input box makes the next send reply to the top comment again, not to
                // a reply.
                replyTargetId = 0;
                break;
            case R.id.tv_send://回复
                if (!UserPrefs.getInstance().isLoggedIn()) {
                    startActivity(LoginActivity.newIntent(this));
                    return;
                }
                hideKeyboard();

                //验证禁言
                int spake_denied_expire = UserPrefs.getInstance().getUser().getSpeak_denied_expire();
                LogUtils.log("---spake_denied_expire---"+spake_denied_expire+"--time--"+System.currentTimeMillis()/1000);
                // The expiry is compared with the current time in whole seconds since the epoch; a
                // value still in the future blocks sending.
                if (spake_denied_expire>System.currentTimeMillis()/1000) {
                    ToastUtils.showToast(this,"你被禁言了,请等待解禁");
                    return;
                }

                String replyContent = et_input.getText().toString().trim();
                if (isEmptyString(replyContent)) {
                    ToastUtils.showToast(this, "输入不能为空");
                    return;
                }
                showLoading("loading", false);
                // commentId is 0 only when neither the intent nor showComment supplied one, and
                // then nothing is sent, while the loading indicator shown above stays up.
                if (commentId != 0) {
                    mPresenter.sendReply(commentId, replyTargetId, replyContent);
                }
                break;
        }
    }

    @Override
    public void showError(int errorCode, String msg, int showMode) {
        hideLoading();
        // A failed reply page steps back, so the next tap asks for it again.
        if (errorCode == CommentDetailPresenterImpl.REQ_LOAD_REPLIES) {
            page--;
        }
    }

    @Override
    public void onReplyAdded() {
        hideLoading();
        ToastUtils.showToast(this, "回复成功");
        // Clearing the box prevents the same text from being sent twice.
        et_input.setText("");

        showLoading("loading", false);

        // The list is rebuilt from page 1 with the current pageSize, so the new reply shows up
        // wherever the server orders it.
        page = 1;
        lly_commends_show.removeAllViews();
        loadedReplies.clear();
        mPresenter.loadReplies(commentId, "NEW", pageSize, page);
    }

    @Override
    public void showComment(Object response) {
        hideLoading();
        if (response==null|| isEmptyString(response.toString())) {
            return;
        }
        LogUtils.log("---data----"+response);
        Gson gson = new Gson();
        // The untyped response is turned back into JSON and parsed as CommentsBean, which converts
        // whatever structure the presenter delivered.
        comment = (CommentsBean) gson.fromJson(gson.toJson(response),new com.google.gson.reflect.TypeToken<CommentsBean>(){}.getType());

        if (type==2) {
            // For type 2, the id from the response replaces the launch id, and all later reply
            // loads and sends use it.
            commentId = comment.getComment_id();
        }
        if (!isEmptyString(comment.getStatus())) {
            // A forbidden or deleted comment hides its body and the input bar and shows the
            // deleted view instead.
            if (comment.getStatus().equals("FORBIDDEN") || comment.getStatus().equals("DELETED")) {
                lly_view.setVisibility(View.GONE);
                view_input.setVisibility(View.GONE);//不显示输入框
                lly_detele_view.setVisibility(View.VISIBLE);
            }
        }


        if (!isEmptyString(comment.getReply_status())) {
            if (comment.getReply_status().equals("FORBIDDEN") || comment.getReply_status().equals("DELETED")) {
                tv_relay_delete.setVisibility(View.VISIBLE);
            }
        }

        Glide.with(this).load(comment.getMember_avatar()).error(R.mipmap.head_img_default).into(iv_icon);

        tv_name.setText(comment.getMember_nickname());

        if (comment.getLike()==1) {
            tv_zan_num.setTextColor(getResources().getColor(R.color.app_main_color));
            Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_zan_sel);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
                    drawable1.getMinimumHeight());
            tv_zan_num.setCompoundDrawables(null, null, drawable1, null);
        }else {
            tv_zan_num.setTextColor(getResources().getColor(R.color.gray));
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_detai_zan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            tv_zan_num.setCompoundDrawables(null, null, drawable, null);
        }
        // The empty-string prefix turns the int into text; setText with a bare int would be read
        // as a string resource id.
        tv_zan_num.setText(""+comment.getLike_num());

        tv_content.setText(comment.getContent());
        String timeText = DateUtils.formatRelativeTime(""+comment.getAdd_time());
        tv_time.setText(""+timeText);
        iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到个人中心
                UserCenterActivity.start2(CommentDetailActivity.this, comment.getMember_id());
            }
        });

        // The reply area is reset here, so calling showComment again never leaves old rows behind.
        page = 1;
        lly_commends_show.removeAllViews();
        loadedReplies.clear();
        mPresenter.loadReplies(commentId, "NEW", pageSize, page);

    }

    @Override
    public void updatePraiseState(String isExistAction) {
        // The count is changed locally by one rather than reloaded. For example, 5 likes plus ADD
        // shows 6, and storing like=1 and like_num=6 in the bean makes the next tap send "CANCLE".
        if (isExistAction.equals("ADD")) {
            //点赞成功
            //赞加1号动画
            goodView.setTextInfo("+1",getResources().getColor(R.color.red_d),12);
            goodView.show(tv_zan_num);
            //设置已赞的图标和数量
            int likeNum = comment.getLike_num() + 1;
            tv_zan_num.setText(""+likeNum);
            tv_zan_num.setTextColor(getResources().getColor(R.color.app_main_color));
            Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_zan_sel);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
                    drawable1.getMinimumHeight());
            tv_zan_num.setCompoundDrawables(null, null, drawable1, null);
            comment.setLike(1);
            comment.setLike_num(likeNum);

        }else {
            // Any action other than "ADD" is handled as a cancel and takes one off the cached
            // count.
            int likeNum = comment.getLike_num() - 1;
            tv_zan_num.setText(""+likeNum);
            tv_zan_num.setTextColor(getResources().getColor(R.color.gray));
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_detai_zan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            tv_zan_num.setCompoundDrawables(null, null, drawable, null);

            comment.setLike(0);
            comment.setLike_num(likeNum);
        }


    }

    @Override
    public void updateReplyPraise(TextView tv_praiseNum, String isExistAction, ReplyBean replyBean) {
        // This works like updatePraiseState, but on the row's own TextView and bean, which the
        // presenter passes back from togglePraiseReply.
        if (isExistAction.equals("ADD")) {
            //点赞成功
            //赞加1号动画
            goodView.setTextInfo("+1",getResources().getColor(R.color.red_d),12);
            goodView.show(tv_praiseNum);
            //设置已赞的图标和数量
            int likeNum = replyBean.getLike_num() + 1;
            tv_praiseNum.setText(""+likeNum);
            tv_praiseNum.setTextColor(getResources().getColor(R.color.app_main_color));
            Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_zan_sel);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
                    drawable1.getMinimumHeight());
            tv_praiseNum.setCompoundDrawables(null, null, drawable1, null);

            // Updating the bean matters because the row's click listener reads
            // list.get(index).getLike() when it is clicked.
            replyBean.setLike(1);
            replyBean.setLike_num(likeNum);
        }else {
            int likeNum = replyBean.getLike_num() - 1;
            tv_praiseNum.setText(""+likeNum);
            tv_praiseNum.setTextColor(getResources().getColor(R.color.gray));
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_detai_zan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            tv_praiseNum.setCompoundDrawables(null, null, drawable, null);

            replyBean.setLike(0);
            replyBean.setLike_num(likeNum);
        }

    }

    @Override
    public void showReplies(Object response) {
        hideLoading();
        // An empty answer on page 1 just means there are no replies, so the footer is left
        // unchanged; on a later page it means the list is exhausted.
        if (response == null || isEmptyString(response.toString())) {
            //当前不是第一页，说明点击了加载更多
            if (page != 1) {
                tv_show_all.setVisibility(View.VISIBLE);
                tv_show_all.setText("无更多回复");
                tv_show_all.setEnabled(false);
            }
            return;
        }

        Gson gson = new Gson();
        replies = (ArrayList<ReplyBean>) gson.fromJson(gson.toJson(response), new com.google.gson.reflect.TypeToken<ArrayList<ReplyBean>>() {
        }.getType());
        // A short page means the end was reached. For example, pageSize 10 with 7 results disables
        // the footer, while exactly 10 keeps it enabled.
        if (replies.size()<pageSize) {
            tv_show_all.setVisibility(View.VISIBLE);
            tv_show_all.setText("无更多回复");
            tv_show_all.setEnabled(false);
        }else{
            tv_show_all.setVisibility(View.VISIBLE);
            tv_show_all.setText("点击加载更多");
            tv_show_all.setEnabled(true);
        }

        //去除重复回复避免回复重复出现
        if (pageSize==3) {
            loadedReplies.addAll(replies);
        }else {
            for (int i = 0; i < loadedReplies.size(); i++) {
                for (int j = 0; j < replies.size(); j++) {
                    if (loadedReplies.get(i).getReply_id()==replies.get(j).getReply_id()) {
                        replies.remove(j);
                    }
                }

            }
        }



        // 渲染回复
        renderReplies(replies);

        // Posting the scroll lets it run after the new rows have been laid out, so it reaches the
        // real bottom.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });

    }

    /**
     * Compares every pair from the end backwards and removes the later of two entries with the
     * same reply id. Earlier occurrences are kept, and a null list is returned as null.
     */
    public ArrayList<ReplyBean> removeDuplicateReplies(ArrayList<ReplyBean> replies) {
        int size = replies == null ? 0 : replies.size();
        for (int i = 0; i < size - 1; i++) {
            for (int j = size - 1; j > i; j--) {
                // size is fixed before the loops while removals shrink the list, so each index is
                // checked against the current size.
                if (i < replies.size() && j < replies.size()) {
                    if (i != j) {
                        if (replies.get(j).getReply_id() == replies.get(i).getReply_id()) {
                            replies.remove(j);
                        }
                    }
                }
            }
        }
        return replies;
    }

    @Override
    public void onReplyDeleted() {
        // 删除成功后仅刷新回复数据
        ToastUtils.showToast(this,"删除成功");
        // The list is reset the same way as after a send, but this path shows no loading
        // indicator.
        page = 1;
        lly_commends_show.removeAllViews();
        loadedReplies.clear();
        mPresenter.loadReplies(commentId, "NEW", pageSize, page);
    }

    /**
     * 渲染回复列表
     */
    private void renderReplies(final ArrayList<ReplyBean> list) {
        // The rows are added to the rows already in lly_commends_show, so callers that want a
        // fresh list must first clear it themselves.
        if (list == null || list.size() <= 0) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            // The copied index lets the like listener read the bean when clicked, which picks up
            // changes made by updateReplyPraise.
            final int index = i;
            View v = LayoutInflater.from(this).inflate(R.layout.item_comment_detail_reply, null);
            // These locals hide the fields with the same names and refer only to views in the
            // inflated row.
            ImageView iv_icon = (ImageView) v.findViewById(R.id.iv_icon);
            TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
            final TextView tv_delete = (TextView) v.findViewById(R.id.tv_delete);
            TextView tv_content = (TextView) v.findViewById(R.id.tv_content);
            final TextView tv_zan_num = (TextView) v.findViewById(R.id.tv_zan_num);
            TextView tv_time = (TextView) v.findViewById(R.id.tv_time);

            String imgUrl = list.get(i).getMember_avatar();
            final int userId = list.get(i).getMember_id();
            // An empty avatar URL leaves the layout's default image in place.
            if (!isEmptyString(imgUrl)) {
                Glide.with(this).load(imgUrl).asBitmap().into(iv_icon);
            }
            iv_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到个人中心
                    UserCenterActivity.start2(CommentDetailActivity.this, userId);
                }
            });

            //设置点赞的数量和颜色
            tv_zan_num.setText(""+list.get(i).getLike_num());
            if (list.get(i).getLike()==1) {  //已经点过赞
                tv_zan_num.setTextColor(getResources().getColor(R.color.app_main_color));
                Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_zan_sel);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
                        drawable1.getMinimumHeight());
                tv_zan_num.setCompoundDrawables(null, null, drawable1, null);
            }else {
                tv_zan_num.setTextColor(getResources().getColor(R.color.gray));
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_detai_zan);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                tv_zan_num.setCompoundDrawables(null, null, drawable, null);

            }

            tv_zan_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserPrefs.getInstance().isLoggedIn()) {
                        startActivity(LoginActivity.newIntent(CommentDetailActivity.this));
                        return;
                    }
                    if (list.get(index).getLike()==1) {
                        likeAction="CANCLE";
                        mPresenter.togglePraiseReply(likeAction,list.get(index).getReply_id(),tv_zan_num,list.get(index));
                    }else {
                        likeAction = "ADD";
                        mPresenter.togglePraiseReply(likeAction,list.get(index).getReply_id(),tv_zan_num,list.get(index));
                    }

                }
            });

            String timeText = DateUtils.formatRelativeTime(""+list.get(i).getAdd_time());
            tv_time.setText(""+timeText);

            final String userName = list.get(i).getMember_nickname();
            final String replyContent = list.get(i).getContent();
            tv_name.setText("" + userName);

            // A non-zero target reply id marks a reply to another reply, so the target member's
            // nickname is included in the text.
            if (list.get(i).getTarget_reply_id()!=0) {
                replyHtml = SpanUtils.buildReplyHtml("", list.get(i).getTarget_member_nickname(), replyContent);
            }else {
                replyHtml = SpanUtils.buildColoredHtml("", replyContent);
            }

            tv_content.setText(Html.fromHtml(replyHtml));

            final  int replyId = list.get(i).getReply_id();
            final int finalUserId = userId;
            tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //回复回复
                    LogUtils.log("----回复回复--------");
                    toggleKeyboard();
                    // Later sends go to this reply until the input box is tapped, which sets the
                    // target back to 0.
                    replyTargetId = replyId;
                    et_input.setHint("回复" + userName);

                }
            });

            // 仅自己的回复显示删除按钮
            if (UserPrefs.getInstance().isLoggedIn()) {
                if (finalUserId==UserPrefs.getInstance().getUser().getMember_id()) {
                    tv_delete.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the row layout the same whether or not the
                    // delete button shows.
                    tv_delete.setVisibility(View.INVISIBLE);
                }
            } else {
                tv_delete.setVisibility(View.INVISIBLE);
            }

            //长按删除
            tv_content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (UserPrefs.getInstance().isLoggedIn()) {
                        if (finalUserId==UserPrefs.getInstance().getUser().getMember_id()) {
                            // Passes 2, the same value as TYPE_REPLY, together with the reply id.
                            new CommentDeleteDialog(CommentDetailActivity.this,replyId,2).show();
                        }
                    }
                    // Returning false does not consume the long press.
                    return false;
                }
            });
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserPrefs.getInstance().isLoggedIn()) {
                        if (finalUserId==UserPrefs.getInstance().getUser().getMember_id()) {
                            new CommentDeleteDialog(CommentDetailActivity.this,replyId,2).show();
                        }
                    }
                }
            });
            lly_commends_show.addView(v);
        }
    }

    @Override
    protected void onDestroy() {
        // Views are unbound before the base class tears down the activity.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
