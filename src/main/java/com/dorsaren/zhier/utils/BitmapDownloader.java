/*
 * Downloads an image URL into a new file in the app cache directory and hands the decoded bitmap
 * back on the main thread. Callers share the one instance from getInstance. Each download call
 * starts its own thread, which streams the response into the file, decodes it, and posts
 * onImageReady through the main-looper handler. Partial or undecodable files are deleted before
 * the thread ends.
 */
package com.dorsaren.zhier.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.dorsaren.zhier.callback.ImageCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载网络图片到本地文件
 */
public class BitmapDownloader {

    /**
     * Bound to the main looper, so runnables posted from the worker thread run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private BitmapDownloader() {
    }

    /**
     * Loaded only when getInstance first touches it; class initialization runs once, so every
     * caller gets the same instance.
     */
    private static class Holder {
        private static final BitmapDownloader INSTANCE = new BitmapDownloader();
    }

    public static BitmapDownloader getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * onStart runs at once on the calling thread. The image is saved in the app's cache
     * directory on a worker thread, and onImageReady gets the file and its bitmap on the main
     * thread. A failed download is only logged.
     */
    public void download(final String url, Context context, final ImageCallback callback) {
        callback.onStart();
        final File dir = context.getApplicationContext().getCacheDir();
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    // Named after the current time in milliseconds, always with a .jpg suffix.
                    final File file = new File(dir, "download_" + System.currentTimeMillis() + ".jpg");
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    // Both limits are 15 seconds; hitting either throws into the outer catch.
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    } catch (Exception e) {
                        // A copy that breaks midway leaves no partial file; the rethrow lets the
                        // outer catch log it.
                        FileUtil.closeQuietly(out);
                        file.delete();
                        throw e;
                    }
                    out.close();
                    in.close();
                    // A null result means the bytes are not a readable image: the file is removed
                    // and onImageReady is not called.
                    final Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    if (bitmap == null) {
                        LogUtils.error("BitmapDownloader", "not an image: " + url);
                        file.delete();
                        return;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onImageReady(file, bitmap);
                        }
                    });
                } catch (Exception e) {
                    LogUtils.error("BitmapDownloader", "download failed: " + e.getMessage());
                } finally {
                    if (conn != null) {
                        // Runs on every path, including the early return for a non-image.
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

}
