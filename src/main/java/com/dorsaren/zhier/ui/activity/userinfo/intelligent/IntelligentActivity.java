/*
 * Expert-application screen built on the base MVP activity. Its init hooks set the layout, inject
 * the presenter and hand it to the base class, bind the submit view and set the title. Its view
 * callbacks hide the loading indicator and also show any error message as a toast.
 */
package com.dorsaren.zhier.ui.activity.userinfo.intelligent;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.mvp.BaseMvpActivity;
import com.dorsaren.zhier.utils.ToastUtils;

import javax.inject.Inject;

/**
 * 申请达人
 */
public class IntelligentActivity extends BaseMvpActivity<IntelligentContract.IntelligentContractPresenter> implements View.OnClickListener, IntelligentContract.IntelligentContractView {


    @Bind(R.id.tv_commit)
    TextView tv_commit;

    @Inject
    IntelligentContract.IntelligentContractPresenter presenter;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_intelligent);
    }


    @Override
    protected void initListener() {
        // Injection must run before setPresenter, or the base class would receive a null
        // presenter.
        createComponent()
                .inject(this);
        setPresenter(presenter);
        ButterKnife.bind(this);

    }

    @Override
    protected void initParams() {
        getTitleBar().setTitle("申请达人");

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {

    }
    @Override
    public void showError(int errorType, String msg, int code) {
        // 隐藏请求状态的loading
        hideLoading();

        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showSuccess() {
        // 隐藏请求状态的loading
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        // The bound submit view is released before the base class destroys the activity.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
