/*
 * Shows a paged message history. Pull-to-refresh and load-more each wait one second, set
 * isLoadingMore and call loadMessages, which picks the page and asks the injected presenter. The
 * presenter's reply reaches showMessages, which parses the page, lets renderList update the
 * refresh and no-more state, then appends to messages and refreshes the adapter. Rows show an
 * unread dot based on a comma-separated read-id string in PrefUtils, and a click marks the row
 * read and opens a screen chosen by its type.
 */
package com.dorsaren.zhier.ui.activity.userinfo.message;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.model.MessageBean;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.mvp.BaseMvpActivity;
import com.dorsaren.zhier.ui.activity.comment.commentDetail.CommentDetailActivity;
import com.dorsaren.zhier.ui.activity.userinfo.userCenter.UserCenterActivity;
import com.dorsaren.zhier.utils.DateUtils;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.PrefUtils;
import com.dorsaren.zhier.utils.StringUtils;
import com.dorsaren.zhier.view.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 消息列表
 */
public class MessageActivity extends BaseMvpActivity<com.dorsaren.zhier.ui.activity.pageMessage.MessageContract.MessagePresenter> implements View.OnClickListener, com.dorsaren.zhier.ui.activity.pageMessage.MessageContract.MessageView {
    @Inject
    com.dorsaren.zhier.ui.activity.pageMessage.MessageContract.MessagePresenter presenter;

    /**
     * Items per page sent to the presenter; renderList treats a shorter page as the last one.
     */
    private int pageSize = 10;

    /**
     * 1-based page number: reset to 1 for a refresh and incremented before each load-more request.
     */
    private int pageIndex = 1;

