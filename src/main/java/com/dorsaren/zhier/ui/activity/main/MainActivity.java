/*
 * Hosts the bottom-tab home screen. Four fragments share one container, and switchTab shows the
 * one for an index (0, 1, 3 or 4), updates the tab highlight and status bar, and refreshes that
 * tab's data. Index 2 is the centre publish button, which opens a dialog instead of a tab. Tabs 3
 * and 4 and the publish button need a logged-in user; without one, LoginActivity opens. The static
 * AppConstants.lastTabIndex remembers the previous tab so that repeat taps can refresh or skip
 * work. The presenter answers through the MainView callbacks, and an EventBus subscription sends
 * the user back to login.
 */
package com.dorsaren.zhier.ui.activity.main;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.base.AppManager;
import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.event.IntHolder;
import com.dorsaren.zhier.model.AppMsgBean;
import com.dorsaren.zhier.model.RecommendUserBean;
import com.dorsaren.zhier.mvp.BaseMvpActivity;
import com.dorsaren.zhier.ui.activity.login.LoginActivity;
import com.dorsaren.zhier.ui.activity.pageMain.MainFragment;
import com.dorsaren.zhier.ui.activity.pageMessage.MessageFragment;
import com.dorsaren.zhier.ui.activity.pageMine.MineFragment;
import com.dorsaren.zhier.ui.activity.pageZhier.ZhierFragment;
import com.dorsaren.zhier.utils.AppConstants;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.ToastUtils;
import com.dorsaren.zhier.utils.VersionUtils;
import com.dorsaren.zhier.view.AppUpdateDialog;
import com.dorsaren.zhier.view.PublishDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */
public class MainActivity extends BaseMvpActivity<MainContract.MainPresenter> implements View.OnClickListener, MainContract.MainView {

    /**
     * Injected in initListener and handed to setPresenter. initParams calls checkAppVersion on it,
     * so it relies on initListener having run first.
     */
    @Inject
    MainContract.MainPresenter presenter;
    @Bind(R.id.rg_tab)
    RadioGroup rg_tab;
    @Bind(R.id.fg_layout)
    FrameLayout frameLayout;
    @Bind(R.id.lly_main_bar)
    LinearLayout lly_main_bar;
    @Bind(R.id.lly_zhier_bar)
    LinearLayout lly_zhier_bar;
    @Bind(R.id.lly_find_bar)
    LinearLayout lly_find_bar;
    @Bind(R.id.lly_mine_bar)
    LinearLayout lly_mine_bar;
    @Bind(R.id.iv_publish)
    ImageView iv_publish;


    private PublishDialog newDialog;
    /**
     * Recreated on every switchTab after the previous instance is destroyed, and destroyed again
     * in onDestroy.
     */
    public ImmersionBar statusBar;
    /**
     * Public so that switchTab and onActivityResult can drive each fragment directly. Filled by
     * initFragments.
     */
    public MainFragment mainFragment;
    public MessageFragment messageFragment;
    public MineFragment mineFragment;
    public ZhierFragment zhierFragment;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initListener() {
        getActivityComponent().inject(this);
        setPresenter(presenter);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy. This registration is what lets
        // onCodeHandle receive IntHolder events.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initParams() {
        setSwipeBackDisabled(true);
        initFragments();
        // A new MainActivity has no tab selected yet; an index left by an earlier one would take this for a re-tap.
        AppConstants.lastTabIndex = -1;
        switchTab(0, false);


        // The channel from the UMENG_CHANNEL manifest metadata and the installed version code go
        // to the version check. The answer arrives in onAppVersionLoaded.
        String channelId = VersionUtils.getMetaDataString(getBaseContext(), "UMENG_CHANNEL");
        LogUtils.debug("-----channel-----" + channelId);
        presenter.checkAppVersion(VersionUtils.getVersionCodeInt(this) + "", channelId);
    }

