package com.dorsaren.zhier.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * 文件工具类
 */
public class FileUtil {

    public static boolean isFileExist(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        return file.exists() && file.isFile();
    }

    /**
     * Creates (or reuses) an empty file for the compressed copy of filePath in the app's cache
     * directory, named fileName, or after filePath when fileName is empty.
     */
    public static File createFile(Context context, String filePath, String fileName) throws IOException {
        if (TextUtils.isEmpty(fileName)) {
            fileName = new File(filePath).getName();
        }
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        File file = new File(dir, fileName);
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

    /**
     * Upper-case extension without the dot: "a.png" gives "PNG", "a" gives "".
     */
    public static String getExtension(String name) {
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return "";
        }
        return name.substring(dot + 1).toUpperCase(Locale.US);
    }

    /**
     * Closes c if it is not null; a failure to close is only printed.
     */
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
