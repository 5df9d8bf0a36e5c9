/*
 * Screen that changes the user's phone number: the user asks for an SMS code, then submits the
 * number and code to bind them. onClick checks the input and passes the work to the injected
 * presenter. The presenter answers through onSendCodeSuccess, onBindSuccess or showError, and each
 * of these closes the loading dialog that onClick opened. A successful send disables the get-code
 * button and starts a 60-second countdown; a successful bind stores the number and returns it to
 * the caller.
 */
package com.dorsaren.zhier.ui.activity.userinfo.changePhone;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.mvp.BaseMvpActivity;
import com.dorsaren.zhier.utils.PhoneUtils;
import com.dorsaren.zhier.utils.ToastUtils;

import javax.inject.Inject;

public class ChangePhoneActivity extends BaseMvpActivity<ChangePhoneContract.Presenter> implements View.OnClickListener,ChangePhoneContract.View {

    @Inject
    ChangePhoneContract.Presenter presenter;

    @Bind(R.id.edit_phone) EditText mPhone;
    @Bind(R.id.edit_code) EditText mVerifyCode;
    @Bind(R.id.text_get_code) TextView mGetCode;
    @Bind(R.id.tv_bind) TextView mLogin;
    @Bind(R.id.iv_close) ImageView iv_close;


    private String phone;
    private CountDownTimer countDownTimer;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_change_phone);
    }

    @Override
    protected void initListener() {
        // Injection must come before setPresenter so that presenter is not null. ButterKnife.bind
        // must run before initData, which passes the bound views to setClickListeners.
        getActivityComponent().inject(this);
        setPresenter(presenter);

        ButterKnife.bind(this);
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initData() {
        setClickListeners(this, new View[]{mGetCode, mLogin, iv_close});
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_get_code:
                // An empty number makes this button do nothing. A non-empty number that fails the
                // mobile check shows a tip and sends nothing.
                if (!isEmptyString(mPhone.getText().toString().trim())) {
                    // check valid
                    if (!PhoneUtils.isMobileNumber(mPhone.getText().toString())) {
                        ToastUtils.showToastResId(this, R.string.phone_error_tip);
                        return;
                    }
                    // get code
                    showLoading("Waiting",false);
                    getPresenter().sendVerifyCode(mPhone.getText().toString().trim());
                }
                break;
            case R.id.tv_bind:
                if (isInputValid()) {
                    showLoading("Loading",false);
                    // The number is kept in a field because onBindSuccess needs it after the
                    // response arrives.
                    phone = mPhone.getText().toString().trim();
                    getPresenter().bindPhone(phone,mVerifyCode.getText().toString().trim());
                } else {
                    ToastUtils.showToast(this, getResources().getString(R.string.login_vertify));
                }
                break;

            case R.id.iv_close:
                finish();
                break;
        }

    }

    private boolean isInputValid() {
        return !TextUtils.isEmpty(mPhone.getText().toString()) && !TextUtils.isEmpty(mVerifyCode.getText().toString());
    }

    private void startCountDown(){
        // The timer is built once and restarted on later sends. It runs 60000 ms with 1000 ms
        // ticks, so a tick with 42000 ms left shows "42s". onFinish restores the label and
        // re-enables the button that onSendCodeSuccess disabled.
        if(countDownTimer == null){
            countDownTimer = new CountDownTimer(60000,1000){
                @Override
                public void onTick(long millisUntilFinished) {
                    mGetCode.setText(millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    mGetCode.setText("获取验证码");
                    mGetCode.setEnabled(true);
                }

            };
        }
        countDownTimer.start();
    }

    @Override
    public void showError(int type, String errorMessage, int code) {
        hideLoading();
        ToastUtils.showToast(this,errorMessage);
    }

    @Override
    public void onSendCodeSuccess() {
        ToastUtils.showToast(this,getString(R.string.verfication_result_success));
        hideLoading();
        mGetCode.setEnabled(false);
        startCountDown();
    }

    @Override
    public void onBindSuccess() {
        hideLoading();
        ToastUtils.showToast(this, "绑定成功");
        // Updates the cached user, then hands the new number back to the caller under the "phone"
        // extra with RESULT_OK.
        UserPrefs.getInstance().getUser().setMobile(""+phone);
        Intent intent = new Intent();
        intent.putExtra("phone",phone);
        setResult(RESULT_OK, intent);
        hideKeyboard();
        finish();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        // Cancelling stops onTick and onFinish from writing to mGetCode, which unbind has just set
        // to null.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
