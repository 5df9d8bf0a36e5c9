/*
 * Shows the signed-in member's profile as a list header above a paged list of that member's
 * published items, and lets the member open related screens or delete an item. A refresh first
 * asks the presenter for the member, whose reply is saved and bound, and then requests page one of
 * items; loading more requests the next page. Replies arrive through the view callbacks, where
 * hasLoaded decides whether a page replaces or extends userTypes, the list the adapter shows.
 * EventBus events rebind the header from the stored member, and a worker thread blurs the avatar
 * into the header background, handing it back through imageHandler.
 */
package com.dorsaren.zhier.ui.activity.pageMine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.event.SignInfoUpdateEvent;
import com.dorsaren.zhier.event.UserInfoChangedEvent;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.model.UserTypeBean;
import com.dorsaren.zhier.mvp.BaseMvpFragment;
import com.dorsaren.zhier.ui.activity.userinfo.SettingActivity;
import com.dorsaren.zhier.ui.activity.userinfo.WebViewActivity;
import com.dorsaren.zhier.ui.activity.userinfo.message.MessageActivity;
import com.dorsaren.zhier.ui.activity.userinfo.myPoPhoto.MyPoPhotoActivity;
import com.dorsaren.zhier.ui.activity.userinfo.myZhierMoney.ZhierMoneyActivity;
import com.dorsaren.zhier.ui.activity.userinfo.sign.SignActivity;
import com.dorsaren.zhier.utils.BitmapBlurUtils;
import com.dorsaren.zhier.utils.DateUtils;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.ModelConverter;
import com.dorsaren.zhier.utils.PrefUtils;
import com.dorsaren.zhier.utils.ToastUtils;
import com.dorsaren.zhier.view.SwipeRecyclerView;
import com.dorsaren.zhier.view.dialog.ShareAppDialog;
import com.dorsaren.zhier.view.dialog.TipsCenterDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseMvpFragment<MineContract.MinePresenter> implements View.OnClickListener, MineContract.MineView {

    /**
     * The same list instance is handed to MineAdapter, so the shown items change by adding to or
     * clearing this list and then notifying headerAdapter.
     */
    public List<UserTypeBean> userTypes = new ArrayList<>();

    public TextView signStatusView;
    ImageView msgIcon;
    RelativeLayout settingLayout;
    ImageView avatarView;
    TextView nameView;
    TextView noteView;
    RadioGroup tabGroup;
    ImageView bgImage;
    LinearLayout noDataView;

    private TextView levelView;
    private ImageView intelligentIcon;
    private ImageView sexIcon;
    private TextView fansView;

    /**
     * Type value for loadAvatarBitmap meaning blur the avatar from its URL; any other value blurs
     * the bundled default image.
     */
    private static final int DEFAULT_FLAG = 1;

    public int pageIndex = 0;
    /**
     * Items asked for per request; a reply shorter than this ends paging.
     */
    private int pageSize = 5;
    /**
     * Last page number received; it grows by one on each later-page reply with data, so the next
     * request asks for pageNum + 1.
     */
    private int pageNum = 1;
    /**
     * False means the next reply is page one and replaces the list; true means it is a later page
     * appended to it.
     */
    private boolean hasLoaded;
    private MineAdapter adapter;
    private UserBean currentUser;
    private Bitmap avatarBitmap;
    private com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper headerAdapter;
    private View headerView;
    private ShareAppDialog shareDialog;
    private int deletePosition; //删除的哪一个分享

    @Inject
    public MineContract.MinePresenter presenter;

    @Bind(R.id.swipeRecyclerView)
    SwipeRecyclerView swipeRecyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mine, null);
        // Views must be bound before initView touches swipeRecyclerView, and injection must run
        // before setPresenter so presenter is not null.
        ButterKnife.bind(this, root);
        createComponent().inject(this);
        setPresenter(presenter);
        // Without this registration the Subscribe methods below never run; it is undone in
        // onDestroyView.
        EventBus.getDefault().register(this);
        initView();
        return root;
    }

    private void initView() {
        swipeRecyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.app_main_color));
        // The header is inflated and its views bound before click listeners are set and before
        // initRecyclerView adds it as the list header, since both need these views.
        headerView = LayoutInflater.from(getActivity()).inflate(
                R.layout.item_mine_head, null);
        bindHeadViews(headerView);
        setupTabClicks();
        setClickListeners(this, msgIcon, settingLayout, signStatusView, avatarView, levelView);
        initRecyclerView();
        initLoadListener();
    }

    private void bindHeadViews(View headerView) {
        avatarView = (ImageView) headerView.findViewById(R.id.iv_icon);
        nameView = (TextView) headerView.findViewById(R.id.tv_name);
        noteView = (TextView) headerView.findViewById(R.id.tv_note);
        levelView = (TextView) headerView.findViewById(R.id.tv_levle);
        tabGroup = (RadioGroup) headerView.findViewById(R.id.rg_tab2);
        bgImage = (ImageView) headerView.findViewById(R.id.iv_img);
        signStatusView = (TextView) headerView.findViewById(R.id.tv_sign_statu);
        msgIcon = (ImageView) headerView.findViewById(R.id.iv_msg);
        settingLayout = (RelativeLayout) headerView.findViewById(R.id.rly_setting);
        intelligentIcon = (ImageView) headerView.findViewById(R.id.iv_intelligent);
        sexIcon = (ImageView) headerView.findViewById(R.id.iv_sex);
        fansView = (TextView) headerView.findViewById(R.id.tv_fans_attation_num);
        noDataView = (LinearLayout) headerView.findViewById(R.id.lly_no_data_view);
    }

    @Override
    public void onClick(View v) {
        // tv_levle falls through to tv_sign_statu, so both open the sign screen.
        switch (v.getId()) {
            case R.id.tv_levle:
            case R.id.tv_sign_statu:
                MobclickAgent.onEvent(getActivity(), "personal_register");
                startActivity(new Intent(getActivity(), SignActivity.class));
                break;
            case R.id.iv_msg:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.rly_setting:
                MobclickAgent.onEvent(getActivity(), "personal_setting");
                SettingActivity.start(getActivity());
                break;
            case R.id.iv_icon:
                MobclickAgent.onEvent(getActivity(), "personal_avatar");
                // Without a loaded member there is no avatar to show, so the tap only records the
                // analytics event.
                if (currentUser == null) {
                    break;
                }
                String avatar = currentUser.getAvatar();
                if (!isEmptyString(avatar)) {
                    ArrayList<String> paths = new ArrayList<>();
                    paths.add(avatar);
                    // Opens the photo pager on the single avatar URL at position 0, with saving
                    // allowed.
                    new com.awen.photo.photopick.controller.PhotoPagerConfig.Builder(getActivity()).setBigImageUrls(paths).setSavaImage(true).setPosition(0).build();
                }
                break;
        }
    }

    protected void initLoadListener() {
        swipeRecyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // Refresh only reloads the member after a one-second delay; onUserInfoLoaded then
                // requests page one, so the items refresh as part of that chain.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadUserInfo();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Before the first page has arrived there is nothing to page on: the
                        // load-more just ends. An empty first page has already stopped paging.
                        if (!hasLoaded && loadedItems.size() == 0) {
                            swipeRecyclerView.loadMoreComplete();
                        } else {
                            // Marks later replies as appended pages, so loadData asks for pageNum
                            // + 1.
                            hasLoaded = true;
                            loadData();
                        }
                    }
                }, 1000);
            }
        });
    }

    /**
     * Picks the page from hasLoaded: page one resets pageNum to 1; otherwise it asks for pageNum +
     * 1 without changing pageNum, which only moves when the reply arrives. Example: after page one
     * pageNum is 1, a load-more requests 2, and a reply with data then sets pageNum to 2.
     */
    public void loadData() {
        int page;
        if (hasLoaded) {
            page = pageNum + 1;
        } else {
            pageNum = 1;
            page = 1;
        }
        // Every request asks for the newest items of the three listed kinds.
        presenter.loadArticles("NEW", "DIARY,VIDEO,QUESTION", pageSize, page);
    }

    private void setupTabClicks() {
        // The index is captured per child: 0 opens the photo screen, 1 the share dialog, 2 the
        // coins screen, and 3 calls WebViewActivity.start with 4 and an empty string; children
        // past index 3 do nothing.
        for (int i = 0; i < tabGroup.getChildCount(); i++) {
            final int index = i;
            tabGroup.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (index) {
                        case 0:
                            MobclickAgent.onEvent(getActivity(), "personal_po");
                            startActivity(new Intent(getActivity(), MyPoPhotoActivity.class));
                            break;
                        case 1:
                            MobclickAgent.onEvent(getActivity(), "personal_invite");
                            // The share dialog is created on first use and reused afterwards.
                            if (shareDialog == null)
                                shareDialog = new ShareAppDialog(getActivity());
                            shareDialog.show();
                            break;
                        case 2:
                            MobclickAgent.onEvent(getActivity(), "personal_coins");
                            startActivity(new Intent(getActivity(), ZhierMoneyActivity.class));
                            break;
                        case 3:
                            MobclickAgent.onEvent(getActivity(), "personal_authentication");
                            WebViewActivity.start(getActivity(), 4, "");
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Reloads the member, and so page one, when the list is empty or PrefUtils still reports a
     * first run; the flag is cleared first, so later calls depend only on the list.
     */
    public void checkRefresh() {
        if (userTypes.size() == 0 || PrefUtils.isFirst()) {
            PrefUtils.setFirst(false);
            presenter.loadUserInfo();
        }
    }

    public void initRecyclerView() {
        swipeRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MineAdapter(getActivity(), userTypes);
        // Wrapping adds headerView as an extra row ahead of the adapter's items, which is why
        // notifications go to headerAdapter.
        headerAdapter = new com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper<>(adapter);
        headerAdapter.addHeaderView(headerView);
        swipeRecyclerView.setAdapter(headerAdapter);
        adapter.setItemClickListener(new MineAdapter.ItemClickListener() {
            @Override
            public void onArticleClick(int position, int articleId) {
                MobclickAgent.onEvent(getActivity(), "personal_published_delete");
                confirmDelete(position, articleId);
            }
        });
    }

    public void confirmDelete(final int position, final int articleId) {
        final TipsCenterDialog dialog = new TipsCenterDialog(getActivity());
        dialog.getMessageView().setText("确定删除该分享吗?");
        // The cancel view carries the confirm label, so onCancel is the branch that deletes and
        // onConfirm only closes the dialog.
        dialog.getCancelView().setText("确定");
        dialog.getCommitView().setText("取消");
        dialog.getCommitView().setTextColor(getResources().getColor(R.color.app_main_color));
        dialog.setListener(new TipsCenterDialog.OnTipsActionListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
                // Saved because onDeleteSuccess, not this callback, removes the row once the
                // presenter reports success.
                deletePosition = position;
                // The loading indicator is dismissed again in onDeleteSuccess or showError.
                showLoading("loading", false);
                presenter.deleteArticle(articleId);
            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChange(UserInfoChangedEvent event) {
        // Rebinds the header from the stored member rather than from the event.
        bindUserInfo();
        updateSignStatus();
    }

    /**
     * A check-in changes the sign state and the member's coins: the stored member is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignInfoUpdate(SignInfoUpdateEvent event) {
        updateSignStatus();
        presenter.loadUserInfo();
    }

    private void bindUserInfo() {
        // Reads the stored member, so a fresh reply must be saved to UserPrefs before this runs,
        // as onUserInfoLoaded does.
        currentUser = UserPrefs.getInstance().getUser();
        LogUtils.info("--user---" + currentUser.getNickname() + "--" + currentUser.getSex() + "---" + currentUser.getSignature() + "---" + currentUser.getAvatar());
        nameView.setText(currentUser.getNickname());
        noteView.setText(currentUser.getSignature());
        levelView.setText("LV." + currentUser.getLevel());
        fansView.setText(currentUser.getFans_num() + "粉丝/" + currentUser.getFollow_num() + "关注");
        String avatar = currentUser.getAvatar();
        LogUtils.debug("--avatar---" + avatar);
        // A non-empty URL loads the avatar and blurs it for the background; otherwise the default
        // image fills both.
        if (!isEmptyString(avatar)) {
            Glide.with(getActivity())
                    .load(avatar)
                    .asBitmap()
                    .placeholder(R.mipmap.head_img_default)
                    .into(avatarView);
            loadAvatarBitmap(DEFAULT_FLAG, avatar);
        } else {
            Glide.with(getActivity())
                    .load(R.mipmap.head_img_default)
                    .asBitmap()
                    .placeholder(R.mipmap.head_img_default)
                    .into(avatarView);
            loadAvatarBitmap(2, null);
        }

        String master = currentUser.getMaster();
        // The icon is only made visible here; other master values leave it as it was.
        if (master.equals("COMMON") || master.equals("OFFICIAL")) {
            intelligentIcon.setVisibility(View.VISIBLE);
        }

        String sex = currentUser.getSex();
        // Only "MALE" and "FAMALE" change the icon; any other value keeps the current background.
        if (sex.equals("MALE")) {
            sexIcon.setBackground(getResources().getDrawable(R.mipmap.icon_sex_boy));
        } else if (sex.equals("FAMALE")) {
            sexIcon.setBackground(getResources().getDrawable(R.mipmap.icon_sex_girl));
        }
    }

    public void loadAvatarBitmap(final int type, final String url) {
        // Decoding and blurring run off the calling thread; the result is passed through
        // avatarBitmap and applied to the view by imageHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (type == DEFAULT_FLAG) {
                    // Blurs the image at the URL, passing 10 to the blur helper, as the default
                    // branch below also does.
                    avatarBitmap = BitmapBlurUtils.loadBlurredBitmap(url, 10);
                } else {
                    //set default bitmap
                    Bitmap copyBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.head_img_default);
                    avatarBitmap = BitmapBlurUtils.scaleAndBlur(copyBmp, 10);
                }
                // Message 0 is the only code imageHandler acts on.
                imageHandler.sendEmptyMessage(0);
            }
        }).start();
    }

    /**
     * Created along with the fragment, so it runs on the looper of the thread that constructs it;
     * a null bitmap leaves the background unchanged, and returning false lets the handler's own
     * handleMessage run as well.
     */
    Handler imageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                if (avatarBitmap != null) {
                    bgImage.setImageBitmap(avatarBitmap);
                }
            }
            return false;
        }
    });

    public void updateSignStatus() {
        // When DateUtils.isSignOutdated is true the view shows the check-in label in the black
        // style; otherwise it shows the checked-in label in gray.
        if (DateUtils.isSignOutdated()) {
            signStatusView.setText("签到");
            signStatusView.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_black));
            signStatusView.setTextColor(getResources().getColor(R.color.white));
        } else {
            signStatusView.setText("已签到");
            signStatusView.setBackground(getResources().getDrawable(R.drawable.bg_stroke_gray));
            signStatusView.setTextColor(getResources().getColor(R.color.gray));
        }
    }

    @Override
    public void showError(int type, String message, int status) {
        dismissLoading();
        ToastUtils.showToast(getActivity(), message);
        // Every error dismisses loading and shows the message; only type 1 also stops the refresh
        // spinner.
        if (type == 1) {
            swipeRecyclerView.setRefreshing(false);
        }
    }

    @Override
    public void onUserInfoLoaded(Object o) {
        LogUtils.debug("----更新用户信息成功--------");
        // A null reply, or one whose text is empty, leaves everything unchanged.
        if (o != null && !isEmptyString(o.toString())) {
            Gson gson = new Gson();
            // Gson round trip: the reply object is written to JSON and read back as a UserBean.
            UserBean user = gson.fromJson(gson.toJson(o),
                    new TypeToken<UserBean>() {
                    }.getType());
            // The stored member's token is copied onto the new bean before saving, so saving the
            // reply keeps it.
            user.setToken(UserPrefs.getInstance().getUser().getToken());
            UserPrefs.getInstance().saveUser(user);
            bindUserInfo();
            // Reset so that loadData requests page one and its reply replaces the list.
            hasLoaded = false;
            loadData();
        }
    }

    /**
     * Items of the last reply; read by the load-more check and by finishLoadMore.
     */
    private ArrayList<UserTypeBean> loadedItems = new ArrayList<>();

    @Override
    public void onTypesLoaded(Object o) {
        if (o != null && !isEmptyString(o.toString())) {
            noDataView.setVisibility(View.GONE);
            loadedItems = ModelConverter.convertToUserTypeList(o, UserTypeBean.class);
            // pageNum moves only on a later-page reply with data; page one keeps it at 1.
            if (hasLoaded) {
                pageNum++;
            }
            LogUtils.debug("--size---" + loadedItems.size() + "--" + (loadedItems.isEmpty() ? "" : loadedItems.get(0).getArticle_id()));
        } else {
            loadedItems.clear();
        }
        // finishLoadMore must run before addAll because on page one it clears userTypes; in the
        // other order the page just added would be wiped.
        finishLoadMore();
        userTypes.addAll(loadedItems);
        headerAdapter.notifyDataSetChanged();
        // An empty page one shows the empty view inside the header and stops paging with no text.
        if (!hasLoaded && loadedItems.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
            swipeRecyclerView.onNoMore("");
            swipeRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onDeleteSuccess() {
        dismissLoading();
        ToastUtils.showCustomToast(getActivity(), "删除成功");
        // Removes the row at the position saved in confirmDelete.
        adapter.removeItem(deletePosition);
        headerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onShareCallbackSuccess() {
    }

    /**
     * Page one clears the old list, stops the refresh spinner and ends paging when fewer than
     * pageSize items came back; a later page ends paging on a short reply and otherwise just ends
     * the load-more. Example: with pageSize 5, a later reply of 3 items calls onNoMore, while one
     * of 5 calls loadMoreComplete.
     */
    private void finishLoadMore() {
        if (!hasLoaded) {
            userTypes.clear();
            if (loadedItems.size() == 0 || loadedItems.size() < pageSize) {
                swipeRecyclerView.onNoMore(getResources().getString(R.string.no_more_tips));
            }
            swipeRecyclerView.refreshComplete();
        } else {
            if (loadedItems.size() < pageSize) {
                swipeRecyclerView.onNoMore(getResources().getString(R.string.no_more_tips));
            } else {
                swipeRecyclerView.loadMoreComplete();
            }
        }
    }

    @Override
    protected void lazyLoad() {
        LogUtils.debug("------MineFragment------");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the view binding and the EventBus registration made in onCreateView.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
