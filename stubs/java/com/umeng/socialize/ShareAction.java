// Stand-in for Umeng Social's com.umeng.socialize.ShareAction (not served by any registry here).
// No platform app is reachable here, so a share is answered with onCancel unless
// UMShareAPI.setShareSucceeds let the next share to that platform succeed (then onResult); the answer comes
// on the main thread after share() returns, as when the user comes back from the platform app.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private Object media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        final boolean succeeds = UMShareAPI.takeShareSuccess(platform);
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        // The platform app answers when the user comes back from it, after share() has returned.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (succeeds) {
                    listener.onResult(platform);
                } else {
                    listener.onCancel(platform);
                }
            }
        });
    }
}