    @Override
    protected void initData() {
        setClickListeners(this, lly_main_bar, lly_zhier_bar, lly_find_bar, lly_mine_bar, iv_publish);
    }

    private void initFragments() {
        // Fragments found by tag were already restored by the fragment manager, so they are reused
        // and only missing ones are added, which keeps duplicates out of fg_layout. Each tag must
        // be spelled the same in the lookup and in add, including meaasgeFragment.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (getSupportFragmentManager().findFragmentByTag("mainFragment") != null) {
            mainFragment = (MainFragment) getSupportFragmentManager().findFragmentByTag("mainFragment");
        } else {
            mainFragment = new MainFragment();
            transaction.add(R.id.fg_layout, mainFragment, "mainFragment");
        }

        if (getSupportFragmentManager().findFragmentByTag("zhierFragment") != null) {
            zhierFragment = (ZhierFragment) getSupportFragmentManager().findFragmentByTag("zhierFragment");
        } else {
            zhierFragment = new ZhierFragment();
            transaction.add(R.id.fg_layout, zhierFragment, "zhierFragment");
        }

        if (getSupportFragmentManager().findFragmentByTag("meaasgeFragment") != null) {
            messageFragment = (MessageFragment) getSupportFragmentManager().findFragmentByTag("meaasgeFragment");
        } else {
            messageFragment = new MessageFragment();
            transaction.add(R.id.fg_layout, messageFragment, "meaasgeFragment");
        }


        if (getSupportFragmentManager().findFragmentByTag("mineFragment") != null) {
            mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag("mineFragment");
        } else {
            mineFragment = new MineFragment();
            transaction.add(R.id.fg_layout, mineFragment, "mineFragment");
        }
        // All four fragments start hidden; switchTab(0) in initParams then shows the first.
        transaction.hide(mainFragment);
        transaction.hide(zhierFragment);
        transaction.hide(messageFragment);
        transaction.hide(mineFragment);

        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows exactly one fragment for index 0, 1, 3 or 4 and hides the rest. Any other index, such
     * as 2, hides all four.
     */
    private void showFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (index == 0) {
            transaction.show(mainFragment);
        } else {
            transaction.hide(mainFragment);
        }

        if (index == 1) {
            transaction.show(zhierFragment);
        } else {
            transaction.hide(zhierFragment);
        }

        if (index == 3) {
            transaction.show(messageFragment);
        } else {
            transaction.hide(messageFragment);
        }

