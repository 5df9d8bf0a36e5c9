/*
 * Builds a share dialog for one article from the id, title, summary, image URL and source type
 * that the constructor stores. The constructor inflates the layout, and initViews wires the four
 * tappable views to onClick; show and dismiss wrap the Dialog. A tap on a platform row sets
 * shareMedia, calls share and then closes the dialog. share builds the article link, hands it with
 * the stored fields to ShareHelper, and registers a callback that reports the share type to a
 * DetailActivity presenter.
 */
package com.dorsaren.zhier.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.network.NetworkConstant;
import com.dorsaren.zhier.ui.activity.detail.DetailActivity;
import com.dorsaren.zhier.utils.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Desc:文章分享dialog
 */
public class ArticleShareDialog implements View.OnClickListener {
    private Context context;
    private Dialog dialog;

    private View contentView;//载入的布局

    private LinearLayout weixinCircleLayout;//微信朋友圈

    private LinearLayout weixinLayout;//微信

    private LinearLayout weiboLayout;//微博

    private TextView cancelText;//取消

    /**
     * Set in onClick just before share runs, and share reads it to pick the target platform, so
     * the assignment must stay ahead of the share call.
     */
    private SHARE_MEDIA shareMedia;//分享类型
    int articleId;
    int sourceType;

    String shareTitle;
    String shareSummary;
    String shareImageUrl;


    public ArticleShareDialog(Context context, int articleId,String shareTitle,String shareSummary,String shareImageUrl,int sourceType) {
        this.context = context;
        this.articleId = articleId;
        this.shareTitle = shareTitle;
        this.shareSummary = shareSummary;
        this.shareImageUrl = shareImageUrl;
        this.sourceType = sourceType;
        // Inflated without a parent; the Dialog takes it over through setContentView in initViews.
        contentView = LayoutInflater.from(this.context).inflate(
                R.layout.dialog_article_share, null);
        initViews();
    }


    /**
     * Called once from the constructor after contentView exists; every find call depends on the
     * ids in dialog_article_share, and the Dialog created here is what show and dismiss act on.
     */
    private void initViews() {
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(contentView);

        weixinCircleLayout = (LinearLayout) contentView.findViewById(R.id.lly_weixin_circle);
        weixinLayout = (LinearLayout) contentView.findViewById(R.id.lly_weixin);
        weiboLayout = (LinearLayout) contentView.findViewById(R.id.lly_weibo);
        cancelText = (TextView) contentView.findViewById(R.id.tv_cancel);


        weixinCircleLayout.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
        weiboLayout.setOnClickListener(this);
        cancelText.setOnClickListener(this);


        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.sharedialogWindowAnim); // 添加动画
        // Tapping outside the dialog closes it without sharing.
        dialog.setCanceledOnTouchOutside(true);
    }


    public void show() {
        // Skips showing when the context is an Activity that is already finishing, since its
        // window can no longer host a dialog; any other context shows normally.
        if (dialog != null && !(context instanceof Activity && ((Activity) context).isFinishing())) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {

        // Each platform case pairs a SHARE_MEDIA value with the string later passed to
        // reportShare, e.g. lly_weixin gives WEIXIN with "WECHAT_MESSAGE".
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;

            //微信朋友圈
            case R.id.lly_weixin_circle:
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                share("WECHAT_TIMELINE",articleId,shareTitle,shareSummary,shareImageUrl,sourceType);
                dismiss();
                break;
            //微信
            case R.id.lly_weixin:
                shareMedia = SHARE_MEDIA.WEIXIN;
                share("WECHAT_MESSAGE",articleId,shareTitle,shareSummary,shareImageUrl,sourceType);
                dismiss();
                break;
            //微博
            case R.id.lly_weibo:
                shareMedia = SHARE_MEDIA.SINA;
                share("WEIBO",articleId,shareTitle,shareSummary,shareImageUrl,sourceType);
                dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * 分享
     *
     * @param shareType    分享类型
     * @param articleId    文章id
     * @param shareTitle   文章标题
     * @param shareSummary 文章摘要信息
     * @param shareImage   分享图片地址
     * @param sourceType   类型
     */
    private void share(final String shareType, int articleId, String shareTitle, String shareSummary, String shareImage, int sourceType) {
        // For articleId 42 the link is BASE_WEBVIEW_URL followed by "article/42".
        String url = NetworkConstant.BASE_WEBVIEW_URL+"article/"+articleId;

        // The cast means share needs an Activity context; any other context throws
        // ClassCastException here.
        ShareHelper.getInstance().shareWebLink((Activity) context, url, shareTitle, shareSummary, shareImage, sourceType, shareMedia);
        //分享成功
        ShareHelper.getInstance().setCallback2(new ShareHelper.ShareResultListener() {
            @Override
            public void onShareSuccess() {
                if (context instanceof DetailActivity) {
                    ((DetailActivity) context).presenter.reportShare(shareType);
                }
            }
        });
    }
}
