/*
 * Abstract base for screens that share app-wide behaviour. onCreate registers the screen with the
 * exit controller and the app's activity list, calls the four init hooks in the order view,
 * listener, params, data, and then turns on swipe-to-close unless it is disabled. onResume reports
 * to analytics and binds the title bar's back button; onDestroy closes the loading dialog,
 * unregisters the screen and releases the status bar and swipe helpers. exitApp notifies the
 * shared ExitHelper, whose observers finish themselves in onChanged, and isFastClick throttles
 * touch-downs across all screens.
 */
package com.dorsaren.zhier.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.dorsaren.zhier.view.TopBar;
import com.dorsaren.zhier.view.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseAppCompatActivity extends AppCompatActivity implements Observer {
    /**
     * Read in onCreate, onPostCreate and onDestroy. The init hooks run before initSwipeBack, so
     * setting it inside them takes effect; changing it later would make the helper's setup and
     * teardown calls no longer match.
     */
    public boolean swipeBackDisabled;
    public boolean statusBarHidden;
    private TopBar titleBar;
    /**
     * Created on the first showLoading and reused after that.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set only by initImmersionBar and released in onDestroy.
     */
    private com.gyf.barlibrary.ImmersionBar immersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here; removed in the overridden finish and in onDestroy.
        AppManager.getInstance().getController().addObserver(this);
        AppManager.getInstance().addActivity(this);
        // The hooks run before the swipe helper is set up, so choices a subclass makes in them
        // apply.
        initCommon();
        initSwipeBack();
    }

    /**
     * 修改状态栏颜色
     */
    public void initImmersionBar() {
        // Called by subclasses; it has no effect when statusBarHidden is true.
        if (!this.isStatusBarHidden()) {
            immersionBar = com.gyf.barlibrary.ImmersionBar.with(this);
            immersionBar.init();
            immersionBar.fitsSystemWindows(true).statusBarColorInt(Color.WHITE).statusBarDarkFont(true, 0.2f).init();
        }
    }

    private void initSwipeBack() {
        if (!this.isSwipeBackDisabled()) {
            com.jude.swipbackhelper.SwipeBackHelper.onCreate(this);
            com.jude.swipbackhelper.SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(true).setSwipeEdge(50).setSwipeEdgePercent(0.1f).setSwipeSensitivity(0.5f).setSwipeRelateEnable(false).setSwipeRelateOffset(100).addListener(new com.jude.swipbackhelper.SwipeListener() {
                @Override
                public void onScroll(float fractionAnchor, int fractionScreen) {
                }

                @Override
                public void onEdgeTouch() {

                }

                @Override
                public void onScrollToClose() {
                    // Hides the keyboard when a swipe closes the page, so it does not stay open
                    // after the page is gone.
                    hideKeyboard();
                }
            });

        }
    }

    private void initCommon() {
        initView();
        initListener();
        initParams();
        initData();

    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!isSwipeBackDisabled()) {
            // The helper needs both an onCreate and an onPostCreate call, guarded by the same
            // flag.
            com.jude.swipbackhelper.SwipeBackHelper.onPostCreate(this);
        }
    }


    public void setClickListeners(View.OnClickListener onClickListener, View... views) {
        for (View view : views) {
            view.setOnClickListener(onClickListener);
        }
    }

    public void setClickListenersById(View.OnClickListener onClickListener, int... viewIds) {
        for (int id : viewIds) {
            // Each id must be in the current layout; otherwise findViewById returns null and this
            // call throws.
            findViewById(id).setOnClickListener(onClickListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Binds only a bar already made by getTitleBar, so a subclass gets back handling by
        // calling getTitleBar before its first resume.
        bindTitleBarBack();

    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window is not left attached to a
        // destroyed screen.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        AppManager.getInstance().getController().removeObserver(this);
        // A closed screen leaves the app's list; one being recreated is not finished.
        if (isFinishing()) {
            AppManager.getInstance().removeActivity(this);
        }
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        super.onDestroy();
        if (!isSwipeBackDisabled()) {
            com.jude.swipbackhelper.SwipeBackHelper.onDestroy(this);
        }
    }

    public void exitApp() {
        // Every registered screen, this one included, finishes itself through onChanged.
        AppManager.getInstance().getController().dismissAll();
    }

    @Override
    public void onChanged(Observable o) {
        // super.finish skips the overridden finish, so the observer is not removed while it is
        // being notified; onDestroy removes it later.
        super.finish();
    }

    @Override
    public void finish() {
        // Unregisters first, so a screen that is closing no longer reacts to exitApp.
        AppManager.getInstance().getController().removeObserver(this);
        super.finish();
    }

    public TopBar getTitleBar() {
        if (titleBar == null) {
            titleBar = new TopBar(getWindow().getDecorView());
        }
        return titleBar;
    }

    private void bindTitleBarBack() {
        if (titleBar != null && titleBar.getBackView() != null) {
            titleBar.getBackView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    // Goes through the overridden finish, which unregisters from the exit
                    // controller.
                    finish();
                }
            });
        }
    }

    protected void showLoading(String loadingText, boolean cancelAble) {

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setCancelable(cancelAble);
        // Shown only when hidden, so repeated calls just update the text and whether it can be
        // cancelled.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        if (loadingDialog.getMessageView() != null) {
            loadingDialog.getMessageView().setText(loadingText);
        }
    }

    protected void showLoadingRes(int strId, boolean cancelAble) {
        // -1 means there is no string, and then nothing is shown.
        if (strId != -1) {
            showLoading(getResources().getString(strId), cancelAble);
        }
    }

    protected void showLoadingDefault(String loadingText) {
        showLoading(loadingText, true);
    }

    protected void showLoadingResDefault(int strId) {
        if (strId != -1) {
            showLoadingRes(strId, true);
        }
    }

    protected void hideLoading() {
        // Skipped while the screen is finishing; onDestroy dismisses the dialog then.
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
            loadingDialog.cancel();
        }
    }

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initParams();

    protected abstract void initData();

    public boolean isSwipeBackDisabled() {
        return swipeBackDisabled;
    }

    public void setSwipeBackDisabled(boolean swipeBackDisabled) {
        this.swipeBackDisabled = swipeBackDisabled;
    }

    public boolean isStatusBarHidden() {
        return statusBarHidden;
    }

    public void setStatusBarHidden(boolean statusBarHidden) {
        this.statusBarHidden = statusBarHidden;
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the soft input mode is not STATE_HIDDEN and some view has
        // focus, since that view's window token is needed.
        if (this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN &&
                this.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    public void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public boolean isEmptyString(String orderStr) {
        // True for null, for "" and for the literal text "null".
        if (TextUtils.isEmpty(orderStr) || orderStr.equals("null") || orderStr.equals("")) {
            return true;
        } else {
            return false;
        }
    }

    //全局点击过快控制
    private static long lastClickTime;//上次点击的时间

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A down within 800 ms of the last accepted one is consumed here and never reaches the
            // views.
            if (isFastClick()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * @return 时间差(ms)是否在指定范围内
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();// 当前系统时间
        // Example: a down at 1000 ms is accepted and stored. A down at 1500 gives 500, is
        // swallowed, and the stored time stays 1000. A down at 1900 gives 900 and is accepted. The
        // time is static, so it is shared by all screens; a gap of 0 or less counts as accepted.
        long timeInterval = currentTime - lastClickTime;// 两次点击时间差
        if (0 < timeInterval && timeInterval < 800) {// 当两次点击时间在一定范围内
            return true;// 属于快速点击
        }
        lastClickTime = currentTime;// 更新上次点击时间
        return false;

    }

}
