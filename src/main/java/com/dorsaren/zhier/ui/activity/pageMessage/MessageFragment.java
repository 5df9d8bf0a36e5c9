/*
 * Shows the user's message list under a header of four count tiles, and marks messages the user
 * has not opened with a dot. Pull-to-refresh and load-more both set loadingMore and call
 * requestMessages, which picks the page and asks the presenter. The presenter answers through
 * showMessages or showError, and these read the same loadingMore flag to either replace or extend
 * the messages list behind the adapter. showUserInfo stores the fetched profile, rebuilds the
 * header tiles from it and triggers a list refresh. Opened message ids are kept in preferences as
 * a comma-terminated string, written by saveReadMessageId and read each time a row is bound.
 */
package com.dorsaren.zhier.ui.activity.pageMessage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.dorsaren.zhier.model.MessageBean;
import com.dorsaren.zhier.model.MessageTop;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.mvp.BaseMvpFragment;
import com.dorsaren.zhier.ui.activity.comment.commentDetail.CommentDetailActivity;
import com.dorsaren.zhier.ui.activity.userinfo.attation.AttationActivity;
import com.dorsaren.zhier.ui.activity.userinfo.collect.CollectActivity;
import com.dorsaren.zhier.ui.activity.userinfo.comment.CommentActivity;
import com.dorsaren.zhier.ui.activity.userinfo.fans.FansActivity;
import com.dorsaren.zhier.ui.activity.userinfo.message.MessageActivity;
import com.dorsaren.zhier.utils.DateUtils;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.PrefUtils;
import com.dorsaren.zhier.utils.StringUtils;
import com.dorsaren.zhier.view.SwipeRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 *  消息界面
 */