        if (index == 4) {
            transaction.show(mineFragment);
        } else {
            transaction.hide(mineFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // Each case logs an analytics event before switching. When no user is logged in, tabs 3
        // and 4 and the publish button open LoginActivity instead, and the current tab stays as it
        // is.
        switch (v.getId()) {
            case R.id.lly_main_bar:
                MobclickAgent.onEvent(this, "tab_1");
                switchTab(0, false);
                break;
            case R.id.lly_zhier_bar://智儿
                MobclickAgent.onEvent(this, "tab_2");
                switchTab(1, false);
                break;
            case R.id.lly_find_bar:
                if (!UserPrefs.getInstance().isLoggedIn()) {
                    startActivity(LoginActivity.newIntent(this));
                } else {
                    MobclickAgent.onEvent(this, "tab_4");
                    switchTab(3, false);
                }
                break;
            case R.id.lly_mine_bar:
                if (!UserPrefs.getInstance().isLoggedIn()) {
                    startActivity(LoginActivity.newIntent(this));
                } else {
                    MobclickAgent.onEvent(this, "tab_5");
                    switchTab(4, false);
                }
                break;
            case R.id.iv_publish:
                if (!UserPrefs.getInstance().isLoggedIn()) {
                    // 如果没有登录，先进入登陆页面
                    startActivity(LoginActivity.newIntent(this));
                } else {
                    MobclickAgent.onEvent(this, "tab_3");
                    showPublishDialog();
                }
                break;
        }
    }

    /**
     * The dialog is built on first use, and later taps show the same instance.
     */
    private void showPublishDialog() {
        if (newDialog == null) {
            newDialog = new PublishDialog(MainActivity.this, 0);
        }
        newDialog.show();
    }

    public void switchTab(int currentIndex, boolean isPubSuccess) {
        // The previous ImmersionBar is destroyed before a new one is bound, so the activity holds
        // only one instance at a time.
        if (statusBar != null) {
            statusBar.destroy();  //移除之前的
            statusBar = null;
        }
        statusBar = ImmersionBar.with(MainActivity.this);
        showFragment(currentIndex);
        updateTabState(currentIndex);

        // Re-tapping the home tab refreshes its current page. With lastTabIndex 0 and currentIndex
        // 0, refreshCurrentPage runs; coming from tab 1, it does not.
        if (AppConstants.lastTabIndex == currentIndex && currentIndex == 0) {
            mainFragment.refreshCurrentPage();
        }

        // On a repeat tap of tab 3, the status bar setup, the message reload and the lastTabIndex
        // update are all skipped. The fragment is still shown and the tab highlighted above.
        if (!(AppConstants.lastTabIndex == currentIndex && currentIndex == 3)) {//点击底部消息tab不作上一次选中状态更新
            AppConstants.lastTabIndex = currentIndex;
            switch (currentIndex) {//更新状态栏
                case 0:
                    statusBar.statusBarColorInt(getResources().getColor(R.color.app_main_color)).fitsSystemWindows(true).init();
                    break;
                case 1:
                    statusBar.statusBarDarkFont(false).fitsSystemWindows(false).init();
                    // Logged-in users get the recommendation panel and a request for 10 MASTER
                    // users, answered in onRecommendUsersLoaded. Everyone else sees the login
                    // prompt.
                    if (UserPrefs.getInstance().isLoggedIn()) {
                        zhierFragment.lly_view_login.setVisibility(View.GONE);
                        zhierFragment.lly_recommend_intelligent.setVisibility(View.VISIBLE);
                        zhierFragment.tv_look_more.setVisibility(View.VISIBLE);
                        presenter.loadRecommendUsers("MASTER", 10);
                    } else {
                        zhierFragment.lly_view_login.setVisibility(View.VISIBLE);
                        zhierFragment.lly_recommend_intelligent.setVisibility(View.GONE);
                        zhierFragment.tv_look_more.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 3:
                    statusBar.statusBarColorInt(getResources().getColor(R.color.app_main_color)).fitsSystemWindows(true).init();
                    messageFragment.requestUserInfo();
                    break;
                case 4:
                    statusBar.statusBarDarkFont(false).fitsSystemWindows(false).init();

                    mineFragment.updateSignStatus();
                    // After a publish (request 1 in onActivityResult), the user info is reloaded.
                    // Otherwise the fragment decides for itself through checkRefresh.
                    if (isPubSuccess) {
                        mineFragment.presenter.loadUserInfo();
                    } else {
                        mineFragment.checkRefresh();
                    }
                    break;
            }
        }
    }


    //切换Tab按钮状态
    private void updateTabState(int i) {
        // Walks children 0 to 4 of rg_tab, each of which must be a LinearLayout whose child 1 is a
        // TextView. The selected index gets app_main_color and the others get back_gray_bottom.
        for (int j = 0; j < 5; j++) {
            if (i == j) {
                rg_tab.getChildAt(j).setSelected(true);
                ((TextView) ((LinearLayout) rg_tab.getChildAt(j)).getChildAt(1)).setTextColor(getResources().getColor
                        (R.color.app_main_color));
            } else {
                rg_tab.getChildAt(j).setSelected(false);
                ((TextView) ((LinearLayout) rg_tab.getChildAt(j)).getChildAt(1)).setTextColor(getResources().getColor
                        (R.color.back_gray_bottom));
            }
        }
    }

    @Override
    public void showError(int type, String msg, int code) {
        LogUtils.debug("---onFail-----");
        hideLoading();
    }

    @Override
    public void onAppVersionLoaded(Object data) {
        hideLoading();
        // data arrives as an untyped object, so it is written back to JSON and read again as
        // AppMsgBean.
        if (data != null && !isEmptyString(data.toString())) {
            Gson gson = new Gson();
            final AppMsgBean bean = gson.fromJson(gson.toJson(data),
                    new TypeToken<AppMsgBean>() {
                    }.getType());
            if (bean != null) {
                int version = bean.getVersion();
                int isForceUpgrade = bean.getForce();
                // The dialog appears only when the server's version code is higher than the
                // installed one, for example 12 against 11; an equal or lower version shows
                // nothing. The force flag is passed through to AppUpdateDialog.
                if (version > VersionUtils.getVersionCodeInt(this)) {
                    AppUpdateDialog appUpdateDialog = new AppUpdateDialog(this, bean.getUrl(), isForceUpgrade, bean.getDesc());
                    appUpdateDialog.showUpdate();
                }
            }

        }
    }


    @Override
    public void onBlankResult(Object data) {

    }

    @Override
    public void onRecommendUsersLoaded(Object data) {
        hideLoading();
        // Same JSON round trip as the version check, here into a list of RecommendUserBean for the
        // Zhier tab.
        if (data != null && !isEmptyString(data.toString())) {
            Gson gson = new Gson();
            List<RecommendUserBean> list = gson.fromJson(gson.toJson(data),
                    new TypeToken<ArrayList<RecommendUserBean>>() {
                    }.getType());
            zhierFragment.bindRecommendUsers(list);
        }

    }

    /*
    * 被踢下来,重新登录
    * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeHandle(IntHolder event) {
        LogUtils.debug("------Token失效----------");
        // Only the value 21005 is acted on. The stored user is cleared, every activity tracked by
        // AppManager is finished, and LoginActivity starts with isAgainLog set to true.
        if (event.getValue() == 21005) {
            ToastUtils.showToast(this, "您的账号在其他设备登录了，如非本人操作，请立即修改密码");
            UserPrefs.getInstance().clearUser();
            AppManager.getInstance().finishAll();//杀死其他界面
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isAgainLog",true);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, and request codes outside 1 to 4, change nothing here.
        if (resultCode == RESULT_OK) {
            LogUtils.debug("---requestCode--" + requestCode);
            switch (requestCode) {
                //发布
                case 1:
                    LogUtils.debug("------发布成功----------");
                    // Passing true makes switchTab reload the user info in the mine tab instead of
                    // calling checkRefresh.
                    switchTab(4, true);
                    break;
                //退出
                case 2:
                    LogUtils.debug("------退出成功----------");
                    switchTab(0, false);
                    // Also returns the home fragment's pager to its first page.
                    mainFragment.viewPager.setCurrentItem(0);
                    break;
                //智儿登录成功回调
                case 3:
                    // Repeats the logged-in branch of switchTab case 1, so the Zhier tab shows
                    // recommendations right after a login started from it.
                    zhierFragment.lly_view_login.setVisibility(View.GONE);
                    zhierFragment.lly_recommend_intelligent.setVisibility(View.VISIBLE);
                    zhierFragment.tv_look_more.setVisibility(View.VISIBLE);
                    presenter.loadRecommendUsers("MASTER", 10);
                    break;
                case 4:
                    mainFragment.refreshCurrentPage();
                    break;
            }

        }

        // super is called for every result, whether or not it matched a case above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back opens the home screen. The key event is consumed here and not passed on to
                // super.
                Intent home = new Intent("android.intent.action.MAIN");
                home.addCategory("android.intent.category.HOME");
                if (home != null) {
                    startActivity(home);
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initListener; without unregistering, EventBus would keep
        // a reference to this destroyed activity.
        if (statusBar != null) {
            statusBar.destroy();
            statusBar = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
