/*
 * Sets up the feedback screen: a title bar titled "意见反馈" with a "提交" right-hand label, an image
 * grid and two text inputs. The injected presenter handles submission and answers through
 * onSubmitSuccess or showError, and both of these hide the loading dialog. A successful submit
 * that returns a user stores it through UserPrefs and closes the screen.
 */
package com.dorsaren.zhier.ui.activity.userinfo.suggestFeedback;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.model.ImgBean;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.mvp.BaseMvpActivity;
import com.dorsaren.zhier.utils.ToastUtils;
import com.dorsaren.zhier.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SuggestFeedbackActivity extends BaseMvpActivity<SuggestFeedbackContract.SuggestFeedbackPresenter> implements
        View.OnClickListener, SuggestFeedbackContract.SuggestFeedbackView {

    @Bind(R.id.gridview)
    GridView mGridView;
    @Bind(R.id.et_weixin)
    EditText et_weixin;
    @Bind(R.id.et_phone)
    EditText et_phone;

    @Inject
    SuggestFeedbackContract.SuggestFeedbackPresenter feedbackPresenter;


    public List<ImgBean> imgList = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_suggest_feedback);
    }

    @Override
    protected void initListener() {
        // Injection must come before setPresenter so feedbackPresenter is not null. Binding must
        // come before any use of mGridView or the inputs.
        getActivityComponent().inject(this);
        setPresenter(feedbackPresenter);
        ButterKnife.bind(this);
    }

    @Override
    protected void initParams() {
        TopBar topBar = getTitleBar();
        if (topBar != null) {
            topBar.setTitle("意见反馈");
        }
        topBar.getRightView().setText("提交");
        // A transparent selector removes the highlight drawn on tapped grid cells.
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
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
        v.getId();
    }

    @Override
    public void showError(int type, String msg, int errorCode) {
        hideLoading();
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onSubmitSuccess(UserBean userBean) {
        hideLoading();
        // A null user leaves the screen open and saves nothing, though the loading dialog is
        // already hidden.
        if (userBean != null) {
            UserPrefs.getInstance().saveUser(userBean);
            finish();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