public class MessageFragment extends BaseMvpFragment<MessageContract.MessagePresenter> implements
        View.OnClickListener, MessageContract.MessageView {

    /**
     * Filled by createComponent().inject in onCreateView; it must be set before setPresenter and
     * before any request is made.
     */
    @Inject
    MessageContract.MessagePresenter presenter;

    @Bind(R.id.swipeRecyclerView)
    SwipeRecyclerView recyclerView;

    @Bind(R.id.lly_no_data_view)
    LinearLayout lly_no_data_view;
    /**
     * Container inside the list header that holds the tiles; initTopView appends to it, and
     * showUserInfo empties it first.
     */
    private LinearLayout topContainer;

    private MessageAdapter messageAdapter;
    /**
     * Wraps messageAdapter so the header view appears above the message rows; change notifications
     * go to this wrapper because it is the adapter attached to the list.
     */
    private com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper wrapperAdapter;
    /**
     * Set just before each request and read again when its answer arrives: true appends the next
     * page, false replaces the list starting from page 1.
     */
    private boolean loadingMore;//是否上拉加载

    private int pageSize = 10;
    /**
     * Page last requested, starting at 1; requestMessages advances or resets it, and showError
     * rolls back a failed advance.
     */
    private int pageIndex = 1;

    /**
     * All rows currently shown; the adapter indexes it directly by position.
     */
    private List<MessageBean> messages = new ArrayList<>();
    /**
     * Holds only the page from the latest response; its size compared with pageSize decides
     * whether more pages are offered.
     */
    private ArrayList<MessageBean> newMessages = new ArrayList<>();
    private ArrayList<MessageTop> topItems = new ArrayList<>();
    /**
     * topIcons, topTitles and the counts built in initTopView are parallel arrays read by the same
     * index, and that index is also the click position, so their order must match.
     */
    private int[] topIcons = {R.mipmap.icon_message_collect, R.mipmap.icon_message_comment, R.mipmap.icon_message_attation, R.mipmap.icon_message_fans};
    private String[] topTitles = {"我的收藏", "我的点评", "我的关注", "我的粉丝"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_message, null);
        // Must run before initRecyclerView, which reads the bound recyclerView.
        ButterKnife.bind(this, contentView);

        // Injection fills presenter, which setPresenter then hands to the base fragment.
        createComponent().inject(this);
        setPresenter(presenter);

        initRecyclerView();
        setupLoadListener();

        return contentView;
    }

    private void initRecyclerView() {
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.app_main_color));//设置刷新下拉控件颜色
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));

        // The header is inflated without a parent, and its lly_view container stays empty until
        // initTopView adds tiles when user info arrives.
        View topView = LayoutInflater.from(getActivity()).inflate(R.layout.item_message_head, null);
        topContainer = (LinearLayout) topView.findViewById(R.id.lly_view);

        messageAdapter = new MessageAdapter();
        //把顶部菜单加入包装类中
        wrapperAdapter = new com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper(messageAdapter);
        wrapperAdapter.addHeaderView(topView);

        recyclerView.setAdapter(wrapperAdapter);
    }

    /**
     * Reads the counts from the user stored in UserPrefs, so it shows whatever showUserInfo last
     * saved. Each call appends four items and four views without clearing, so the caller must
     * clear both first.
     */
    private void initTopView() {
        //用户信息
        UserBean user = UserPrefs.getInstance().getUser();

        // Counts follow the tile order: collections, comments, follows, fans.
        int[] topCount = {user.getCollection_num(), user.getComment_num(), user.getFollow_num(), user.getFans_num()};
        for(int i = 0; i < topIcons.length; i++) {
            MessageTop messageTop = new MessageTop();
            messageTop.setImg(topIcons[i]);
            messageTop.setContent(topTitles[i]);
            messageTop.setCount(topCount[i]);

            topItems.add(messageTop);
        }

        for(int i=0; i<topItems.size(); i++) {
            View headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_message_top_view, null);
            ImageView ivIcon = (ImageView) headView.findViewById(R.id.iv_icon);
            TextView tvContent = (TextView) headView.findViewById(R.id.tv_msg);
            TextView tvCount = (TextView) headView.findViewById(R.id.tv_count);

            Glide.with(getActivity()).load(topItems.get(i).getImg()).into(ivIcon);
            tvCount.setText(topItems.get(i).getCount() + "");
            tvContent.setText(topItems.get(i).getContent() + "");

            // Copied into a final local so each listener keeps its own tile index; that index
            // selects the analytics event and the screen to open.
            final int position = i;
            headView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (position) {
                        case 0:
                            //收藏文章列表
                            MobclickAgent.onEvent(getActivity(), "news_collection");
                            startActivity(new Intent(getActivity(), CollectActivity.class));
                            break;

                        case 1:
                            //评论列表
                            MobclickAgent.onEvent(getActivity(), "news_comment");
                            Intent commentIntent = new Intent(getActivity(), CommentActivity.class);
                            startActivity(commentIntent);
                            break;

                        case 2:
                            //关注
                            MobclickAgent.onEvent(getActivity(), "news_follow");
                            startActivity(new Intent(getActivity(), AttationActivity.class));
                            break;

                        case 3:
                            //粉丝列表
                            MobclickAgent.onEvent(getActivity(), "news_fans");
                            Intent fansintent = new Intent(getActivity(), FansActivity.class);
                            startActivity(fansintent);
                            break;

                        case 4:
                            //消息列表
                            Intent fansIntent = new Intent(getActivity(), MessageActivity.class);
                            startActivity(fansIntent);
                            break;
                    }
                }
            });

            topContainer.addView(headView);
        }
    }

    /**
     * Both callbacks wait 1000 ms on a Handler for the current thread's looper and only then set
     * loadingMore, so the flag matches the request sent right after it.
     */
    private void setupLoadListener() {
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingMore = false;
                        requestMessages();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingMore = true;
                        requestMessages();
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * 获取用户信息
     */
    public void requestUserInfo() {
        presenter.loadUserInfo();
    }

    /**
     * 获取消息
     */
    public void requestMessages() {
        // Example: from pageIndex 2, a load-more requests page 3, while a refresh requests page 1
        // regardless of the current page.
        if (loadingMore) {
            pageIndex++;
        } else {
            pageIndex = 1;
        }
        presenter.loadMessages(pageSize, pageIndex);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showError(int errorType, String errorMsg, int errorCode) {
        // Only message-loading errors change the list; user info errors arrive with a different
        // type and are ignored here.
        if (errorType == MessagePresenterImpl.MESSAGES_ERROR_TYPE) {
            if (loadingMore) {
                // Undoes the increment made in requestMessages so the next load-more retries the
                // same page; for example, page 3 fails and pageIndex returns to 2.
                pageIndex--;
            }
            updateLoadState();
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showUserInfo(Object AnyDtoObject) {
        LogUtils.log("----更新用户信息成功--------");
        // A null payload, or one whose text isEmptyString rejects, leaves the stored user and the
        // header untouched.
        if (AnyDtoObject == null || isEmptyString(AnyDtoObject.toString())) {
            return;
        }
        // The payload's type is unknown at compile time, so it is serialized back to JSON and
        // parsed as UserBean.
        Gson gson = new Gson();
        String json = gson.toJson(AnyDtoObject);
        UserBean user = gson.fromJson(json, new TypeToken<UserBean>() {
        }.getType());
        // Copies the stored token onto the new user before saving, so the saved user keeps the
        // token that loadUserInfo sends with later requests.
        user.setToken(UserPrefs.getInstance().getUser().getToken());

        //更新用户信息
        UserPrefs.getInstance().saveUser(user);

        //清空顶部视图数据源
        topItems.clear();
        // Both the items and their views are cleared, because initTopView only appends.
        topContainer.removeAllViews();

        //更新顶部
        initTopView();

        //更新消息列表
        recyclerView.setLoadingMore(true);
        // Triggers the list widget's refresh once the header has been rebuilt.
        recyclerView.onRefresh();
        recyclerView.setRefreshing(true);
    }

    @Override
    public void showMessages(Object AnyDtoObjects) {

        // An empty payload becomes an empty page rather than an error.
        if (AnyDtoObjects == null || isEmptyString(AnyDtoObjects.toString())) {
            newMessages.clear();
        } else {
            Gson gson = new Gson();
            String json = gson.toJson(AnyDtoObjects);
            // The TypeToken makes Gson build MessageBean items rather than generic maps.
            newMessages = gson.fromJson(json, new TypeToken<ArrayList<MessageBean>>() {}.getType());
        }

        //刷新适配器
        updateLoadState();
        messages.addAll(newMessages);
        wrapperAdapter.notifyDataSetChanged();

        // An empty first page passes an empty string to onNoMore instead of the no-more tip that
        // updateLoadState just set.
        if (!loadingMore && newMessages.size() == 0) {
            recyclerView.onNoMore("");
            recyclerView.refreshComplete();
        }
    }

    /**
     * A page shorter than pageSize means there is nothing more to load. With pageSize 10, a
     * load-more answer of 10 rows calls loadMoreComplete, while 3 rows calls onNoMore. A refresh
     * always clears the rows and calls refreshComplete.
     */
    private void updateLoadState() {
        if (!loadingMore) { //不是加载更多
            messages.clear();
            recyclerView.refreshComplete();
            if (newMessages.size() < pageSize) {
                recyclerView.onNoMore(getResources().getString(R.string.no_more_tips));
            }
        } else { //加载更多
            if (newMessages.size() < pageSize) {
                recyclerView.onNoMore(getResources().getString(R.string.no_more_tips));
            } else {
                recyclerView.loadMoreComplete();
            }
        }
    }

    /**
     * 保存已读的点评ID
     */
    public void saveReadMessageId(String messageid) {
        // Each stored id is followed by a comma. For example, "5,7," plus "9" becomes "5,7,9,",
        // while saving "7" again returns early so no id is stored twice.
        String messageIdStr = PrefUtils.getMessageId();
        LogUtils.log("--messageIdStr---" + messageIdStr);
        //1，2，3，
        String[] messageIds = StringUtils.splitByComma(messageIdStr);
        for (int j = 0; j < messageIds.length; j++) {
            if (messageid.equals(messageIds[j])) {
                return ;
            }
        }

        // Appends the id with a trailing comma, keeping the format that the check in bindItemView
        // expects.
        String str = messageIdStr + messageid + ",";
        LogUtils.log("--str---" + str);
        PrefUtils.setMessageId(str);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone.
        ButterKnife.unbind(this);
    }

    /**
     * Looks up the five row views once per holder, so binding only sets their content.
     */
    static class MessageViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView content;
        public TextView time;
        public TextView point;
        public ImageView icon;

        public MessageViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            content = (TextView) itemView.findViewById(R.id.tv_content);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            point = (TextView) itemView.findViewById(R.id.tv_point);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
        }
    }

    /**
     * Adapter over messages only; the wrapper supplies the header, so position 0 here is the first
     * message.
     */
    private class MessageAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemView(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemView((MessageViewHolder)holder, position);
        }

        @Override
        public int getItemCount() {
            return messages == null ? 0 : messages.size();
        }

        /**
         * 创建消息列表子视图
         */
        public MessageViewHolder createItemView(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_message, parent, false);
            return new MessageViewHolder(view);
        }

        /**
         * 填充消息数据
         */
        public void bindItemView(final MessageViewHolder holder, final int position) {
            holder.title.setText(messages.get(position).getTitle() + "");
            holder.content.setText(messages.get(position).getContent() + "");

            // add_time is passed to DateUtils as a string and reused below for the unread check.
            int add_time = messages.get(position).getAdd_time();
            String time = DateUtils.formatRelativeTime(add_time + "");
            holder.time.setText(time);

            final String thumb = messages.get(position).getThumb();
            // Rows without a thumbnail get the default image set directly, so a recycled holder
            // does not keep an earlier row's picture.
            if (!TextUtils.isEmpty(thumb)) {
                Glide.with(getActivity()).load(thumb).asBitmap().placeholder(R.mipmap.head_img_default).into(holder.icon);
            } else {
                holder.icon.setImageResource(R.mipmap.head_img_default);
            }

            String messageIdStr = PrefUtils.getMessageId();
            String messageid = messages.get(position).getMessage_id() + "";
            // The install time from preferences is divided by 1000 before it is compared with
            // add_time.
            long installTime = PrefUtils.getInstallTime() / 1000;
            LogUtils.log("-----messageIds------messageIdStr--" + messageIdStr + "--installTime--" + installTime + "--add_time--" + add_time);
            //没有该点评id并且添加时间大于app安装时间,显示未读的小圆圈
            if(installTime < add_time && ("," + messageIdStr).indexOf("," + messageid + ",") == -1) {
                holder.point.setVisibility(View.VISIBLE);
            } else { //否则相反
                holder.point.setVisibility(View.INVISIBLE);
            }

            // Read into final locals so the click listener can use them.
            final String type = messages.get(position).getType();
            final String ref = messages.get(position).getRef();
            final int messageId = messages.get(position).getMessage_id();
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // COMMENT and REPLY open the comment detail for ref with 1 or 2 respectively,
                    // and Integer.valueOf requires ref to be an integer string. COMMENT, REPLY and
                    // FANS each record the message as read and hide its dot at once, while WEB and
                    // other types do nothing.
                    switch (type) {
                        case "COMMENT":
                            saveReadMessageId(messageId + "");
                            holder.point.setVisibility(View.INVISIBLE);
                            CommentDetailActivity.launch(getActivity(), Integer.valueOf(ref), 1, true);
                            break;

                        case "REPLY":
                            saveReadMessageId(messageId + "");
                            holder.point.setVisibility(View.INVISIBLE);
                            CommentDetailActivity.launch(getActivity(), Integer.valueOf(ref), 2, true);
                            break;

                        case "FANS":
                            saveReadMessageId(messageId + "");
                            holder.point.setVisibility(View.INVISIBLE);
                            FansActivity.start(getActivity());
                            break;

                        case "WEB":
                            break;
                    }
                }
            });
        }
    }
}
