/*
 * Invitation screen built on the base MVP activity. Its init hooks set the layout, inject the
 * presenter and pass it to the base class, bind views and set the title. Its view callbacks hide
 * the loading indicator and toast any error message.
 */
package com.dorsaren.zhier.ui.activity.userinfo.invite;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.mvp.BaseMvpActivity;
import com.dorsaren.zhier.utils.ToastUtils;

import javax.inject.Inject;

/**
 * 我的邀请
 */
public class InviteActivity extends BaseMvpActivity<InviteContract.InviteContractPresenter> implements View.OnClickListener, InviteContract.InviteContractView {
    /**
     * Stays null until createComponent().inject(this) runs in initListener.
     */
    @Inject
    InviteContract.InviteContractPresenter presenter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_invite);
    }


    @Override
    protected void initListener() {
        // Injection comes first so that setPresenter gets the injected presenter.
        createComponent().inject(this);
        setPresenter(presenter);
        ButterKnife.bind(this);

    }

    @Override
    protected void initParams() {
        getTitleBar().setTitle("我的邀请");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }

    }
    @Override
    public void showError(int errorType, String msg, int code) {
        // 隐藏请求状态的loading
        hideLoading();

        // The error type and code are not used; only the message is shown.
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showSuccess() {
        // 隐藏请求状态的loading
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
