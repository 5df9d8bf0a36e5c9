/*
 * Abstract base for FragmentActivity screens. It has the same init hook order, swipe-to-close,
 * analytics, title bar, loading dialog and keyboard helpers as BaseAppCompatActivity. Unlike that
 * class, it does not register with the app's activity list or with ExitHelper and has no touch
 * throttle, so its exitApp finishes the observing screens but not itself. It declares
 * View.OnClickListener and leaves onClick to subclasses, which can pass this to setClickListeners.
 */
package com.dorsaren.zhier.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.dorsaren.zhier.view.TopBar;
import com.dorsaren.zhier.view.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("ResourceAsColor")
public abstract class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Read in onCreate, onPostCreate and onDestroy; set it in an init hook, which runs before
     * initSwipeBack, and leave it unchanged afterwards.
     */
    public boolean noSwipeBack;
    public boolean statusBarHidden;
    private TopBar titleBar;
    private LoadingDialog loadingDialog;
    private com.gyf.barlibrary.ImmersionBar immersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hooks run before the swipe helper is set up, so a noSwipeBack chosen in them
        // applies.
        initCommon();
        initSwipeBack();
    }

    /**
     * 修改状态栏颜色
     */
    public void initImmersionBar() {
        if (!this.isStatusBarHidden()) {
            immersionBar = com.gyf.barlibrary.ImmersionBar.with(this);
            immersionBar.init();
            immersionBar.fitsSystemWindows(true).statusBarColorInt(Color.WHITE).statusBarDarkFont(true, 0.2f).init();
        }
    }

    private void initSwipeBack() {
        if (!this.isNoSwipeBack()) {
            com.jude.swipbackhelper.SwipeBackHelper.onCreate(this);
            // Nothing happens when a swipe closes the page; the keyboard is not hidden here.
            com.jude.swipbackhelper.SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(true).setSwipeEdge(50).setSwipeEdgePercent(0.1f).setSwipeSensitivity(0.5f).setSwipeRelateEnable(false).setSwipeRelateOffset(100).addListener(new com.jude.swipbackhelper.SwipeListener() {
                @Override
                public void onScroll(float fractionAnchor, int fractionScreen) {
                }

                @Override
                public void onEdgeTouch() {

                }

                @Override
                public void onScrollToClose() {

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
        if (!isNoSwipeBack()) {
            // Pairs with the SwipeBackHelper.onCreate call, guarded by the same flag.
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
            // Each id must be in the current layout, or findViewById returns null and this throws.
            findViewById(id).setOnClickListener(onClickListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Binds only if getTitleBar has already created the bar.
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
        // Here super.onDestroy runs before the dialog is dismissed and the helpers are released.
        super.onDestroy();
        dismissLoading();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        if (!isNoSwipeBack()) {
            com.jude.swipbackhelper.SwipeBackHelper.onDestroy(this);
        }
    }

    public void exitApp() {
        // Notifies the observing BaseAppCompatActivity screens; this screen is not one of them.
        AppManager.getInstance().getController().dismissAll();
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
                public void onClick(View v)

                {
                    hideKeyboard();
                    finish();
                }
            });
        }
    }

    protected void showLoading(String loadingText, boolean cancelAble) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (loadingDialog.getMessageView() != null) {
            loadingDialog.getMessageView().setText(loadingText);
        }
        loadingDialog.setCancelable(cancelAble);
        // Shown only when hidden, so repeated calls just update the text and whether it can be
        // cancelled.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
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

    protected void dismissLoading() {
        // Unlike hideLoading in BaseAppCompatActivity, this also dismisses while the screen is
        // finishing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog.cancel();
        }
    }

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initParams();

    protected abstract void initData();


    public boolean isNoSwipeBack() {
        return noSwipeBack;
    }

    public void setNoSwipeBack(boolean noSwipeBack) {
        this.noSwipeBack = noSwipeBack;
    }

    public boolean isStatusBarHidden() {
        return statusBarHidden;
    }

    public void setStatusBarHidden(boolean statusBarHidden) {
        this.statusBarHidden = statusBarHidden;
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the soft input mode is not STATE_HIDDEN and a focused view
        // supplies a window token.
        if (this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN &&
                this.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public boolean isEmptyString(String orderStr) {
        // True for null, for "" and for the literal text "null".
        if (TextUtils.isEmpty(orderStr) || orderStr.equals("null")) {
            return true;
        } else {
            return false;
        }
    }


}
