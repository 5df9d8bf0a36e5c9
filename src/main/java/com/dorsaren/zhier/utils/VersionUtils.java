/*
 * Reads the app's version name and meta-data through PackageManager, and converts between a dotted
 * version name and an integer with two digits per part. getVersionCodeInt builds that integer from
 * getVersionName, and formatVersionCode turns such an integer back into dotted text with two
 * digits per part.
 */
package com.dorsaren.zhier.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Desc 版本工具类
 *
 */
public class VersionUtils {

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static String getVersionName(Context context) {
        // Stays "" when the lookup fails, and "" is also returned for a null or empty name.
        String versionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = null;

            packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);

            versionName = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;

            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    /**
     * 将版本转换为int类型，为2位，不够补零;
     * 例如 1.2.3  转换为 010203
     *
     * @return 当前应用的版本号
     */
    public static int getVersionCodeInt(Context context) {
        // Reads the first three runs of digits as the parts; a missing part counts as 0.
        // The int drops the leading zero, so "1.2.3" gives 10203.
        Matcher m = Pattern.compile("\\d+").matcher(getVersionName(context));
        String v1 = m.find() ? m.group() : "0";
        String v2 = m.find() ? m.group() : "0";
        String v3 = m.find() ? m.group() : "0";
        StringBuilder sb = new StringBuilder();
        // A part of 100 or more yields three digits and shifts the others, and a result past the
        // int range makes parseInt throw; "1.12.3" gives 01, 12 and 03, so 11203.
        String v11 = String.format("%02d", Integer.parseInt(v1));
        String v22 = String.format("%02d", Integer.parseInt(v2));
        String v33 = String.format("%02d", Integer.parseInt(v3));
        int versionCode = Integer.parseInt(sb.append(v11).append(v22).append(v33).toString());
        // getVersionName is called again only for this log line.
        LogUtils.log("--" + versionCode + "---" + getVersionName(context));
        return versionCode;
    }

    /**
     * 格式化版本号
     * 例如：
     * 010101 -> 01.01.01
     * 010203 -> 01.02.03
     *
     * @param context
     * @param version
     * @return
     */
    public static String formatVersionCode(Context context, int version) {
        // Pads to six digits and cuts three two-digit groups: 10203 becomes 010203 and then
        // 01.02.03; a value with more than six digits keeps only its first six.
        String versionCode = String.format("%06d", version);
        LogUtils.log("--version--" + versionCode);
        StringBuilder sb = new StringBuilder();
        String versionFormat = sb.append(versionCode.substring(0, 2) + "." + versionCode.substring(2, 4) + "." + versionCode.substring(4, 6)).toString();
        return versionFormat;
    }

    /**
     * 读取应用meta-data中${@code key}对应的字符串值
     *
     * @return meta-data值
     */
    public static String getMetaDataString(Context context, String key) {
        // Null context or empty key gives null without touching PackageManager.
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        // Stays "" when the package lookup fails or there is no meta-data, but becomes null when
        // the bundle lacks the key or holds a non-string value for it.
        String name = "";
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info != null && info.metaData != null) {
                    name = info.metaData.getString(key);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }
}
