package com.dorsaren.zhier.base;

import android.content.Context;
import android.os.Environment;

import com.dorsaren.zhier.utils.PrefUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes an uncaught exception to error.log at the external storage root, where
 * AppManager.reportErrorLog reads it at the next launch, marks the break in PrefUtils and then
 * hands the exception on to the handler that was set before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;

    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // init runs at every launch; keep the first previous handler instead of this one.
        if (current != this) {
            defaultHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            StringWriter text = new StringWriter();
            PrintWriter printWriter = new PrintWriter(text);
            ex.printStackTrace(printWriter);
            printWriter.close();

            File file = new File(Environment.getExternalStorageDirectory(), "error.log");
            FileWriter writer = new FileWriter(file);
            writer.write(text.toString());
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            PrefUtils.setBreak(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
