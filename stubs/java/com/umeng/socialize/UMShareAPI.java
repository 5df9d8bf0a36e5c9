// Stand-in for Umeng Social's com.umeng.socialize.UMShareAPI (not served by any registry here).
// No platform app (WeChat, Weibo, QQ) is reachable here, so a sign-in request is answered with
// onCancel, as when the user backs out of the platform's screen. A test (or whatever drives a run)
// plays the platform's part: setPlatformProfile hands over the profile the platform would return
// (uid, name, gender, iconurl) and setShareSucceeds lets a share go through; each answers the next
// request to that platform once.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UMShareAPI {
    /** The action code Umeng reports with a profile request. */
    private static final int ACTION_GET_PROFILE = 2;
    private static final Map<SHARE_MEDIA, Map<String, String>> profiles = new EnumMap<>(SHARE_MEDIA.class);
    private static final Set<SHARE_MEDIA> sharesToSucceed = EnumSet.noneOf(SHARE_MEDIA.class);
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Hands over the profile the platform returns to the next sign-in with it. */
    public static synchronized void setPlatformProfile(SHARE_MEDIA platform, Map<String, String> profile) {
        profiles.put(platform, new HashMap<>(profile));
    }

    /** Lets the next share to the platform succeed. */
    public static synchronized void setShareSucceeds(SHARE_MEDIA platform) {
        sharesToSucceed.add(platform);
    }

    static synchronized boolean takeShareSuccess(SHARE_MEDIA platform) {
        return sharesToSucceed.remove(platform);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> profile;
        synchronized (UMShareAPI.class) {
            profile = profiles.remove(platform);
        }
        listener.onStart(platform);
        if (profile != null) {
            listener.onComplete(platform, ACTION_GET_PROFILE, profile);
        } else {
            listener.onCancel(platform, ACTION_GET_PROFILE);
        }
    }

    /** The platform apps' answers come back here; the stand-in answers at once, so nothing is pending. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
