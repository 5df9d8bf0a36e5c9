/*
 * Persists app settings as typed key/value pairs in one private SharedPreferences file, and keeps
 * a SystemBean there as JSON under the file's own name. init must run first. It stores the
 * context, opens the preferences, creates the Gson instance and saves the current screen size, and
 * every getter, setter and bean method uses those static fields. Each named getter and setter
 * pairs a key constant with a default and goes through the generic put/get helpers, which commit
 * each change synchronously. getServerTime adds a stored offset to the device clock.
 */
package com.dorsaren.zhier.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.dorsaren.zhier.model.SystemBean;

public class PrefUtils {

    /**
     * Serves both as the preferences file name and as the key under which saveSystemBean writes
     * its JSON.
     */
    public static final String prefName = "system_config";
    public static SharedPreferences sharedPreferences;

    public static Context context;


    /**
     * Each call replaces the shared context and preferences, then measures the screen again and
     * commits the new width and height over any earlier values.
     */
    public static void init(Context c) {
        context = c;
        sharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);

        gson = new Gson();

        initScreenSize();
    }


    /**
     * Measures the default display and stores both sides through setWidth and setHeight, so each
     * value is committed to disk during init.
     */
    private static void initScreenSize() {
        //获取屏幕宽高
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        setWidth(width);
        setHeight(height);
    }

    public static final String keyTop = "top";

    public static void setTop(int top) {
        putInt(keyTop, top);
    }

    public static int getTop() {
        // Returns 40 when no value has been stored.
        return sharedPreferences.getInt(keyTop, 40);
    }

    public static final String keyWidth = "WIDTH";

    public static void setWidth(int width) {
        putInt(keyWidth, width);
    }

    /**
     * Returns the width saved by init, or 720 if none has been stored yet.
     */
    public static int getWidth2() {
        return sharedPreferences.getInt(keyWidth, 720);

    }

    /**
     * The stored key string is spelled hight; changing it would leave values already saved under
     * the old key unread.
     */
    public static final String keyHeight = "hight";

    public static void setHeight(int height) {
        putInt(keyHeight, height);
    }

    public static int getHeight2() {
        return sharedPreferences.getInt(keyHeight, 1280);
    }

    public static final String keyBreak = "break";

    public static boolean isBreak() {
        return getBoolean(keyBreak, false);
    }

    public static void setBreak(boolean f) {
        putBoolean(keyBreak, f);
    }

    public static final String keyTimeOffset = "Dtime";

    /**
     * This value is added to the device clock in whole seconds by getServerTime; it is 0 when
     * unset.
     */
    public static long getTimeOffset() {
        return getLong(keyTimeOffset, 0);
    }

    public static void setTimeOffset(long offset) {
        putLong(keyTimeOffset, offset);
    }

    public static final String keyInstallTime = "installTime";

    public static long getInstallTime() {
        return getLong(keyInstallTime, 0);
    }

    public static void setInstallTime(long time) {
        putLong(keyInstallTime, time);
    }

    public static final String keySignTime = "signTime";

    public static long getSignTime() {
        return getLong(keySignTime, 0);
    }

    public static void setSignTime(long time) {
        putLong(keySignTime, time);
    }

    /**
     * Divides the device time in milliseconds by 1000, truncating, then adds the stored offset and
     * returns the sum as a decimal string; for example 10500 ms with offset 3 gives "13".
     */
    public static String getServerTime() {
        return String.valueOf(new Long(System.currentTimeMillis() / 1000 + PrefUtils.getLong(PrefUtils.keyTimeOffset, 0)));
    }

    public static final String keyArticleSearchHistory = "searchAricleHistory";

    public static void setArticleSearchHistory(String str) {
        putString(keyArticleSearchHistory, str);
    }

    public static String getArticleSearchHistory() {
        return getString(keyArticleSearchHistory, "");
    }

    public static final String keyMessageId = "message_id";

    public static void setMessageId(String str) {
        putString(keyMessageId, str);
    }

    public static String getMessageId() {
        return getString(keyMessageId, "");
    }

    public static final String keyUserSearchHistory = "searchUserHistory";

    public static void setUserSearchHistory(String str) {
        putString(keyUserSearchHistory, str);
    }

    public static String getUserSearchHistory() {
        return getString(keyUserSearchHistory, "");
    }

    public static final String keyIsUpdate = "isupate";

    public static boolean isUpdate() {
        return getBoolean(keyIsUpdate, false);
    }

    public static void setUpdate(boolean b) {
        putBoolean(keyIsUpdate, b);
    }

    public static final String keyIsFirst = "isfirst";

    public static boolean isFirst() {
        // Returns false until something stores true with setFirst.
        return getBoolean(keyIsFirst, false);
    }

    public static void setFirst(boolean f) {
        putBoolean(keyIsFirst, f);
    }


    public static final String keyToken = "token";

    public static String getToken() {
        return getString(keyToken, "");
    }

    public static void setToken(String t) {
        putString(keyToken, t);
    }

    public static final String keyShowAreaDialog = "isShowAreaDialog";

    public static boolean isShowAreaDialog() {
        return getBoolean(keyShowAreaDialog, false);
    }

    public static void setShowAreaDialog(boolean isShowAreaDialog) {
        putBoolean(keyShowAreaDialog, isShowAreaDialog);
    }

    public static final String keyIsComment = "iscomment";

    public static int getIsComment() {
        // Returns -1 when no value has been stored.
        return sharedPreferences.getInt(keyIsComment, -1);
    }

    public static void setIsComment(int isComment) {
        putInt(keyIsComment, isComment);
    }

    /**
     * Each put helper opens a fresh editor and calls commit, which writes to disk on the calling
     * thread before returning.
     */
    public static void putString(String key, String value) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(key, value);
        edit.commit();
    }

    public static void putLong(String key, long value) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putLong(key, value);
        edit.commit();
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    /**
     * The get helpers return defValue when the key is absent; a value stored under the key with a
     * different type makes SharedPreferences throw ClassCastException.
     */
    public static String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return sharedPreferences.getLong(key, defValue);
    }


    /**
     * True for null, for an empty string, or for the literal text null.
     */
    public static boolean isNullOrEmpty(String text) {
        return TextUtils.isEmpty(text) || text.equals("null");
    }


    /**
     * Created in init, and used by both bean methods, so they throw NullPointerException if called
     * before init.
     */
    private static Gson gson;

    /**
     * Serializes the bean with Gson and commits the JSON under the key system_config in the same
     * preferences file.
     */
    public static void saveSystemBean(Context ctx, SystemBean bean) {
        String json = gson.toJson(bean);
        putString(prefName, json);
    }

    /**
     * Returns null when nothing has been saved or the stored string is empty. Otherwise Gson
     * builds a new SystemBean on each call, so edits to the returned object persist only through
     * saveSystemBean.
     */
    public static SystemBean getSystemBean(Context ctx) {
        String json = getString(prefName, null);
        if (!TextUtils.isEmpty(json)) {
            SystemBean bean = gson.fromJson(json, SystemBean.class);

            return bean;
        } else {
            return null;
        }

    }
}
