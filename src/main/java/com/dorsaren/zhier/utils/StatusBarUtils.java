/*
 * Looks up the status bar height in pixels and can size a view to match it.
 */
package com.dorsaren.zhier.utils;

import android.content.Context;
import android.view.View;

public class StatusBarUtils {

    /**
     * Only changes the height in the view's existing layout params, so the view must already have
     * params; no new layout pass is requested here.
     */
    public static void setHeightToStatusBar(boolean fitsSystemWindows, View view) {
        if (fitsSystemWindows) {
            view.getLayoutParams().height = getStatusBarHeight(view.getContext());
        }
    }

    public static int getStatusBarHeight(Context context) {
        // Stays -1 when the internal resource cannot be reached by reflection.
        int statusBarHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }
}
