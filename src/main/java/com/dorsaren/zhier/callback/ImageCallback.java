/*
 * Image job callback: onStart at the beginning, then onImageReady with the resulting file and
 * bitmap.
 */
package com.dorsaren.zhier.callback;

import android.graphics.Bitmap;

import java.io.File;

public interface ImageCallback {
     void onStart();
     void onImageReady(File file,Bitmap bitmap);
}
