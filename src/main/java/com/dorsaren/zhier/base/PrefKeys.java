/*
 * Names of the user_preference SharedPreferences file and of the keys UserPrefs reads, writes and
 * removes in it.
 */
package com.dorsaren.zhier.base;

/**
 * 保存用户信息key常量使用
 */
public class PrefKeys {
    //保存信息名称
    public static final String PREFS_NAME = "user_preference";
    public static final String KEY_USER_DETAIL = "user_detail";
    public static final String KEY_STS_DATA = "sts_data";
    public static final String KEY_VIDEO_STS_DATA = "video_sts_data";
    //云记录数据
    public static final String KEY_USER_LOCAL_KML = "user_local_kml";

}
