/*
 * Abstract base fragment. It reports page start and end to analytics under its class name, and
 * turns visibility hints into onVisible or onInvisible calls, with lazyLoad run on each visible
 * hint. It also offers a reusable loading dialog and a title bar built on the host activity's
 * window. needsRefresh and initialized are plain flags that only subclasses set and read.
 */
package com.dorsaren.zhier.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.view.TopBar;
import com.dorsaren.zhier.view.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment {

    public boolean needsRefresh = false;

    private TopBar titleBar;
    private LoadingDialog loadingDialog;

    public boolean initialized;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The class name is the page name, so the onPageStart here matches the onPageEnd in
        // onPause.
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive the fragment.
        dismissLoading();
        super.onDestroy();
    }

    public void setClickListeners(View.OnClickListener onClickListener, View... views) {
        for (View view : views) {
            view.setOnClickListener(onClickListener);
        }
    }

    protected void showLoading(String loadingText, boolean cancelAble) {
        if (loadingDialog == null) {
            // getContext is null when the fragment is not attached, so this must only be called
            // while it is attached.
            loadingDialog = new LoadingDialog(getContext());
        }
        // Here the text is set before the dialog is shown.
        if (loadingDialog.getMessageView() != null) {
            loadingDialog.getMessageView().setText(loadingText);
        }
        loadingDialog.setCancelable(cancelAble);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void showLoadingRes(int strId, boolean cancelAble) {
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
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog.cancel();
        }
    }

    public TopBar getTitleBar() {
        if (titleBar == null) {
            // Needs an attached host activity; getActivity is null otherwise.
            titleBar = new TopBar(getActivity().getWindow().getDecorView());
        }
        return titleBar;
    }

    /**
     * 当前Fragment是否可见
     */
    protected boolean userVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every visible hint calls lazyLoad again, and hints can arrive before onCreateView, so
        // repeated loads and missing views are for subclasses to handle.
        if (getUserVisibleHint()) {
            userVisible = true;
            onVisible();
        } else {
            userVisible = false;
            onInvisible();
        }
    }

    /**
     * 不可见
     */
    protected void onInvisible() {
    }

    /**
     * 可见
     */
    protected void onVisible() {
        LogUtils.info("---onVisible----");
        lazyLoad();
    }

    /**
     * 懒加载
     */
    protected abstract void lazyLoad();

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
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
