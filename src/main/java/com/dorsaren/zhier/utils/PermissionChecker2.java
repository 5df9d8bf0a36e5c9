/*
 * Thin wrappers over support-library permission checks and requests. hasAnyPermission tests each
 * name through hasPermission and stops at the first one granted.
 */
package com.dorsaren.zhier.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

public class PermissionChecker2 {

    /**
     * 是否有任意权限
     */
    public static boolean hasAnyPermission(Context context, String... permissions) {
        // An empty argument list gives false, and null or empty names count as not granted.
        boolean has = false;
        for (String permission : permissions) {
            if (hasPermission(context, permission)) {
                has = true;
                break;
            }
        }
        return has;
    }

    /**
     * 是否有权限
     */
    private static boolean hasPermission(Context context, String permission) {
        return !TextUtils.isEmpty(permission) && ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 请求权限
     */
    public static void requestPermissions(Activity activity, String[] permissions, int code) {
        // Results reach the activity's onRequestPermissionsResult with the same code.
        ActivityCompat.requestPermissions(activity,
                permissions, code);
    }
}
