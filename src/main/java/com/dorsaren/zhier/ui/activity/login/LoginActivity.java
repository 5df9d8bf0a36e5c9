/*
 * Runs the login screen, either with a phone number and SMS code or with WeChat or Weibo
 * authorization through UMShareAPI. onClick validates input and forwards requests to the injected
 * presenter, whose answers return through the LoginContract.View callbacks. Both login paths parse
 * the result into userBean, reset preferences and call checkLoginFlow with 1 for phone or 2 for
 * social; onCheckSuccess then routes by getRegist() and flow. A social login whose getRegist() is
 * not 0 downloads the platform avatar, uploads it and sends it through editInfo, using fields set
 * by earlier callbacks.
 */
package com.dorsaren.zhier.ui.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.callback.ImageCallback;
import com.dorsaren.zhier.callback.UploadResultCallback;
import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.model.AliyunBean;
import com.dorsaren.zhier.model.CheckBean;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.mvp.BaseMvpActivity;
import com.dorsaren.zhier.ui.activity.know.KnowActivity;
import com.dorsaren.zhier.ui.activity.main.MainActivity;
import com.dorsaren.zhier.ui.activity.userinfo.WebViewActivity;
import com.dorsaren.zhier.utils.BitmapDownloader;
import com.dorsaren.zhier.utils.OssUploadManager;
import com.dorsaren.zhier.utils.PhoneUtils;
import com.dorsaren.zhier.utils.PrefUtils;
import com.dorsaren.zhier.utils.SpanUtils;
import com.dorsaren.zhier.utils.ToastUtils;
import com.dorsaren.zhier.utils.LogUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class LoginActivity extends BaseMvpActivity<LoginContract.Presenter> implements View.OnClickListener, LoginContract.View {


    /**
     * Assigned by createComponent().inject(this) in initListener. Every request below goes through this
     * field, so it must not be used before injection.
     */
    @Inject
    LoginContract.Presenter presenter;
    @Bind(R.id.et_input)
    EditText et_input;

    @Bind(R.id.et_code)
    EditText et_code;

    @Bind(R.id.tv_cancel)
    TextView tv_cancel;

    @Bind(R.id.iv_weixin)
    TextView iv_weixin;

    @Bind(R.id.iv_qq)
    ImageView iv_qq;

    @Bind(R.id.iv_weibo)
    TextView iv_weibo;

    @Bind(R.id.tv_get_code)
    TextView tv_get_code;

    @Bind(R.id.tv_login)
    TextView tv_login;

    @Bind(R.id.tv_user_agreement)
    TextView tv_user_agreement;

    @Bind(R.id.iv_img)
    ImageView iv_img;

    @Bind(R.id.lly_code)
    RelativeLayout lly_code;

    @Bind(R.id.lly_phone)
    RelativeLayout lly_phone;

    /**
     * Created once by startCountDown and reused on later code requests; onDestroy cancels it and
     * sets it to null.
     */
    private CountDownTimer countDownTimer;

    /**
     * Log tag for the authorization callbacks in authorizeThirdParty.
     */
    private String tag = getClass().getSimpleName();

    /**
     * Sent as the type argument of presenter.socialLogin. onClick must set it before authorization
     * starts, because onComplete reads it later.
     */
    private String loginType = "QQ";


    /**
     * Set by onLoginSuccess or onSocialLoginSuccess and read by onCheckSuccess to choose the next
     * screen; while it is null, onCheckSuccess opens nothing.
     */
    private UserBean userBean;

    /**
     * gender, nickname and socialIconUrl are filled from platform data in onComplete. sex and
     * photoUrl are derived after the avatar upload and are read by onInfoEdited.
     */
    private String gender;
    private String nickname;
    private String socialIconUrl;
    private String photoUrl;
    private String sex;
    /**
     * Read from the "isAgainLog" extra. It is consulted only when getRegist() is 0, where it
     * chooses between opening MainActivity and finishing.
     */
    private boolean isAgainLogin;

    /**
     * startLogin passes these to startActivityForResult, so the caller can tell which flow
     * returned RESULT_OK.
     */
    public static final int REQUEST_RECOMMEND_LOGIN = 3; //请求码
    public static final int REQUEST_ATTENTION_LOGIN = 4; //请求码

    /**
     * Boxed values assigned in initParams. finishLogin unboxes them, so it must not run before
     * initParams.
     */
    private Boolean isRecommendLogin;
    private Boolean isAttentionLogin;

    @Override
    protected void initView() {
        setSwipeBackDisabled(true);
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initListener() {
        // Injection fills presenter, so it has to come before setPresenter, which would otherwise
        // receive null.
        createComponent().inject(this);
        setPresenter(presenter);
        // Binds the @Bind fields. initParams and initData use these views, so they depend on this
        // binding having run.
        ButterKnife.bind(this);

    }

    /**
     * Carries no extras, so all three flags read false and finishLogin closes the screen without
     * setting a result.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        return intent;
    }

    /**
     * context is cast to Activity, so callers must pass one. Each true flag adds its extra and
     * starts the activity for result with its request code; with both false, nothing is started.
     */
    public static void startLogin(Context context, boolean isRecommend, boolean isAttention) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (isRecommend) {
            intent.putExtra("isRecommendLog", isRecommend);
            ((Activity) context).startActivityForResult(intent, REQUEST_RECOMMEND_LOGIN);
        }
        if (isAttention) {
            intent.putExtra("isAttationLog", isAttention);
            ((Activity) context).startActivityForResult(intent, REQUEST_ATTENTION_LOGIN);
        }
    }

    @Override
    protected void initParams() {
        ImmersionBar.with(this).statusBarDarkFont(false).fitsSystemWindows(false).init();

        // Missing extras default to false. The keys must match the ones written by startLogin
        // exactly.
        isAgainLogin = getIntent().getBooleanExtra("isAgainLog", false);
        isRecommendLogin = getIntent().getBooleanExtra("isRecommendLog", false);
        isAttentionLogin = getIntent().getBooleanExtra("isAttationLog", false);

        // Runs only after binding, because tv_user_agreement is a bound view.
        SpannableStringBuilder spannableStringBuilder = SpanUtils.buildHighlightSpan(this, "我同意知耳用户协议", "我同意", true);
        tv_user_agreement.setText(spannableStringBuilder);
    }

    @Override
    protected void initData() {
        // Registers this activity as the click listener for the nine views whose ids onClick
        // switches on.
        setClickListeners(this, iv_weixin, iv_qq, iv_weibo, tv_cancel, tv_user_agreement, tv_get_code, tv_login, lly_phone, lly_code);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                hideKeyboard();
                finish();
                break;
            case R.id.lly_phone:
                // Tapping the row around the field moves focus into it before the keyboard is
                // toggled, so typed text lands in et_input.
                et_input.setFocusable(true);
                et_input.setFocusableInTouchMode(true);
                et_input.requestFocus();
                toggleKeyboard();
                break;
            case R.id.lly_code:
                et_code.setFocusable(true);
                et_code.setFocusableInTouchMode(true);
                et_code.requestFocus();
                toggleKeyboard();
                break;
            case R.id.tv_get_code:
                requestSmsCode();
                break;
            case R.id.tv_login:
                submitPhoneLogin();
                break;

            case R.id.tv_user_agreement:
                WebViewActivity.start(this, 0, "");
                break;

            case R.id.iv_weixin:
                showLoading("授权中...", false);
                // loginType is set before authorizeThirdParty, because onComplete runs later and
                // passes it to socialLogin.
                loginType = "WECHAT";
                authorizeThirdParty(SHARE_MEDIA.WEIXIN);
                break;

            case R.id.iv_qq:
                loginType = "QQ";
                break;
            case R.id.iv_weibo:
                showLoading("授权中...", false);
                loginType = "WEIBO";
                authorizeThirdParty(SHARE_MEDIA.SINA);
                break;

        }
    }

    /**
     * The checks run in order and stop at the first failure: empty after trimming, trimmed length
     * not exactly 11, then PhoneUtils.isMobileNumber. For example, "1380013800" has 10 digits, so
     * it gets the input-error toast without reaching the third check.
     */
    private void requestSmsCode() {
        if (isEmptyString(et_input.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入手机号码");
            return;
        }

        if (et_input.getText().toString().trim().length() != 11) {
            ToastUtils.showToast(this, "手机号码输入有误");
            return;
        }

        if (!PhoneUtils.isMobileNumber(et_input.getText().toString())) {
            ToastUtils.showToast(this, "手机号错误");
            return;
        }

        // The loading indicator shown here is hidden by onVerifySuccess or by showError, whichever
        // the presenter calls.
        showLoadingDefault("loading");
        presenter.requestSmsCode(et_input.getText().toString().trim());
    }


    /**
     * Applies the same three phone checks as requestSmsCode, then requires a non-empty code; the
     * code's length is not checked.
     */
    private void submitPhoneLogin() {
        if (isEmptyString(et_input.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入手机号码");
            return;
        }

        if (et_input.getText().toString().trim().length() != 11) {
            ToastUtils.showToast(this, "手机号码输入有误");
            return;
        }

        if (!PhoneUtils.isMobileNumber(et_input.getText().toString())) {
            ToastUtils.showToast(this, "手机号错误");
            return;
        }

        String code = et_code.getText().toString().trim();
        if (isEmptyString(code)) {
            ToastUtils.showToast(this, "验证码都不能为空");
            return;
        }
        showLoadingDefault("loading");
        presenter.login(et_input.getText().toString().trim(), code);
    }

    /**
     * The 60-second countdown on the code button starts only after the presenter reports that the
     * code was sent.
     */
    @Override
    public void onVerifySuccess() {
        hideLoading();
        ToastUtils.showToast(this, getString(R.string.verfication_result_success));
        startCountDown();
    }

    @Override
    public void onLoginSuccess(Object result) {
        hideLoading();
        // A null or empty result only hides loading; no user is stored and no check request
        // follows.
        if (result != null && !isEmptyString(result.toString())) {
            Gson gson = new Gson();
            // Converts whatever object the presenter returns into UserBean by serialising it to
            // JSON with Gson and reading it back.
            userBean = gson.fromJson(gson.toJson(result), new TypeToken<UserBean>() {
            }.getType());
            PrefUtils.setArticleSearchHistory("");
            PrefUtils.setMessageId("");
            PrefUtils.setFirst(true);
            if (userBean != null) {
                // Clears the previously stored user before saving the new one.
                UserPrefs.getInstance().clearUser();
                UserPrefs.getInstance().saveUser(userBean);
            }

            PrefUtils.setInstallTime(System.currentTimeMillis());
            // Flow 1 tells onCheckSuccess that this was a phone login.
            presenter.checkLoginFlow(1);
        }
    }

    @Override
    public void onSocialLoginSuccess(Object result) {
        hideLoading();
        LogUtils.log("-----socialLoginInfoResult------");
        hideLoading();
        if (result != null && !isEmptyString(result.toString())) {
            Gson gson = new Gson();
            userBean = gson.fromJson(gson.toJson(result), new TypeToken<UserBean>() {
            }.getType());
            PrefUtils.setArticleSearchHistory("");
            PrefUtils.setMessageId("");
            PrefUtils.setFirst(true);
            if (userBean != null) {
                // Saves the user without clearing the stored one first, unlike onLoginSuccess.
                UserPrefs.getInstance().saveUser(userBean);
            }

            PrefUtils.setInstallTime(System.currentTimeMillis());
            // Flow 2 marks a social login. For users whose getRegist() is not 0, it leads
            // onCheckSuccess to the avatar upload path.
            presenter.checkLoginFlow(2);
        }
    }

    @Override
    public void onCheckSuccess(Object result, int flow) {
        // result.toString() is parsed as CheckBean JSON, and its update_time is stored as the sign
        // time; an empty string stores 0 instead.
        if (!isEmptyString(result.toString())) {
            CheckBean checkData = new Gson().fromJson(result.toString(),
                    new TypeToken<CheckBean>() {
                    }.getType());
            LogUtils.log("------checkData.getUpdate_time()----------" + checkData.getUpdate_time());
            PrefUtils.setSignTime(checkData.getUpdate_time());
        } else {
            PrefUtils.setSignTime(0L);
        }
        if (userBean != null) {
            // When getRegist() is 0, the screen either opens MainActivity (the "isAgainLog" case)
            // or closes via finishLogin; the MainActivity branch leaves this activity open.
            if (userBean.getRegist() == 0) {
                if (isAgainLogin) {
                    startActivity(new Intent(this, MainActivity.class));
                } else {
                    finishLogin();
                }
            } else {
                // Phone logins go straight to KnowActivity. Social logins continue asynchronously
                // and finish later in onInfoEdited or onUploadFailure.
                if (flow == 1) {
                    startActivity(new Intent(this, KnowActivity.class));
                    finishLogin();
                } else {
                    // Social login: download the platform avatar and upload it before editing the profile
                    BitmapDownloader.getInstance().download(socialIconUrl, this, new ImageCallback() {

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onImageReady(File bitmapFile, Bitmap bitmap) {
                            LogUtils.log("-----file---" + bitmapFile);
                            // Uploads under the "member/avatar/" prefix; uploadListener continues
                            // the flow once the upload reports back.
                            OssUploadManager.getInstance().uploadFile(LoginActivity.this, bitmapFile.getAbsolutePath(), "member/avatar/", uploadListener);
                        }
                    });
                }


            }
        }
    }

    /**
     * Called after editInfo succeeds. It copies photoUrl, nickname and sex from the upload step
     * into the stored user object before opening KnowActivity.
     */
    @Override
    public void onInfoEdited() {
        LogUtils.log("-----editInfoResult------");
        UserPrefs.getInstance().getUser().setAvatar(photoUrl);
        UserPrefs.getInstance().getUser().setNickname(nickname);
        UserPrefs.getInstance().getUser().setSex(sex);
        startActivity(new Intent(LoginActivity.this, KnowActivity.class));
        finishLogin();
    }

    /**
     * Shared failure path for every presenter request: it hides whatever loading indicator the
     * request showed and toasts the message.
     */
    @Override
    public void showError(int errorCode, String errorMessage, int catgory) {
        LogUtils.log("-----onFail------");
        hideLoading();
        ToastUtils.showToast(this, errorMessage);
    }


    /**
     * Counts 60000 ms in 1000 ms steps, and the label shows whole seconds left. For example, 42700
     * ms remaining gives 42700 / 1000 = 42 and "(42S)重新获取验证码". Because the timer is reused, a
     * later start restarts the count from 60.
     */
    private void startCountDown() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tv_get_code.setText("(" + millisUntilFinished / 1000 + "S)" + "重新获取验证码");
                }

                @Override
                public void onFinish() {
                    tv_get_code.setText("重新获取验证码");
                }
            };
        }
        countDownTimer.start();

    }

    /**
     * Callers that came through startLogin get RESULT_OK; otherwise the activity closes with no
     * result set.
     */
    public void finishLogin() {
        if (!isRecommendLogin && !isAttentionLogin) {
            finish();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before ButterKnife.unbind, so a pending onTick cannot write to
        // tv_get_code after the field has been nulled.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        ButterKnife.unbind(this);
        ImmersionBar.with(this).destroy();
        super.onDestroy();
    }

    private void authorizeThirdParty(SHARE_MEDIA type) {
        // getPlatformInfo delivers its result through this activity's onActivityResult, which
        // forwards to UMShareAPI; without that forwarding, none of these callbacks run.
        UMShareAPI mShareAPI = UMShareAPI.get(this);

        mShareAPI.getPlatformInfo(this, type, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Log.d(tag, "--onStart 授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Log.d(tag, "--onComplete 授权完成");
                hideLoading();
                // The platform's uid is the id sent to socialLogin. name, gender and iconurl are
                // kept for the profile edit that may follow in onCheckSuccess.
                String facebook_id = data.get("uid");
                nickname = data.get("name");
                gender = data.get("gender");
                socialIconUrl = data.get("iconurl");
                LogUtils.log("--name=" + nickname + ",gender=" + gender + ",uid==" + facebook_id + "--socialIconurl--" + socialIconUrl);

                showLoading("loading", false);
                presenter.socialLogin(loginType, facebook_id);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Log.d(tag, "--onError 授权失败");
                ToastUtils.showToast(LoginActivity.this, "授权失败");
                hideLoading();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Log.d(tag, "--onCancel 授权取消");
                ToastUtils.showToast(LoginActivity.this, "授权取消");
                hideLoading();
            }
        });
    }


    /**
     * Continues the social-registration path after the avatar upload started in onCheckSuccess.
     */
    UploadResultCallback uploadListener = new UploadResultCallback() {
        @Override
        public void onUploadSuccess(String path, String objectkey) {
            LogUtils.log("--photourl---" + path);
            // runOnUiThread moves this work onto the UI thread, where the loading view is shown
            // and the next request is sent.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    photoUrl = path;
                    showLoading("loading", false);
                    // Gender "男" maps to "MALE", and any other value maps to "FAMALE". editInfo
                    // receives the object key as avatar, while photoUrl keeps the returned path
                    // for onInfoEdited.
                    sex = gender.equals("男") ? "MALE" : "FAMALE";
                    presenter.editInfo(nickname, sex, objectkey);
                }
            });
        }

        @Override
        public void onUploadProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {

        }

        @Override
        public void onUploadFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException cosException) {
            // On failure the profile is not edited, and the activity finishes with the user
            // already saved.
            LogUtils.log("-----upload failure---" + e + "," + cosException);
            finishLogin();
        }

        @Override
        public void onListLoaded(List<AliyunBean> list) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so that authorization started in authorizeThirdParty can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
