/*
 * Shows one article's comments in a pull-to-refresh, load-more list, with each comment's replies
 * drawn inline, plus a bottom input that sends either a new comment or a reply. Each request goes
 * to the injected presenter, which answers through the view callbacks, and a successful send or
 * delete reloads from page 1. The fields isLoadingMore, page, newComments and comments tie
 * requestComments, showComments, updateLoadState and showError together to decide whether a result
 * replaces or extends the list. Taps in the rows set replyType, commentId and replyId, which the
 * send button reads later.
 */
package com.dorsaren.zhier.ui.activity.comment.commentList;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.model.CommentTotailBean;
import com.dorsaren.zhier.mvp.BaseMvpActivity;
import com.dorsaren.zhier.ui.activity.comment.commentDetail.CommentDetailActivity;
import com.dorsaren.zhier.ui.activity.login.LoginActivity;
import com.dorsaren.zhier.ui.activity.userinfo.userCenter.UserCenterActivity;
import com.dorsaren.zhier.utils.DateUtils;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.ModelConverter;
import com.dorsaren.zhier.utils.SpanUtils;
import com.dorsaren.zhier.utils.ToastUtils;
import com.dorsaren.zhier.view.SwipeRecyclerView;
import com.dorsaren.zhier.view.dialog.CommentDeleteDialog;
import com.wx.goodview.GoodView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The activity is its own click listener for the send button and input box, registered in
 * initData, and its own layout-change listener for the root view, registered in onResume.
 */
public class CommentListActivity extends BaseMvpActivity<CommentListContract.CommentListPresenter> implements View.OnClickListener, View.OnLayoutChangeListener, CommentListContract.CommentListView {

    @Bind(R.id.swipeRecyclerView)
    SwipeRecyclerView recyclerView;

    @Bind(R.id.tv_send)
    TextView tv_send;

    @Bind(R.id.et_input)
    EditText et_input;

    @Bind(R.id.view_input)
    View view_input;

    @Bind(R.id.root_layout)
    View activityRootView; // activity根布局view

    private int screenHeight = 0;// 屏幕高度
    private int keyboardThreshold = 0;// 键盘高度临界值

    /**
     * Backing list the adapter reads directly; only updateLoadState clears it, on a refresh, and
     * showComments appends to it.
     */
    private List<CommentTotailBean> comments = new ArrayList<>();// 评论列表

    private CommentAdapter adapter;
    /**
     * Sent to the server as the page size and also used as the end-of-data test: a page shorter
     * than 10 items stops paging.
     */
    private int pageSize = 10;
    /**
     * 1-based page of the latest request: reset to 1 on a refresh, raised for a load-more, and
     * stepped back by showError when a load-more fails.
     */
    private int page = 1;

    /**
     * True while the pending load is a load-more that appends; false for a refresh or the reload
     * after a send or delete, which replaces the list.
     */
    private boolean isLoadingMore;

    /**
     * Items from the latest response, kept after they are appended so updateLoadState can compare
     * their count with pageSize.
     */
    private ArrayList<CommentTotailBean> newComments = new ArrayList<>();

    private int articleId;// 文章id
    private int replyType;// 0:评论 1:回复评论 2:回复回复
    /**
     * commentId and replyId are the targets passed to addReply; reply mode 1 sets replyId to 0,
     * and mode 2 sets it to the tapped reply's id.
     */
    private int commentId = 0;
    private int replyId;
    /**
     * Trimmed input stored by onClick and read by sendComment or sendReply.
     */
    private String inputText;

    /**
     * Scratch markup for the reply row being built in bindItem; it is read right after it is set.
     */
    private String replyHtml;

    /**
     * Action last sent for a reply like, "ADD" or "CANCLE", chosen from the reply's current like
     * flag.
     */
    private String likeAction = "ADD";

    /**
     * Floating "+1" animation shown over a like counter when a like is added.
     */
    private GoodView goodView;

    @Inject
    public CommentListContract.CommentListPresenter presenter;

    @Override
    protected void initView() {
        // The bound view fields are still null here; they get their views only when initListener
        // calls ButterKnife.bind.
        setContentView(R.layout.activity_comment_list);

        goodView = new GoodView(this);
    }

    @Override
    protected void initListener() {
        // Injection must come before setPresenter so that it gets a non-null presenter, and
        // binding gives the @Bind fields the views that initParams and initData use.
        createComponent().inject(this);
        setPresenter(presenter);
        ButterKnife.bind(this);
    }

