/*
 * Shows the full-screen splash image for three seconds, then opens MainActivity and closes itself.
 * While the timer runs, the injected presenter fetches the system configuration, and
 * showSystemBean stores it through PrefUtils. The two paths do not wait on each other: the timer
 * starts in onResume whatever the config request does, so the screen moves on even if no config
 * has arrived. initListener injects the presenter before setPresenter reads it.
 */
package com.dorsaren.zhier.ui.activity.start;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.model.SystemBean;
import com.dorsaren.zhier.mvp.BaseMvpActivity;
import com.dorsaren.zhier.ui.activity.main.MainActivity;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.PrefUtils;

import java.lang.reflect.Type;

import javax.inject.Inject;

public class StartActivity extends BaseMvpActivity<StartContract.StartPresenter> implements StartContract.StartView {


    @Bind(R.id.iv_splash)
    ImageView iv_splash;

    private CountDownTimer splashTimer;

    @Inject
    StartContract.StartPresenter presenter;

    @Override
    protected void initView() {
        setSwipeBackDisabled(true);
        // requestWindowFeature only takes effect before setContentView, which is why the window is
        // set up ahead of the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        setContentView(R.layout.activity_start);
    }

    @Override
    protected void initListener() {
        // Injection fills the presenter field, so it has to run before setPresenter reads it.
        createComponent().inject(this);
        setPresenter(presenter);
        ButterKnife.bind(this);
    }

    @Override
    protected void initParams() {
        presenter.loadSystemConfig();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the countdown starts in onResume, each return to this screen begins a fresh
        // three-second wait.
        startCountdown();
    }

    /**
     * 倒计时
     */
    private void startCountdown() {
        // Any timer from an earlier onResume is cancelled, so only one can fire and open
        // MainActivity.
        if (splashTimer != null) {
            splashTimer.cancel();
        }
        // The countdown lasts 3000 ms with ticks every 1000 ms. The ticks do nothing, and only
        // onFinish acts.
        splashTimer = new CountDownTimer(3000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                startActivity(new Intent(StartActivity.this, MainActivity.class));
                StartActivity.this.finish();
            }
        };
        splashTimer.start();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(int requestId, String message, int code) {

    }

    @Override
    public void showSystemBean(Object object) {
        // The payload arrives as a plain Object, so it is written to JSON with Gson and parsed
        // back as SystemBean before saving. A null payload, or one whose text is empty, is
        // skipped.
        if (object != null && !isEmptyString(object.toString())) {
            LogUtils.log("---data----" + object);
            Gson gson = new Gson();
            String toJson = gson.toJson(object);
            TypeToken<SystemBean> typeToken = new TypeToken<SystemBean>() {
            };
            Type type = typeToken.getType();
            SystemBean bean = gson.fromJson(toJson, type);
            PrefUtils.saveSystemBean(this, bean);
        }
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        // Cancelling here keeps onFinish from launching MainActivity after this activity is
        // destroyed.
        if (splashTimer != null) {
            splashTimer.cancel();
            splashTimer = null;
        }
        super.onDestroy();
    }
}
