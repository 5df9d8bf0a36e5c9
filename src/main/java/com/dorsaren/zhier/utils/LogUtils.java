/*
 * Thin static wrappers over android.util.Log, with and without a caller-given tag.
 */
package com.dorsaren.zhier.utils;

import android.util.Log;

/**
 * 日志工具类
 * All output goes to logcat; the one-argument forms use the tag "zhier".
 */
public class LogUtils {

    public static final String TAG = "zhier";

    /**
     * e and error write at error level, debug at debug level, and log, info, logStatus and
     * logWithTag all at info level.
     */
    public static void log(String msg) {
        // Concatenating with "" turns a null msg into the text "null" rather than passing null to
        // Log.
        Log.i(TAG, "" + msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, "" + msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, "" + msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, "" + msg);
    }

    public static void info(String msg) {
        Log.i(TAG, "" + msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, "" + msg);
    }

    public static void e(String msg) {
        Log.e(TAG, "" + msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, "" + msg);
    }

    public static void logStatus(String msg) {
        Log.i(TAG, "" + msg);
    }

    public static void logWithTag(String tag, String msg) {
        Log.i(tag, "" + msg);
    }

}
