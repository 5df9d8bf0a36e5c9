/*
 * Shows the current-version screen. After injection and view binding, a tap on the new-version
 * text shows a loading indicator and asks the presenter to check for an update, passing the
 * installed version code and an empty channel. The presenter answers through onSuccess or
 * showError, and both hide the indicator. Only the error path tells the user anything, through a
 * toast.
 */
package com.dorsaren.zhier.ui.activity.userinfo.upateApp;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.mvp.BaseMvpActivity;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.ToastUtils;
import com.dorsaren.zhier.utils.VersionUtils;
import com.dorsaren.zhier.view.TopBar;

import javax.inject.Inject;

public class UpateAppActivity extends BaseMvpActivity<UpateAppContract.Presenter> implements View.OnClickListener,UpateAppContract.View{
    @Inject
    UpateAppContract.Presenter presenter;
    @Bind(R.id.tv_new_version)
    TextView tv_new_version;
    @Bind(R.id.tv_upate_content)
    TextView tv_upate_content;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_upate_app);
    }

    @Override
    protected void initListener() {
        // Injection must come before setPresenter, otherwise presenter is still null when it is
        // handed over.
        createComponent().inject(this);
        setPresenter(presenter);
        ButterKnife.bind(this);

    }

    @Override
    protected void initParams() {
        TopBar topBar = getTitleBar();
        if(topBar != null){
            topBar.setTitle("当前版本");
        }
        // Relies on tv_new_version already being bound by ButterKnife.bind in initListener.
        setClickListeners(this, tv_new_version);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_new_version:
                showLoadingDefault("loading");
                // The version code is sent as a decimal string, so 12 becomes "12", and the
                // channel is left empty.
                presenter.checkUpdate(""+VersionUtils.getVersionCodeInt(this),"");
                break;
        }
    }

    @Override
    public void showError(int what, String msg, int code) {
        LogUtils.debug("---onFail-----");
        hideLoading();
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onSuccess(Object result) {
        hideLoading();
    }
}