    @Override
    protected void initParams() {
        // Both extras default to 0 when absent, so a missing id requests comments for article 0
        // and the title shows a count of 0.
        articleId = getIntent().getIntExtra("article_id", 0);
        int commentNum = getIntent().getIntExtra("comment_num", 0);
        getTitleBar().setTitle(commentNum + "条评论");

        // The threshold is a third of the display height. For example, a 1920-pixel screen gives
        // 640, so onLayoutChange counts the keyboard as opening or closing only when the root
        // changes by more than 640 pixels.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        keyboardThreshold = screenHeight / 3;

        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.app_main_color));

        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        // The adapter reads the activity's comments list itself, so no data is passed to it.
        adapter = new CommentAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Taps on both views reach onClick.
        setClickListeners(this, new View[]{tv_send, et_input});
        // Both callbacks wait 1000 ms, then set isLoadingMore just before requestComments, which
        // reads it to choose the page.
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isLoadingMore = false;
                        requestComments();
                    }
                }, 1000);

            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isLoadingMore = true;
                        requestComments();
                    }
                }, 1000);

            }
        });

        // Only turns on the refresh state; no request is made here, and fetches start from the
        // load listener or after a send or delete.
        recyclerView.setRefreshing(true);
    }

    /**
     * 请求文章评论,文字
     */
    public void requestComments() {
        // For example, after pages 1 and 2 a load-more asks for page 3, while a refresh asks for
        // page 1 again. The 2 and "REL" arguments are passed unchanged on every call.
        if (isLoadingMore) {
            page++;
        } else {
            page = 1;
        }
        presenter.loadComments(articleId, 2, "REL", pageSize, page);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the input box returns to plain comment mode and drops any reply target set
            // by a row tap.
            case R.id.et_input:
                replyType = 0;
                break;
            case R.id.tv_send: {
                // A logged-out user is sent to login and nothing is posted.
                if (!UserPrefs.getInstance().isLoggedIn()) {
                    startActivity(LoginActivity.newIntent(this));
                    return;
                }
                // 判断是否被禁言
                int speak_denied_expire = UserPrefs.getInstance().getUser().getSpeak_denied_expire();
                LogUtils.debug("---spake_denied_expire---" + speak_denied_expire + "--time--" + System.currentTimeMillis() / 1000);

                // The expiry is compared with the current time in whole seconds; a value at or
                // below now, including 0, lets the user post.
                if (speak_denied_expire > System.currentTimeMillis() / 1000) {
                    ToastUtils.showToast(this, "你被禁言了,请等待解禁");
                    return;
                }
                // Trimmed first, so input made only of whitespace counts as empty.
                inputText = et_input.getText().toString().trim();
                if (isEmptyString(inputText)) {
                    ToastUtils.showToast(this, "输入不能为空");
                    return;
                }
                // Modes 1 and 2 both go through sendReply and differ only in the replyId set by
                // the row tap.
                if (replyType == 0) {
                    LogUtils.debug("-----发送评论-------");
                    sendComment();
                } else {
                    sendReply();
                }
                // The keyboard is hidden as soon as the request starts, before the presenter
                // answers.
                hideKeyboard();
            }
            break;

            default:
                break;
        }
    }

    /**
     * 回复
     */
    private void sendReply() {
        // The loading dialog stays up until onReplyAdded or showError closes it.
        showLoading("loading", false);
        presenter.addReply(commentId, replyId, inputText);
    }

    /**
     * 评论
     */
    private void sendComment() {
        // The loading dialog stays up until onCommentAdded or showError closes it.
        showLoading("loading", false);
        presenter.addComment(articleId, inputText);
    }

    @Override
    public void showError(int type, String error, int errorCode) {
        // The dialog is closed and the error shown for every request type, including likes and
        // deletes.
        hideLoading();
        ToastUtils.showToast(this, error);
        // Only a failed comment load ends the refresh or load-more state. On a refresh this also
        // clears the shown list, and newComments still holds the previous page for the size check.
        if (type == CommentListPresenterImpl.REQ_LOAD_COMMENTS) {
            if (isLoadingMore) {
                // Undoes the increment made by requestComments so the retry asks for the same
                // page. For example, if page 3 fails, page returns to 2 and the next load-more
                // asks for 3 again.
                page--;
            }
            updateLoadState();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCommentAdded() {
        hideLoading();
        ToastUtils.showToast(this, "发送成功");
        // With isLoadingMore false, requestComments asks for page 1, and that result replaces the
        // list, so the new comment appears.
        et_input.setText("");
        hideKeyboard();
        isLoadingMore = false;
        requestComments();
    }

    @Override
    public void onReplyAdded() {
        hideLoading();
        ToastUtils.showToast(this, "回复成功");
        // Same reload as after a comment; the keyboard was already hidden in onClick.
        et_input.setText("");
        isLoadingMore = false;
        requestComments();
    }

    @Override
    public void showComments(Object object) {
        // A null result, or one whose string form is empty, counts as an empty page; clearing
        // newComments gives size 0, which ends paging.
        if (object != null && !isEmptyString(object.toString())) {
            newComments = ModelConverter.convertToCommentList(object, CommentTotailBean.class);
        } else {
            newComments.clear();
        }
        // updateLoadState must run before addAll: on a refresh it clears comments, so running it
        // after would discard the page just received.
        updateLoadState();
        comments.addAll(newComments);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCommentDeleted() {
        ToastUtils.showToast(this, "删除成功");
        // Reloads from page 1 so the deleted item disappears; no loading dialog was shown, so none
        // is hidden.
        isLoadingMore = false;

        requestComments();
    }

    @Override
    public void onReplyDeleted() {
        ToastUtils.showToast(this, "删除成功");
        isLoadingMore = false;

        requestComments();
    }

    private void updateLoadState() {
        // Example of a refresh: 7 items come back with pageSize 10, so the list is cleared,
        // refresh ends, and the no-more footer shows because 7 is less than 10. A full page of 10
        // leaves load-more enabled.
        if (!isLoadingMore) {// 刷新
            comments.clear();
            recyclerView.refreshComplete();
            if (newComments.size() < pageSize) {
                recyclerView.onNoMore(getResources().getString(R.string.no_more_tips));
            }
        } else {// loadmore
            LogUtils.debug("----loadMoreComplete-----");
            // A load-more that returns fewer than pageSize items, including 0, marks the end
            // instead of completing normally.
            if (newComments.size() < pageSize) {
                recyclerView.onNoMore(getResources().getString(R.string.no_more_tips));
            } else {
                recyclerView.loadMoreComplete();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 添加layout大小发生改变监听器
        activityRootView.addOnLayoutChangeListener(this);

    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms occur before the first layout and are ignored. A shrink past the threshold
        // is the keyboard opening, which only logs. A growth past it is the keyboard closing,
        // which resets the hint set by a reply tap.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyboardThreshold)) {
            LogUtils.debug("-------监听到软键盘弹起--------");
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardThreshold)) {
            LogUtils.debug("-------监听到软件盘关闭--------");
            et_input.setHint("我来说两句...");
        }
    }

    @Override
    public void updateCommentPraise(TextView tv_zan, String action, CommentTotailBean commentTotailModel) {
        // Any action other than "ADD" is handled as a cancel. For example, like_num 5 becomes 6 on
        // an add and 4 on a cancel.
        if (action.equals("ADD")) {
            goodView.setTextInfo("+1", getResources().getColor(R.color.red_d), 12);
            goodView.show(tv_zan);

            int likeNum = commentTotailModel.getLike_num() + 1;
            tv_zan.setText("" + likeNum);
            tv_zan.setTextColor(getResources().getColor(R.color.app_main_color));
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_zan_sel);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set from its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_zan.setCompoundDrawables(null, null, drawable, null);

            // Writing like and like_num back into the bean makes the next tap choose the opposite
            // action and keeps a rebound row in step without a reload.
            commentTotailModel.setLike(1);
            commentTotailModel.setLike_num(likeNum);
        } else {
            int likeNum = commentTotailModel.getLike_num() - 1;
            tv_zan.setText("" + likeNum);
            tv_zan.setTextColor(getResources().getColor(R.color.gray));
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_detai_zan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_zan.setCompoundDrawables(null, null, drawable, null);

            commentTotailModel.setLike(0);
            commentTotailModel.setLike_num(likeNum);
        }
    }

    @Override
    public void updateReplyPraise(TextView tv_zan, String action, CommentTotailBean.ReplyBean replyBeanModel) {
        // Same steps as updateCommentPraise, applied to a reply bean and the reply row's counter
        // that bindItem passed to the presenter.
        if (action.equals("ADD")) {
            goodView.setTextInfo("+1", getResources().getColor(R.color.red_d), 12);
            goodView.show(tv_zan);

            int likeNum = replyBeanModel.getLike_num() + 1;
            tv_zan.setText("" + likeNum);
            tv_zan.setTextColor(getResources().getColor(R.color.app_main_color));
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_zan_sel);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_zan.setCompoundDrawables(null, null, drawable, null);

            // The bean belongs to the comment's reply list, so the change shows when the row is
            // bound again.
            replyBeanModel.setLike(1);
            replyBeanModel.setLike_num(likeNum);
        } else {
            int likeNum = replyBeanModel.getLike_num() - 1;
            tv_zan.setText("" + likeNum);
            tv_zan.setTextColor(getResources().getColor(R.color.gray));
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_detai_zan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_zan.setCompoundDrawables(null, null, drawable, null);

            replyBeanModel.setLike(0);
            replyBeanModel.setLike_num(likeNum);
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding first nulls the bound view fields through the generated binder.
        ButterKnife.unbind(this);
        super.onDestroy();
    }


    /**
     * Rows come only from the activity's comments list; every row uses the same layout, so
     * viewType is ignored.
     */
    private class CommentAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every holder comes from inflateViewHolder, so it is always a CommentViewHolder.
            bindItem((CommentViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return comments == null ? 0 : comments.size();
        }

        public CommentViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            // The parent supplies layout params only; RecyclerView attaches the row itself, hence
            // false.
            View v = LayoutInflater.from(CommentListActivity.this).inflate(R.layout.item_comment_list, parent, false);
            CommentViewHolder vh = new CommentViewHolder(v);
            return vh;
        }

        public void bindItem(final CommentViewHolder holder, final int position) {
            // If the avatar fails to load, Glide shows the default head image instead.
            Glide.with(CommentListActivity.this)
                    .load(comments.get(position).getMember_avatar())
                    .error(R.mipmap.head_img_default)
                    .into(holder.avatarView);

            holder.nameView.setText(comments.get(position).getMember_nickname());
            holder.likeView.setText(comments.get(position).getLike_num() + "");
            holder.contentView.setText(comments.get(position).getContent());
            // add_time is turned into a string for DateUtils.formatRelativeTime.
            String time = DateUtils.formatRelativeTime(comments.get(position).getAdd_time()+"");

            holder.timeView.setText(time + "");
            // Captured so the avatar and long-press listeners below use this row's author.
            final int member_id = comments.get(position).getMember_id();

            // Holders are reused, so both branches set the colour and icon, and a previous row's
            // like state never carries over.
            if (comments.get(position).getLike() == 1) {
                holder.likeView.setTextColor(getResources().getColor(R.color.app_main_color));
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_zan_sel);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                holder.likeView.setCompoundDrawables(null, null, drawable, null);
            } else {
                holder.likeView.setTextColor(getResources().getColor(R.color.gray));
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_detai_zan);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                holder.likeView.setCompoundDrawables(null, null, drawable, null);
            }
            // The like flag is read at tap time, so the bean that updateCommentPraise changed
            // decides whether the next tap adds or cancels.
            holder.likeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserPrefs.getInstance().isLoggedIn()) {
                        startActivity(LoginActivity.newIntent(CommentListActivity.this));
                        return;
                    }
                    if (comments.get(position).getLike() == 1) {// 取消赞
                        presenter.praiseComment("CANCLE", holder.likeView, comments.get(position));
                    } else {
                        presenter.praiseComment("ADD", holder.likeView, comments.get(position));

                    }
                }
            });
            holder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserCenterActivity.start2(CommentListActivity.this, member_id);
                }
            });

            // Only the comment's logged-in author gets the delete dialog, with type 1 for a
            // comment; returning false leaves the long press unconsumed.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (UserPrefs.getInstance().isLoggedIn()) {
                        if (member_id == UserPrefs.getInstance().getUser().getMember_id()) {
                            CommentDeleteDialog deleteDialog = new CommentDeleteDialog(CommentListActivity.this, comments.get(position).getComment_id(), 1);
                            deleteDialog.show();
                        }
                    }
                    return false;
                }
            });

            // setFlags replaces all paint flags with the underline flag alone.
            holder.showAllView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            // The show-all link appears only with more than two replies; for example, reply_num 3
            // shows it and 2 hides it. The listener is cleared when hidden because a recycled
            // holder would keep the old one.
            if (comments.get(position).getReply_num() > 2) {
                holder.showAllView.setVisibility(View.VISIBLE);
                holder.showAllView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail screen for this comment, passing 1 and false as the
                        // other arguments.
                        CommentDetailActivity.launch(CommentListActivity.this, comments.get(position).getComment_id(), 1, false);

                    }
                });
            } else {
                holder.showAllView.setVisibility(View.GONE);
                holder.showAllView.setOnClickListener(null);
            }


            // Reply rows are rebuilt on every bind, and removing the old ones first stops a
            // recycled holder from showing the previous comment's replies.
            final List<CommentTotailBean.ReplyBean> replyBeen = comments.get(position).getReply();
            if (replyBeen != null && replyBeen.size() > 0) {
                holder.commentsLayout.removeAllViews();
                for (int i = 0; i < replyBeen.size(); i++) {
                    // A fresh row per reply, so every view below starts from the layout's
                    // defaults.
                    View view = LayoutInflater.from(CommentListActivity.this).inflate(R.layout.item_reply, null);

                    final ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
                    final TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                    final TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
                    final TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
                    final TextView tv_zan_num = (TextView) view.findViewById(R.id.tv_zan_num);
                    TextView tv_relay = (TextView) view.findViewById(R.id.tv_relay);
                    TextView tv_time = (TextView) view.findViewById(R.id.tv_time);

                    final String headPath = replyBeen.get(i).getMember_avatar();
                    final int replay_member_id = replyBeen.get(i).getMember_id();

                    // When isEmptyString rejects the avatar path, no load starts and the icon
                    // keeps the layout's image.
                    if (!isEmptyString(headPath)) {
                        Glide.with(CommentListActivity.this)
                                .load(headPath)
                                .asBitmap()
                                .into(iv_icon);
                    }
                    iv_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserCenterActivity.start2(CommentListActivity.this, replay_member_id);
                        }
                    });
                    tv_zan_num.setText(replyBeen.get(i).getLike_num() + "");

                    if (replyBeen.get(i).getLike() == 1) {
                        tv_zan_num.setTextColor(getResources().getColor(R.color.app_main_color));
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_zan_sel);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                drawable.getMinimumHeight());
                        tv_zan_num.setCompoundDrawables(null, null, drawable, null);
                    } else {
                        tv_zan_num.setTextColor(getResources().getColor(R.color.gray));
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_detai_zan);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                drawable.getMinimumHeight());
                        tv_zan_num.setCompoundDrawables(null, null, drawable, null);
                    }
                    // i changes on each pass; this final copy lets the like listener find this
                    // row's reply.
                    final int itemPos = i;

                    tv_zan_num.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!UserPrefs.getInstance().isLoggedIn()) {
                                startActivity(LoginActivity.newIntent(CommentListActivity.this));
                                return;
                            }
                            // The flag is read at tap time, so updateReplyPraise's change to the
                            // bean picks the next action.
                            if (replyBeen.get(itemPos).getLike() == 1) {// 取消赞
                                likeAction = "CANCLE";
                                presenter.praiseReply(likeAction, replyBeen.get(itemPos).getReply_id(), tv_zan_num, replyBeen.get(itemPos));
                            } else {
                                likeAction = "ADD";
                                presenter.praiseReply(likeAction, replyBeen.get(itemPos).getReply_id(), tv_zan_num, replyBeen.get(itemPos));
                            }
                        }
                    });

                    tv_time.setText(DateUtils.formatRelativeTime(replyBeen.get(i).getAdd_time() + "") + "");

                    String realName = replyBeen.get(i).getMember_nickname();
                    String content = replyBeen.get(i).getContent();

                    tv_name.setText(realName + "");

                    // A non-zero target_reply_id means this reply answers another reply, so the
                    // text also names that reply's author; otherwise only the content is
                    // formatted.
                    if (replyBeen.get(i).getTarget_reply_id() != 0) {
                        String targetRealName = replyBeen.get(i).getTarget_member_nickname();
                        replyHtml = SpanUtils.buildReplyHtml("", targetRealName, content);
                    } else {
                        replyHtml = SpanUtils.buildColoredHtml("", content);
                    }

                    // Html.fromHtml turns the built markup into styled text for the row.
                    tv_content.setText(Html.fromHtml(replyHtml));
                    final int reply_id = replyBeen.get(i).getReply_id();
                    // Tapping a reply's text puts the input into mode 2, aimed at this reply.
                    tv_content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtils.debug("----点击回复--------");

                            toggleKeyboard();
                            // Mode 2 keeps the parent comment's id and this row's reply id. The
                            // hint names the reply's author.
                            replyType = 2;
                            et_input.setHint("回复" + realName);
                            commentId = comments.get(position).getComment_id();
                            replyId = reply_id;
                            et_input.setFocusable(true);
                            et_input.setFocusableInTouchMode(true);
                            et_input.requestFocus();
                        }
                    });

                    // The reply button sets the same mode 2 target as tapping the reply's text.
                    tv_relay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtils.debug("----点击回复--------");

                            toggleKeyboard();
                            replyType = 2;
                            et_input.setHint("回复" + realName);
                            commentId = comments.get(position).getComment_id();
                            replyId = reply_id;
                            et_input.setFocusable(true);
                            et_input.setFocusableInTouchMode(true);
                            et_input.requestFocus();
                        }
                    });
                    // The delete button is shown only to the logged-in author; INVISIBLE keeps its
                    // space so the row does not shift.
                    if (UserPrefs.getInstance().isLoggedIn()) {
                        if (replay_member_id == UserPrefs.getInstance().getUser().getMember_id()) {
                            tv_delete.setVisibility(View.VISIBLE);
                        } else {
                            tv_delete.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        tv_delete.setVisibility(View.INVISIBLE);
                    }

                    // Long press and the delete button open the same dialog, type 2 for a reply,
                    // behind the same author check.
                    tv_content.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (UserPrefs.getInstance().isLoggedIn()) {
                                if (replay_member_id == UserPrefs.getInstance().getUser().getMember_id()) {
                                    CommentDeleteDialog dialog = new CommentDeleteDialog(CommentListActivity.this, reply_id, 2);
                                    dialog.show();
                                }
                            }
                            return false;
                        }
                    });
                    tv_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (UserPrefs.getInstance().isLoggedIn()) {
                                if (replay_member_id == UserPrefs.getInstance().getUser().getMember_id()) {
                                    CommentDeleteDialog dialog = new CommentDeleteDialog(CommentListActivity.this, reply_id, 2);
                                    dialog.show();
                                }
                            }
                        }
                    });
                    // Rows are appended in the order of the reply list.
                    holder.commentsLayout.addView(view);
                }
            } else {
                // With no replies, the show-all link is hidden and any old rows are removed.
                holder.showAllView.setVisibility(View.GONE);
                holder.commentsLayout.removeAllViews();
            }

            // Tapping a comment's text or its reply button enters mode 1: commentId is this
            // comment, replyId is 0, the hint names the comment's author, and focus moves to the
            // input.
            holder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleKeyboard();
                    replyType = 1;
                    et_input.setHint("回复" + comments.get(position).getMember_nickname());
                    et_input.setFocusable(true);
                    commentId = comments.get(position).getComment_id();
                    replyId = 0;
                    et_input.setFocusable(true);
                    et_input.setFocusableInTouchMode(true);
                    et_input.requestFocus();
                }
            });
            holder.relayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleKeyboard();
                    replyType = 1;
                    et_input.setHint("回复" + comments.get(position).getMember_nickname());
                    et_input.setFocusable(true);
                    commentId = comments.get(position).getComment_id();
                    replyId = 0;
                    et_input.setFocusable(true);
                    et_input.setFocusableInTouchMode(true);
                    et_input.requestFocus();
                }
            });
        }
    }


    /**
     * Caches the item views, looked up once per inflated row; commentsLayout is the container that
     * bindItem fills with reply rows.
     */
    static class CommentViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public TextView nameView;
        public TextView likeView;
        public TextView contentView;
        public TextView timeView;

        public TextView relayView;
        public TextView showAllView;
        public LinearLayout commentsLayout;

        public CommentViewHolder(View itemView) {
            super(itemView);

            commentsLayout = (LinearLayout) itemView.findViewById(R.id.lly_commends_show);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            likeView = (TextView) itemView.findViewById(R.id.tv_zan_num);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);

            showAllView = (TextView) itemView.findViewById(R.id.tv_show_all);
            relayView = (TextView) itemView.findViewById(R.id.tv_relay);
        }
    }

}
