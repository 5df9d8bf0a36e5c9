/*
 * Screen wired to the trial presenter through Dagger and ButterKnife; it sets its title and reacts
 * to presenter callbacks by hiding the loading state, toasting the message when an error arrives.
 */
package com.dorsaren.zhier.ui.activity.userinfo.myTry;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.mvp.BaseMvpActivity;
import com.dorsaren.zhier.utils.ToastUtils;
import com.dorsaren.zhier.view.TopBar;

import javax.inject.Inject;

public class MyTryActivity extends BaseMvpActivity<MyTryContract.MyTryContractPresenter> implements View.OnClickListener, MyTryContract.MyTryContractView {
    @Inject
    MyTryContract.MyTryContractPresenter presenter;

    @Override
    protected void initView() {
        this.setContentView(R.layout.activity_my_try);
    }

    @Override
    protected void initListener() {
        // Injection must come before setPresenter, since the presenter field is null until the
        // component fills it.
        this.createComponent().inject(this);
        this.setPresenter(this.presenter);
        ButterKnife.bind(this);
    }

    @Override
    protected void initParams() {
        TopBar topBar = this.getTitleBar();
        // getTitleBar may return null, in which case the title is simply not set.
        if (topBar != null) {
            topBar.setTitle("我的试用");
        }

    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
        }
    }

    @Override
    public void showError(int errorType, String msg, int code) {
        this.hideLoading();
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onTrySuccess() {
        this.hideLoading();
    }

    @Override
    protected void onDestroy() {
        // Bound views are released before the base class runs its own teardown.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
