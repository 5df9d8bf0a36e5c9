/*
 * Shows toast messages from text or string resources with a short or long duration. Every plain
 * variant ends in showToastWithDuration, which picks Toast.LENGTH_LONG or LENGTH_SHORT from a
 * boolean. showCustomToast instead inflates the app's own layout, puts the text into it and shows
 * it centered for the short duration.
 */
package com.dorsaren.zhier.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsaren.zhier.R;

/**
 * toast封装
 *
 */

public class ToastUtils {

    /**
     * 显示默认时长toast
     *
     * @param context
     * @param string
     */
    public static void showToast(Context context, String string) {
        showToastWithDuration(context, string, false);
    }

    /**
     * 显示默认时长toast
     *
     * @param context
     * @param stringId
     */
    public static void showToastResId(Context context, int stringId) {
        // The id is resolved through the context's resources; an unknown id throws
        // Resources.NotFoundException.
        String string = context.getResources().getString(stringId);
        showToastWithDuration(context, string, false);
    }

    /**
     * 显示指定时长toast
     *
     * @param context
     * @param stringId
     * @param long_duration 时长
     */
    public static void showToastResIdWithDuration(Context context, int stringId, boolean long_duration) {
        String string = context.getResources().getString(stringId);
        showToastWithDuration(context, string, long_duration);
    }

    /**
     * 显示指定时长toast
     *
     * @param context
     * @param string
     * @param long_duration 时长
     */
    public static void showToastWithDuration(Context context, String string, boolean long_duration) {
        // true selects the long duration, false the short one.
        if (long_duration) {
            Toast.makeText(context, string, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示自定义样式toast
     *
     * @param context
     * @param string
     */
    public static void showCustomToast(Context context, String string) {
        // 自定义样式
        View customLayout = LayoutInflater.from(context).inflate(R.layout.item_custom_toast_style, null);
        // The inflated layout becomes the toast's whole view, so it must contain the toast_text
        // view filled below.
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        // Centered on screen with no offset.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(customLayout);

        TextView textView = customLayout.findViewById(R.id.toast_text);
        textView.setText(string);

        toast.show();
    }

}
