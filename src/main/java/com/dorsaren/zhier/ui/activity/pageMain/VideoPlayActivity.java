/*
 * Plays a video full screen with the JCVideoPlayer library. The static start method checks the
 * network first. With no connection it shows a toast and stops; on mobile data it asks before
 * launching unless AppConstants.allowNonWifiPlay is set; otherwise it opens this activity with the
 * URL in the videoUrl extra. Once running, initParams reads that extra and starts the player's
 * full-screen mode. While a player is active, the back key is routed to the player.
 */
package com.dorsaren.zhier.ui.activity.pageMain;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.base.BaseAppCompatActivity;
import com.dorsaren.zhier.utils.AppConstants;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.NetworkUtils;
import com.dorsaren.zhier.utils.ToastUtils;
import com.dorsaren.zhier.view.dialog.TipsCenterDialog;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

/**
 * 视频播放器
 */

public class VideoPlayActivity extends BaseAppCompatActivity implements View.OnClickListener {
    @Override
    protected void initView() {
        // Android requires requestWindowFeature before content is set, so this comes ahead of
        // setContentView; the flags hide the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_play);
    }

    @Override
    protected void initListener() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initParams() {
        setSwipeBackDisabled(true);
        // A missing extra gives null, which is passed on to the player unchanged.
        String videoUrl = getIntent().getStringExtra("videoUrl");
        LogUtils.log("---videoUrl---"+videoUrl);
        // Starts playback in the player's own full-screen view with an empty title.
        JCVideoPlayerStandard.startFullscreen(this,JCVideoPlayerStandard.class,videoUrl,"");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With a player active, back goes to the player and false is returned, so the activity's
        // default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && JCVideoPlayerManager.getCurrentJcvd() != null) {
            JCVideoPlayerStandard.backPress();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /*
     * 跳转页面
     */
    public static void start(final Context context,final String url) {
        // With no connection the toast is shown and no activity is started.
        if (!NetworkUtils.isNetworkConnected(context)) {
            ToastUtils.showToast(context,"网络连接失败");
            return;
        }
        // On mobile data the prompt appears unless playback on mobile data was already accepted.
        if (!NetworkUtils.isWifi(context) && !AppConstants.allowNonWifiPlay) {
            final TipsCenterDialog tipsDialog = new TipsCenterDialog(context);
            tipsDialog.getMessageView().setText(context.getResources().getString(R.string.tips_not_wifi));
            // The cancel view carries the 确定 label and the commit view the 取消 label. So onCancel
            // is the path that plays the video, and onConfirm only closes the dialog.
            tipsDialog.getCancelView().setText("确定");
            tipsDialog.getCommitView().setText("取消");
            tipsDialog.getCommitView().setTextColor(context.getResources().getColor(R.color.app_main_color));
            tipsDialog.setListener(new TipsCenterDialog.OnTipsActionListener() {
                @Override
                public void onCancel() {
                    tipsDialog.dismiss();
                    Intent intent = new Intent(context,VideoPlayActivity.class);
                    intent.putExtra("videoUrl",url);
                    context.startActivity(intent);
                    // Once the flag is set, later calls to start skip the prompt for as long as it
                    // stays true.
                    AppConstants.allowNonWifiPlay = true;
                }

                @Override
                public void onConfirm() {
                    tipsDialog.dismiss();
                }
            });
            tipsDialog.show();
            // Returning here leaves launching to the dialog's onCancel.
            return;
        }
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("videoUrl",url);
        context.startActivity(intent);
    }
}
