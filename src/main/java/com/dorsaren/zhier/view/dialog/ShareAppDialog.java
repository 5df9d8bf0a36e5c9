/*
 * Dialog offering three share targets for the app: WeChat moments, WeChat chat and Weibo. Each
 * target tap stores the matching SHARE_MEDIA, starts the share through ShareHelper with a channel
 * label, and dismisses the dialog. When ShareHelper later reports success and the host is
 * MainActivity, the label is reported through the mine fragment's presenter.
 */
package com.dorsaren.zhier.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.ui.activity.main.MainActivity;
import com.dorsaren.zhier.utils.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享APP到（微信，朋友圈，微博）
 */
public class ShareAppDialog implements View.OnClickListener {

    private Dialog             dialog;
    private Context            context;
    private View               view;
    private LinearLayout       weixinCircleLayout;      // 微信朋友圈布局
    private LinearLayout       weixinLayout;       // 微信布局
    private LinearLayout       weiboLayout;       // 微博布局
    /**
     * Set in onClick immediately before shareTo, which reads it; it stays null until the first
     * target is tapped.
     */
    private SHARE_MEDIA shareMedia;
    public ShareAppDialog(Context context) {
        this.context = context;
        view = LayoutInflater.from(this.context).inflate(R.layout.dialog_app_share, null);
        initView();
    }


    private void initView() {
        dialog = new Dialog(context,R.style.dialog);
        dialog.setContentView(view);
        weixinCircleLayout = (LinearLayout) view.findViewById(R.id.lly_weixin_circle);
        weixinLayout = (LinearLayout) view.findViewById(R.id.lly_weixin);
        weiboLayout = (LinearLayout) view.findViewById(R.id.lly_weibo);

        weixinCircleLayout.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
        weiboLayout.setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.sharedialogWindowAnim);
        // Tapping outside or the cancel text closes the dialog without sharing.
        dialog.setCanceledOnTouchOutside(true);
    }

    // 显示dialog
    public void show() {
        if (dialog != null) {
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }

            dialog.show();
        }
    }


    // 关闭dialog
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.lly_weixin_circle:
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                // The label passed to shareTo is only the value reported after success; the share
                // target itself comes from shareMedia.
                shareTo("WECHAT_TIMELINE");
                dismiss();
                break;
            case R.id.lly_weixin:
                shareMedia = SHARE_MEDIA.WEIXIN;
                shareTo("WECHAT_MESSAGE");
                dismiss();
                break;
            case R.id.lly_weibo:
                shareMedia = SHARE_MEDIA.SINA;
                shareTo("WEIBO");
                dismiss();
                break;

        }
    }
    /**
     * Requires the dialog's Context to be an Activity, since it is cast before being handed to
     * ShareHelper.
     */
    private void shareTo(final String channel) {

        //分享app
        ShareHelper.getInstance().shareAppImage((Activity) context,shareMedia);
        //分享成功之后的回调
        ShareHelper.getInstance().setCallback2(new ShareHelper.ShareResultListener() {
            @Override
            public void onShareSuccess() {

                // Success is reported only when the dialog was created with MainActivity; other
                // hosts share without a report. The channel string is captured from the call that
                // registered this callback.
                if(context instanceof MainActivity){
                    ((MainActivity)context).mineFragment.presenter.reportShare(channel);

                }
            }
        });

    }

}
