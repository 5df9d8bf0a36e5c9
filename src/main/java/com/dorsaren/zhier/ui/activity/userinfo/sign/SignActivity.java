/*
 * Shows the user's sign-in status and level data and lets them sign in. On start it labels the
 * sign button from DateUtils.isSignOutdated, shows a loading dialog and asks the injected
 * presenter for check-in data. The presenter answers through showCheckInfo, showSigned or
 * showError, and each of these hides the loading dialog. A successful sign-in changes the label
 * and reloads the data, so the counters refresh through showCheckInfo. The button's text doubles
 * as the signed state that onClick reads.
 */
package com.dorsaren.zhier.ui.activity.userinfo.sign;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.event.SignInfoUpdateEvent;
import com.dorsaren.zhier.model.CheckBean;
import com.dorsaren.zhier.mvp.BaseMvpActivity;
import com.dorsaren.zhier.ui.activity.userinfo.WebViewActivity;
import com.dorsaren.zhier.utils.DateUtils;
import com.dorsaren.zhier.utils.PrefUtils;
import com.dorsaren.zhier.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的等级签到
 */

public class SignActivity extends BaseMvpActivity<SignContract.SignPresenter> implements View.OnClickListener,
        SignContract.SignView {

    @Bind(R.id.tv_sign)
    TextView tv_sign;
    @Bind(R.id.tv_day)
    TextView tv_day;
    @Bind(R.id.tv_total_day)
    TextView tv_total_day;
    @Bind(R.id.tv_zhier_money)
    TextView tv_zhier_money;
    @Bind(R.id.tv_sign_rule)
    TextView tv_sign_rule;

    @Inject
    SignContract.SignPresenter signPresenter;

    /**
     * 布局
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_sign);
    }

    /**
     * 注入并绑定控件
     */
    @Override
    protected void initListener() {
        // Injection must run before setPresenter so signPresenter is not null, and
        // ButterKnife.bind must run before any bound TextView is touched.
        getActivityComponent().inject(this);
        setPresenter(signPresenter);
        ButterKnife.bind(this);
    }

    /**
     * 初始化控件中的信息
     */
    @Override
    protected void initParams() {
        getTitleBar().setTitle("我的等级");
        if (DateUtils.isSignOutdated()) {
            tv_sign.setText("签到");
        } else {
            tv_sign.setText("已签到");
        }
        showLoading("loading", false);
        signPresenter.loadCheckInfo();
    }

    @Override
    protected void initData() {
        //签到和签到规则跳转
        setClickListeners(this, tv_sign_rule, tv_sign);
    }

    /**
     * 点击事件监听
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //签到
            case R.id.tv_sign:
                // Only the exact label "签到" sends a request. Any other text, such as the "已签到" set
                // on start or after a successful sign, makes the tap do nothing, so a second sign
                // is not sent.
                if (tv_sign.getText().toString().equals("签到")) {
                    showLoading("loading", false);
                    signPresenter.doSign();
                }
                break;
            //跳转到签到规则的页面
            case R.id.tv_sign_rule:
                MobclickAgent.onEvent(this, "personal_register_rule");
                WebViewActivity.start(SignActivity.this, 3, "");
                break;

        }
    }

    @Override
    public void showError(int type, String msg, int errorCode) {
        hideLoading();
        ToastUtils.showToast(this, msg);
    }

    /**
     * 显示签到信息
     */
    @Override
    public void showCheckInfo(Object data) {
        hideLoading();
        // A null payload, or one whose text is empty, leaves the counters untouched; the loading
        // dialog has already been hidden above.
        if (data != null && !isEmptyString(data.toString())) {
            Gson gson = new Gson();
            CheckBean bean = gson.fromJson(data.toString(),
                    new TypeToken<CheckBean>() {
                    }.getType());
            // Concatenating with an empty string turns each value into text. If a getter returns
            // an int, passing it straight to setText would be read as a string resource id.
            tv_total_day.setText("" + bean.getCheckin_day());
            tv_day.setText("" + bean.getSustain_day());
            tv_zhier_money.setText("" + bean.getCurrency());
            // Stores the server's update time, then posts SignInfoUpdateEvent so subscribers on
            // the default EventBus can refresh.
            PrefUtils.setSignTime((long) bean.getUpdate_time());
            EventBus.getDefault().post(new SignInfoUpdateEvent());
        }
    }

    /**
     * 签到
     */
    @Override
    public void showSigned() {
        hideLoading();
        tv_sign.setText("已签到");
        signPresenter.loadCheckInfo();
    }

    /**
     * 在Activity销毁时，销毁这个布局注解
     */
    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
