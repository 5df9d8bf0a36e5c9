/*
 * Shares a web link or a configured app image to a chosen Umeng social platform through one
 * process-wide instance. Each share method builds the media, then hands a ShareAction a listener
 * whose outcome handlers post toasts on the activity's UI thread. The listener registered with
 * setCallback2 sits in one field shared by both share methods. It is told of success on every
 * result except the WEIXIN_FAVORITE platform, so it must be set before a share completes.
 * shareAppImage reads its image address from the SystemBean stored by PrefUtils, which needs
 * PrefUtils.init to have run.
 */
package com.dorsaren.zhier.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareHelper {
    /**
     * Each setCallback2 call overwrites this field, so the last registered listener receives
     * success for every later share, whichever screen started it.
     */
    private ShareResultListener callback;

    /**
     * 注册分享成功时的回调
     */
    public void setCallback2(ShareResultListener callback) {
        this.callback = callback;
    }

    private ShareHelper() {
    }

    /**
     * The holder class loads only on the first getInstance call, so the JVM creates the instance
     * lazily and exactly once without explicit locking.
     */
    private static class SingletonHolder {
        private static final ShareHelper instance = new ShareHelper();
    }

    public static ShareHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The description and title go onto a UMWeb for targetUrl. The thumbnail comes from the
     * drawable resId when drawableUrl is null or empty, and otherwise from that image address, so
     * resId is ignored whenever drawableUrl has text.
     */
    public void shareWebLink(final Activity activity, String targetUrl, String text, String title,
                             String drawableUrl, int resId,SHARE_MEDIA share_media) {
        UMWeb web = new UMWeb(targetUrl);
        web.setDescription(text);
        web.setTitle(title);

        if (TextUtils.isEmpty(drawableUrl)) {
            web.setThumb(new UMImage(activity, resId));
        } else {
            web.setThumb(new UMImage(activity, drawableUrl));
        }

        new ShareAction(activity).setPlatform(share_media)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(final SHARE_MEDIA share_media) {
                        // Handlers post to the UI thread with runOnUiThread so the toasts and the
                        // callback run there, whatever thread the SDK reports on. The
                        // WEIXIN_FAVORITE target gets a saved-to-favorites message and skips the
                        // callback.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (share_media.name().equals("WEIXIN_FAVORITE")) {
                                    Toast.makeText(activity, " 收藏成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(activity, " 分享成功", Toast.LENGTH_SHORT).show();
                                    callback.onShareSuccess();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // The throwable is logged only when present; the user sees the same
                        // failure toast either way.
                        if (throwable != null) {
                            Log.d("throw", "throw:" + throwable.getMessage());
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, " 分享失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {//取消分享
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, " 分享取消", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }).share();
    }

    /**
     * When the stored share image address is empty, this shows a toast and returns before any
     * ShareAction is built. The same address serves as both the image and its thumbnail.
     */
    public void shareAppImage(final Activity activity, SHARE_MEDIA share_media) {
        String appImg = PrefUtils.getSystemBean(activity).getShare_app_image();
        if (TextUtils.isEmpty(appImg)) {
            ToastUtils.showToast(activity, "分享链接为空");
            return;
        }
        UMImage image = new UMImage(activity, appImg);
        image.setThumb(new UMImage(activity, appImg));
        image.compressStyle = UMImage.CompressStyle.SCALE;
        image.compressStyle = UMImage.CompressStyle.QUALITY;
        image.compressFormat = Bitmap.CompressFormat.PNG;
        new ShareAction(activity).setPlatform(share_media)
                .withMedia(image)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(final SHARE_MEDIA share_media) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (share_media.name().equals("WEIXIN_FAVORITE")) {
                                    Toast.makeText(activity, " 收藏成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(activity, " 分享成功", Toast.LENGTH_SHORT).show();
                                    // Unlike shareWebLink, a success here is also written to the
                                    // app log before the callback runs.
                                    LogUtils.log("--------分享成功-----------");
                                    callback.onShareSuccess();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        if (throwable != null) {
                            Log.d("throw", "throw:" + throwable.getMessage());
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, " 分享失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, " 分享取消", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }).share();
    }


    /**
     * Implemented by screens that react to a completed share; results on WEIXIN_FAVORITE never
     * reach it.
     */
    public interface ShareResultListener {
        void onShareSuccess();
    }

}