    /**
     * The adapter's backing list; cleared on refresh and extended by each page in showMessages.
     */
    private List<MessageBean> messages = new ArrayList<MessageBean>();
    private ArrayList<MessageBean> newMessages = new ArrayList<MessageBean>();
    @Bind(R.id.swipeRecyclerView)
    SwipeRecyclerView recyclerView;
    /**
     * True when the pending load is a load-more; set before loadMessages and read again by
     * renderList when the reply arrives.
     */
    private boolean isLoadingMore;
    private MessageAdapter adapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_attation);
    }


    @Override
    protected void initListener() {
        ButterKnife.bind(this);
        // Injection has to precede setPresenter, which would otherwise receive a null presenter.
        createComponent().inject(this);
        setPresenter(presenter);

    }

    @Override
    protected void initParams() {
        getTitleBar().setTitle("历史消息");
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.app_main_color));
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));

        adapter = new MessageAdapter();

        recyclerView.setAdapter(adapter);

    }


    @Override
    protected void initData() {
        recyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {

            @Override
            public void onRefresh() {
                // The flag is set inside the delayed Runnable so that it matches the request that
                // actually goes out.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isLoadingMore = false;
                        loadMessages();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isLoadingMore = true;
                        loadMessages();
                    }
                }, 1000);
            }
        });
        recyclerView.setRefreshing(true);

    }

    /**
     * Chooses the page to request: a load-more moves one page on and a refresh returns to page 1.
     * Example: after pages 1 and 2 are shown, a load-more asks for page 3 of size 10, and a
     * refresh asks for page 1.
     */
    public void loadMessages() {
        if (isLoadingMore) {
            pageIndex++;
        } else {
            pageIndex = 1;
        }
        presenter.loadMessages(pageSize, pageIndex);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }

    }

    @Override
    public void showError(int errorType, String msg, int code) {


    }

    @Override
    public void showMessages(Object data) {

        if (data != null && !isEmptyString(data.toString())) {
            // The untyped payload is written back to JSON with Gson and parsed with a TypeToken
            // into an ArrayList of MessageBean.
            Gson gson = new Gson();
            String str = gson.toJson(data);
            newMessages = gson.fromJson(str, new TypeToken<ArrayList<MessageBean>>() {
            }.getType());
        } else {
            newMessages.clear();
        }
        // renderList runs before addAll because on a refresh it clears messages, so a refresh
        // replaces the list while a load-more extends it.
        renderList(newMessages);
        messages.addAll(newMessages);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showUserInfo(Object data) {
        LogUtils.log("----更新用户信息成功--------");

        if (data != null && !isEmptyString(data.toString())) {
            Gson gson = new Gson();
            String str = gson.toJson(data);
            UserBean bean = gson.fromJson(str, new TypeToken<UserBean>() {
            }.getType());
            // A stored user must already exist: its token is copied onto the parsed user before
            // that user replaces it in UserPrefs.
            bean.setToken(UserPrefs.getInstance().getUser().getToken());

            UserPrefs.getInstance().saveUser(bean);

        }

    }

    /**
     * Updates the list widget from the size of the page just received. A refresh clears messages
     * and ends refreshing, and a load-more with a full page of 10 ends loading more. In either
     * case, fewer than 10 items (for example 4) shows the no-more tip.
     */
    private void renderList(List<MessageBean> datas) {
        if (!isLoadingMore) {
            messages.clear();
            recyclerView.refreshComplete();
            if (datas.size() < pageSize) {
                recyclerView.onNoMore(getResources().getString(R.string.no_more_tips));
            }
        }

        else {
            LogUtils.log("----loadMoreComplete-----");
            if (datas.size() < pageSize) {
                recyclerView.onNoMore(getResources().getString(R.string.no_more_tips));
            }else {
                recyclerView.loadMoreComplete();
            }
        }

    }

    static class MessageViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView contentView;
        public TextView timeView;
        public TextView pointView;
        public ImageView iconView;

        public MessageViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            pointView = (TextView) itemView.findViewById(R.id.tv_point);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
        }
    }

    /**
     * Reads the activity's messages list directly, so any change to that list needs
     * notifyDataSetChanged before it shows.
     */
    private class MessageAdapter extends RecyclerView.Adapter {
        public MessageAdapter() {
        }

        @Override
        public int getItemCount() {
            return messages == null ? 0 : messages.size();
        }

        @Override
        public MessageViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            return createHolder(parent, position);

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindHolder((MessageViewHolder) viewHolder, position);
        }

        public MessageViewHolder createHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(MessageActivity.this).inflate(R.layout.item_message, parent, false);

            return new MessageViewHolder(itemView);
        }

        public void bindHolder(MessageViewHolder holder, final int position) {
            holder.titleView.setText((messages.get(position).getTitle()) + "");
            holder.contentView.setText(messages.get(position).getContent() + "");
            int add_time = messages.get(position).getAdd_time();
            String duration = DateUtils.formatRelativeTime(add_time + "");
            holder.timeView.setText(duration);
            String thumb = messages.get(position).getThumb();
            // Without a thumbnail URL the default head image is set directly; with one, Glide
            // loads it as a bitmap with that image as placeholder.
            if (!TextUtils.isEmpty(thumb)) {
                Glide.with(MessageActivity.this).load(thumb).asBitmap().placeholder(R.mipmap.head_img_default).into(holder.iconView);
            } else {
                holder.iconView.setImageResource(R.mipmap.head_img_default);
            }


            String messageIdStr = PrefUtils.getMessageId();
            String messageId = messages.get(position).getMessage_id() + "";
            // The install time is divided by 1000 before it is compared with add_time, so messages
            // dated no later than the install never get the unread dot.
            long installTime = PrefUtils.getInstallTime() / 1000;

            LogUtils.log("-----messageIds------" + "messageIdStr--" + messageIdStr + "--installTime--" + installTime + "--add_time--" + add_time);
            // read ids are stored as "id1,id2,", so match whole ids only
            if (installTime < add_time && ("," + messageIdStr).indexOf("," + messageId + ",") == -1) {
                // Example: with the read string "3,12,", id 2 is sought as ",2," in ",3,12," and
                // not found, so the dot shows; id 12 matches ",12," and the dot is hidden.
                holder.pointView.setVisibility(View.VISIBLE);
            } else {
                holder.pointView.setVisibility(View.INVISIBLE);
            }


            final String type = messages.get(position).getType();
            final String ref = messages.get(position).getRef();
            final int messageId1 = messages.get(position).getMessage_id();
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // A null type throws NullPointerException here; WEB and any unlisted type do
                    // nothing.
                    switch (type) {
                        case "WEB":
                            break;
                        case "COMMENT":
                            // Marking the message read and hiding the dot updates the row at once
                            // without a rebind; Integer.valueOf(ref) throws NumberFormatException
                            // if ref is not numeric.
                            markAsRead(messageId1 + "");
                            holder.pointView.setVisibility(View.INVISIBLE);
                            CommentDetailActivity.launch(MessageActivity.this, Integer.valueOf(ref), 1, false);
                            break;

                        case "REPLY":
                            markAsRead(messageId1 + "");
                            holder.pointView.setVisibility(View.INVISIBLE);
                            // REPLY opens the same detail screen as COMMENT, differing only in the
                            // second argument, 2 instead of 1.
                            CommentDetailActivity.launch(MessageActivity.this, Integer.valueOf(ref), 2, false);
                            break;

                        case "FANS":
                            markAsRead(messageId1 + "");
                            holder.pointView.setVisibility(View.INVISIBLE);
                            UserCenterActivity.start2(MessageActivity.this, Integer.valueOf(ref));
                            break;
                    }
                }

            });

        }
    }

    /**
     * Appends messageId to the comma-separated read list in PrefUtils, returning early if
     * splitByComma yields an element equal to it. Example: the stored string "3,12," with id 5
     * saves "3,12,5,". The trailing comma after each id is what lets bindHolder match whole ids.
     */
    public void markAsRead(String messageId) {
        String messageIdStr = PrefUtils.getMessageId();
        LogUtils.log("--messageIdStr---" + messageIdStr);

        String[] messageIds = StringUtils.splitByComma(messageIdStr);
        for (int i = 0; i < messageIds.length; i++) {
            if (messageId.equals(messageIds[i])) {
                return;

            }
        }

        String str = messageIdStr + messageId + ",";
        LogUtils.log("--str---" + str);

        PrefUtils.setMessageId(str);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
