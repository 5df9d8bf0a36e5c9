/*
 * Singleton that keeps the logged-in user in memory and saves it, along with two StsBean records,
 * as JSON in the user_preference SharedPreferences file. init builds the instance once and loads
 * the saved user, and getInstance falls back to init with the Application. User reads come from
 * the cached field, while each STS read parses the stored JSON again.
 */
package com.dorsaren.zhier.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorsaren.zhier.model.StsBean;
import com.dorsaren.zhier.model.UserBean;

/**
 * 保存用户信息
 */
public class UserPrefs {
    //用户信息
    private UserBean user;
    private Gson gson;
    private volatile static UserPrefs instance;
    /**
     * Static, and assigned by the constructor.
     */
    private static SharedPreferences prefs;

    private UserPrefs(Context context) {
        prefs = context.getSharedPreferences(PrefKeys.PREFS_NAME, Context.MODE_PRIVATE);
        gson = new Gson();
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new UserPrefs(context);
            // The user is loaded only on the first init; later init calls do nothing.
            instance.loadUser();
        }
    }

    public static UserPrefs getInstance() {

        if (instance == null) {
            synchronized (UserPrefs.class) {
                // Depends on AppManager.onCreate having run; before that getInstance returns null.
                init(AppManager.getInstance());
            }
        }
        return instance;
    }

    public void saveUser(UserBean user) {
        this.user = user;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PrefKeys.KEY_USER_DETAIL, gson.toJson(user));
        // commit writes synchronously, so the user is saved when this returns; clearUser uses
        // apply, which writes in the background.
        editor.commit();
    }

    public void saveSts(StsBean sts) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PrefKeys.KEY_STS_DATA, gson.toJson(sts));
        editor.commit();
    }

    public void saveVideoSts(StsBean sts) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PrefKeys.KEY_VIDEO_STS_DATA, gson.toJson(sts));
        editor.commit();
    }

    public StsBean getSts() {
        String json = prefs.getString(PrefKeys.KEY_STS_DATA, "");
        // Gson returns null for the empty default, so this is null when nothing has been saved.
        return gson.fromJson(json, new TypeToken<StsBean>() {
        }.getType());
    }


    public StsBean getVideoSts() {
        String json = prefs.getString(PrefKeys.KEY_VIDEO_STS_DATA, "");
        return gson.fromJson(json, new TypeToken<StsBean>() {
        }.getType());
    }

    public void saveUserIfLoggedIn(UserBean user) {
        // Only replaces a user who is already logged in; when logged out, nothing is saved.
        if (isLoggedIn()) {
            saveUser(user);
        }
    }


    /**
     * 清除用户信息
     */
    public void clearUser() {
        user = null;
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(PrefKeys.KEY_USER_DETAIL);
        editor.apply();
    }

    /**
     * 清空云记录的kml数据
     */
    public void clearLocalKml() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(PrefKeys.KEY_USER_LOCAL_KML);
        editor.apply();
    }


    public boolean isLoggedIn() {
        // A user with member id 0 counts as logged out.
        return user != null && user.getMember_id() != 0;
    }

    public UserBean getUser() {
        return user;
    }

    public int getMemberId() {
        int member_id = user != null ? user.getMember_id() : 0;
        // Gives 0 when no user is loaded.
        return member_id != 0 ? member_id : 0;
    }


    private void loadUser() {
        if (!prefs.contains(PrefKeys.KEY_USER_DETAIL)) {
            return;
        }
        user = new UserBean();
        // If the key holds an empty string, user stays a blank UserBean.
        if (!TextUtils.isEmpty(prefs.getString(PrefKeys.KEY_USER_DETAIL, null))) {
            user = gson.fromJson(prefs.getString(PrefKeys.KEY_USER_DETAIL, null), UserBean.class);
        }
    }
}
