/*
 * Static helpers for an image workflow. They launch the camera, gallery picker and crop screens,
 * whose results come back under REQUEST_CAMERA, REQUEST_PICK or REQUEST_CROP. They then decode,
 * downsample, rotate, scale, round and re-encode bitmaps into files or byte arrays. createImageUri
 * inserts the output entries for the camera and crop screens into MediaStore and keeps them in the
 * static cameraUri and cropUri fields, so the caller reads them back in onActivityResult after the
 * matching start call. Most decoders use two passes: decode bounds only, compute inSampleSize,
 * then decode pixels. The compressors lower JPEG quality in a loop until the encoded bytes fall
 * under a threshold.
 */
package com.dorsaren.zhier.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dorsaren.zhier.model.ImgBean;
import com.dorsaren.zhier.model.ImgData;
import com.dorsaren.zhier.view.GvAdapter;
import com.yalantis.ucrop.UCrop;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ImageUtils2 {
    /**
     * Shared mutable state: each startCamera or startCrop call overwrites its field, so only one
     * pending request of each kind can be read back correctly.
     */
    public static Uri cameraUri, cropUri;
    public static final int REQUEST_CAMERA = 5001;
    public static final int REQUEST_PICK = 5002;
    public static final int REQUEST_CROP = 5003;
    /**
     * 4 MiB, that is 4,194,304 bytes.
     */
    public final static long MAX_FILE_SIZE = 1024 * 1024 * 4;
    /**
     * 100 KiB, that is 102,400 bytes.
     */
    public static final long SIZE_100_KB = 0x01 * 100 * 1024;
    public static final long KB = 1024;
    // 最大的解码出来的Bitmap大小
    public static final int MAX_DECODE_SIZE = 512;
    /**
     * Sentinel for computeSampleSizeRaw meaning "no limit" for either the side length or the pixel
     * count.
     */
    public static final int UNLIMITED = -1;
    public static final int ZERO = 0;
    public static final int ONE = 1;
    public static final int TWO = 2;
    private static final String CROP_TAG = "MyCropImage";
    /**
     * Read once at class initialisation and never refreshed; isExternalStorageMounted queries
     * Environment again on every call.
     */
    public static String storageState = Environment.getExternalStorageState();
    public static final String TAG = ImageUtils2.class.getSimpleName();


    /**
     * The MediaStore row is created before launching, so the camera writes the full-size image to
     * cameraUri; the result intent then carries no image, and the caller reads cameraUri when
     * REQUEST_CAMERA returns.
     */
    public static void startCamera(Activity activity) {
        cameraUri = createImageUri(activity);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        activity.startActivityForResult(cameraIntent, REQUEST_CAMERA);
    }

    /**
     * The chosen image comes back as a content URI in the result intent's data under REQUEST_PICK.
     */
    public static void startPick(final Activity activity) {
        final Intent pickIntent = new Intent();
        pickIntent.setType("image/*");
        pickIntent.setAction(Intent.ACTION_PICK);
        activity.startActivityForResult(pickIntent, REQUEST_PICK);

    }

    /**
     * Same as startPick, but also attaches the list under the "imgs" extra; the cast needs mlist
     * to really be an ArrayList, otherwise it throws ClassCastException.
     */
    public static void startPickWithList(final Activity activity, List<String> mlist, GvAdapter mAdapter) {
        final Intent pickIntent = new Intent();
        pickIntent.setType("image/*");
        pickIntent.setAction(Intent.ACTION_PICK);
        pickIntent.putStringArrayListExtra("imgs", (ArrayList) mlist);
        activity.startActivityForResult(pickIntent, REQUEST_PICK);

    }



    /**
     * return-data is false, so the cropped image is written to the freshly inserted cropUri
     * instead of being returned inside the result intent; aspectX and aspectY of 1 make the crop
     * box square.
     */
    public static void startCrop(Activity activity, Uri imageUri) {
        cropUri = createImageUri(activity);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1); // aspectX/aspectY 是裁剪区的宽高比例
        intent.putExtra("aspectY", 1);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("return-data", false);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * Builds a display name from the current time in yyyyMMdd_HHmmss form and inserts an
     * image/jpeg row into the external Images table when storage is mounted, or the internal one
     * otherwise; the returned URI is the write target.
     */
    private static Uri createImageUri(Context context) {
        Uri imageUri;
        String externalStorageState = Environment.getExternalStorageState();
        // A fixed locale keeps the digits in the file name independent of the device's language
        // settings.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long currentTimeMillis = System.currentTimeMillis();
        String fileName = format.format(new Date(currentTimeMillis));
        ContentValues value = new ContentValues(3);
        value.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        value.put(MediaStore.Images.Media.DATE_TAKEN, currentTimeMillis);
        value.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (externalStorageState.equals(Environment.MEDIA_MOUNTED)) {
            imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, value);
        } else {
            imageUri = context.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, value);
        }
        LogUtils.info("", "生成的照片输出路径：" + imageUri.toString());

        return imageUri;
    }

    /**
     * 调用本地的图片压缩处理
     *
     * @param uri
     * @param quality
     * @return
     */
    public static String compressImage(Uri uri, int quality) {
        // uri.getPath() is used as a filesystem path, so this only works for file-scheme URIs
        // whose path is a real file.
        File imageFile = new File(uri.getPath());
        String fileName = imageFile.getAbsolutePath();
        //为压缩后的图片创建新文件，让压缩后的图片在本地保存
        String savePath = ImageUtils2.getImageDir() + System.currentTimeMillis() + ".jpg";
        Bitmap compressBitmap = null;
        // Downsamples toward 480x800 first; BitmapFactory ignores the EXIF orientation tag, so the
        // rotation is read separately and applied to the decoded pixels.
        compressBitmap = ImageUtils2.decodeSampledBitmap(fileName);
        int degree = ImageUtils2.readExifRotation(fileName);
        if (degree != 0) {
            compressBitmap = ImageUtils2.rotateBitmap(compressBitmap, degree);
        }

        File saveFile = new File(savePath);
        try {
            // When the directory already exists, any old file at the path is deleted;
            // FileOutputStream then creates the file in both branches.
            if (!saveFile.getParentFile().exists()) {
                saveFile.getParentFile().mkdirs();
                saveFile.createNewFile();
            } else {
                saveFile.delete();
            }
            FileOutputStream out = new FileOutputStream(saveFile);
            try {
                compressBitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            // No partial file is left, so uploading the path fails instead of sending an empty image.
            saveFile.delete();
        }
        // The path is returned whether or not the write succeeded.
        return saveFile.getPath();

    }

    /**
     * Converts bytes to megabytes as a float, e.g. 1,572,864 bytes gives "1.5MB"; a missing file
     * gives "0 MB".
     */
    private static String getFileSizeText(String filePath) {
        File file = new File(filePath);
        String fileSize = "";
        if (file.exists()) {
            fileSize = file.length() / 1024f / 1024f + "MB";
        } else {
            fileSize = "0 MB";
        }
        return fileSize;
    }

    /**
     * Writes the crop to a PNG in the app cache dir, named by the current millis, and keeps the
     * source aspect ratio; UCrop delivers the result under its own request code, not REQUEST_CROP.
     */
    public static void startUCrop(@NonNull Uri source, Activity activity) {
        String fileNameTemp = "" + System.currentTimeMillis();
        String fileName = fileNameTemp + ".png";
        Uri destination = Uri.fromFile(new File(activity.getCacheDir(), fileName));
        UCrop uCrop = UCrop.of(source, destination).useSourceImageAspectRatio();
        uCrop = configureUCrop(uCrop);
        uCrop.start(activity);
    }

    /**
     * PNG is lossless, so Bitmap.compress ignores the quality value of 90 for this format.
     */
    private static UCrop configureUCrop(@NonNull UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(90);
        return uCrop.withOptions(options);
    }


    //解码图片
    public static Bitmap decodeSampledBitmap(String imgPath) {
        // The first pass with inJustDecodeBounds only fills outWidth and outHeight without
        // allocating pixels; the second decodes with the computed sample size, and returns null if
        // the file cannot be decoded.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imgPath, options);
    }



    //计算图片的压缩比率
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Rounding can still yield 1, e.g. 500x900 gives round(1.04)=1 and round(1.125)=1.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = Math.round((float) height / reqHeight);
            final int halfWidth = Math.round((float) width / reqWidth);
            inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;
        }
        return inSampleSize;
    }

    /**
     * 读取图片属性：旋转的角度
     *
     * @param path 图片绝对路径
     * @return degree 旋转的角度
     */
    public static int readExifRotation(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            switch (exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 旋转图片
     *
     * @param bitmap  原始图片
     * @param degrees 旋转角度
     * @return Bitmap 旋转后的图片
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        // Null passes straight through; otherwise a new rotated copy is returned and the input is
        // not recycled. The filter flag requests bilinear filtering during the rotation.
        if (bitmap != null) {
            Matrix m = new Matrix();
            m.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            return bitmap;
        }
        return bitmap;
    }

    public static String getImageDir() {
        // The trailing slash lets callers append a file name directly; the directory is created on
        // each call if it is missing.
        String path = ImageUtils2.getStoragePath() + "zhier/img/";
        ImageUtils2.ensureDir(path);
        return path;
    }

    public static void ensureDir(String path) {
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
    }

    public static String getStoragePath() {
        // Falls back to a path under the system data directory when external storage is not
        // mounted.
        return isExternalStorageMounted() ? Environment.getExternalStorageDirectory().getAbsolutePath() + "/" : Environment.getDataDirectory().getAbsolutePath() + "/data/";
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * Looks up the DATA column for the URI and returns null when the query gives no cursor or no
     * rows; getColumnIndexOrThrow throws IllegalArgumentException if the provider lacks that
     * column.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        String fileName = null;
        String[] proj = new String[]{MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                fileName = cursor.getString(index);
            }
            cursor.close();
        }
        return fileName;
    }

    /**
     * Scales a Bitmap so that its longer side equals newDimensions, keeping the aspect ratio
     *
     * @param bmp
     * @return scaled Bitmap
     */
    public static Bitmap scaleBitmap(Bitmap bmp, int newDimensions) {
        Bitmap ret = null;
        if (bmp == null) {
            return ret;
        }

        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int scaledWidth = newDimensions;
        int scaledHeight = newDimensions;

        // Integer division truncates, e.g. 4000x3000 with 1000 gives 1000x750; a square image
        // takes the else branch and gets newDimensions on both sides.
        if (width > height) {
            scaledHeight = (height * newDimensions) / width;
        } else {
            scaledWidth = (width * newDimensions) / height;
        }

        ret = Bitmap.createScaledBitmap(bmp, scaledWidth, scaledHeight, true);

        return ret;
    }

    //对图片进行压缩，生成压缩后的文件列表
    public static List<File> compressImages(List<ImgBean> imgList, Context mcontext) {
        List<File> fileList = new ArrayList<File>();
        if (imgList.size() > 0) {
            for (int i = 0; i < imgList.size(); i++) {
                String filePath = imgList.get(i).getPath();
                String filename = imgList.get(i).getName();
                LogUtils.info("AAA", "---filePath--" + filePath + "---filename--" + filename);
                try {
                    if (FileUtil.isFileExist(filePath)) {
                        File file1 = FileUtil.createFile(mcontext, filePath, filename);
                        Bitmap b = ImageUtils2.decodeScaledFile(filePath);
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            FileOutputStream outStream = null;
                            try {
                                outStream = new FileOutputStream(file1);
                                //压缩质量
                                b.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                                // The file is listed before flush and close, so a failure in close
                                // still leaves it in the list.
                                fileList.add(file1);
                                outStream.flush();
                                outStream.close();
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (file1 == null) {
                                return null;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return fileList;

    }

    /**
     * 压缩大小
     *
     * @param pathName
     * @return byte[]
     */
    public static byte[] compressUnderLimit(String pathName) {
        if (pathName == null) {
            return null;
        }
        if (!FileUtil.isFileExist(pathName)) {
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, opts);
        opts.inJustDecodeBounds = false;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;

        // 先把图片等比例压缩到屏幕尺寸大小以下
        float realWidth = opts.outWidth;
        float realHeight = opts.outHeight;
        float displayWidth = 720f;
        float displayHeight = 1280f;
        int scale = 1;
        // E.g. 3000x4000 is portrait, so the ratio is 4000/1280=3.125; log2 of that is about 1.64,
        // its ceiling is 2, so the scale is 4 and the decode is 750x1000.
        if (realWidth > displayWidth || realHeight > displayHeight) {
            float ratio;
            if (realWidth >= realHeight) {
                ratio = realWidth / displayWidth;
            } else {
                ratio = realHeight / displayHeight;
            }

            // 取不小于缩放比例的2的幂
            scale = (int) Math.pow(2, Math.ceil(Math.log(ratio) / Math.log(2)));
        }


        opts.inSampleSize = scale;
        Bitmap bitmap = BitmapFactory.decodeFile(pathName, opts);
        // 压缩到 200KB 以下
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // This first encode only sizes the image; if it is too large, the loop encodes at 100
        // again, then 80, 60, 40 and so on, because the quality drops after each encode.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        System.out.println(baos.toByteArray().length);
        int clipQulit = 100;
        while (baos.toByteArray().length > 204800) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, clipQulit, baos);
            clipQulit -= 20;
            LogUtils.debug(TAG, TAG + "totalSize: " + baos.toByteArray().length);
            System.out.println(baos.toByteArray().length);
        }

        byte[] buff = baos.toByteArray();
        return buff;
    }


    /**
     * 按限制尺寸进行缩放
     *
     * @param file
     * @param limit
     * @return
     */
    public static Bitmap decodeFileScaled(File file, int limit) {
        // Returns null for a missing or non-file path or a non-positive limit; otherwise it does a
        // two-pass decode into ARGB_8888 with the sample size from calculateSampleSizeByLimit.
        if (file == null || !file.isFile() || !file.exists()) {
            return null;
        }
        if (limit <= ZERO) {
            return null;
        }
        Bitmap newBitmap = null;

        BitmapFactory.Options ops = new BitmapFactory.Options();
        ops.inSampleSize = ONE;
        ops.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), ops);

        ops.inSampleSize = calculateSampleSizeByLimit(ops, limit);
        ops.inJustDecodeBounds = false;
        ops.inDither = false;
        ops.inPreferredConfig = Bitmap.Config.ARGB_8888;
        newBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), ops);
        return newBitmap;
    }

    /**
     * 按限制尺寸进行缩放
     *
     * @param resolver
     * @param uri
     * @param limit
     * @return
     */
    public static Bitmap decodeUriScaled(ContentResolver resolver, Uri uri, int limit) {
        // Decoding from a file descriptor lets content URIs work. decodeFileDescriptor leaves the
        // descriptor's position unchanged, so the same fd serves both the bounds pass and the
        // pixel pass. A failure to open returns null.
        if (resolver == null || uri == null) {
            return null;
        }
        if (limit <= ZERO) {
            return null;
        }
        Bitmap newBitmap = null;
        FileDescriptor fd = null;
        ParcelFileDescriptor pfd = null;
        try {
            pfd = resolver.openFileDescriptor(uri, "r");
            fd = pfd.getFileDescriptor();
        } catch (IOException e) {
            return newBitmap;
        }

        BitmapFactory.Options ops = new BitmapFactory.Options();
        ops.inSampleSize = ONE;
        ops.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(fd, null, ops);

        ops.inSampleSize = calculateSampleSizeByLimit(ops, limit);
        ops.inJustDecodeBounds = false;
        ops.inDither = false;
        ops.inPreferredConfig = Bitmap.Config.ARGB_8888;
        newBitmap = BitmapFactory.decodeFileDescriptor(fd, null, ops);
        FileUtil.closeQuietly(pfd);
        return newBitmap;
    }

    /**
     * 根据限制像素计算SampleSize
     *
     * @param ops
     * @param limit
     * @return
     */
    public static int calculateSampleSizeByLimit(BitmapFactory.Options ops, int limit) {
        // Starts from the larger per-side ratio, then steps down once for each side that would
        // fall under the limit. E.g. 2000x1500 with limit 512 gives max(3,2)=3; width 2000/3=666
        // stays, height 1500/3=500<512 steps down to 2, decoding 1000x750. When both sides are
        // under the limit, the ratio is 0 and the result is 1.
        int cbs = ONE;
        if (ops == null || limit <= ZERO) {
            return cbs;
        }
        int oriWidth = ops.outWidth;
        int oriHeight = ops.outHeight;
        int baseNum = Math.max(oriWidth / limit, oriHeight / limit);
        if (baseNum == 0) {
            cbs = ONE;
        } else {
            cbs = baseNum;
            if (cbs > ONE && oriWidth > limit) {
                if (oriWidth / cbs < limit) {
                    cbs--;
                    LogUtils.info("AAA", "-----w-----");
                }
            }
            if (cbs > ONE && oriHeight > limit) {
                if (oriHeight / cbs < limit) {
                    cbs--;
                    LogUtils.info("AAA", "-----h-----");
                }
            }
        }
        return cbs;
    }


    /**
     * @param bitmap
     * @return
     */
    public static Bitmap toRoundedCorners(Bitmap bitmap) {
        // 创建一个相同大小的图像
        if (bitmap == null) {
            return null;
        }
        Bitmap outputBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);
        Paint paint = new Paint();
        // 获取图像边界矩阵
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);

        int float_Value = Math.min(bitmap.getWidth(), bitmap.getHeight())*4/50;
        float roundPx = float_Value;

        // 去除锯齿
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        // Only the alpha matters under SRC_IN, so any fully opaque colour works for the mask.
        paint.setColor(0xFF424242);
        // 绘制圆角
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // 保持Xfermode和Paint是一致的
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // 绘制Bitmap
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return outputBitmap;
    }


    /**
     * Uses 4 bytes per pixel for ARGB_8888 and 2 for any other or null config, divided by the
     * square of the sample size; e.g. 4000x3000 ARGB_8888 at sample 2 gives 4*12,000,000/4 =
     * 12,000,000 bytes.
     */
    public static long estimateBitmapBytes(final BitmapFactory.Options opts) {
        int bytesPerPixel = 2;

        // Adjust the bytes-per-pixel
        if (opts.inPreferredConfig != null) {
            switch (opts.inPreferredConfig) {
                case ARGB_8888: {
                    bytesPerPixel = 4;
                    break;
                }
                default: {
                    break;
                }
            }
        }
        final int inSampleSize = opts.inSampleSize > 1 ? opts.inSampleSize : 1;
        return bytesPerPixel * (opts.outWidth * opts.outHeight) / (inSampleSize * inSampleSize);
    }


    /**
     * 安全旋转图片
     *
     * @param source
     * @param degree
     * @return
     */
    public static Bitmap rotateBitmapSafe(Bitmap source, int degree) {
        // Rotates about the centre. When a new bitmap is made, the source is recycled, so the
        // caller must drop its old reference; on OutOfMemoryError the unrotated source comes back.
        if (degree == 0 || source == null) return source;
        Matrix matrix = new Matrix();
        matrix.setRotate(degree, source.getWidth() / 2f, source.getHeight() / 2f);
        Bitmap newBitmap = null;
        try {
            newBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            if (source != newBitmap) {
                source.recycle();
                source = newBitmap;
            }
        } catch (OutOfMemoryError e) {
            // skip, 让原图流到下一步保存
        }
        return source;
    }

    /**
     * 按限制大小压缩图片并输出到文件
     *
     * @param srcFile
     * @param destFile
     * @param degree
     */
    public static boolean compressFileToFile(File srcFile, File destFile, int degree) {
        // Returns false for an invalid source, a null destination, a failed decode or an IO error.
        // Otherwise the source is decoded with the 512 limit, rotated by degree, and written in
        // the format given by the destination's extension. The bitmap is recycled after writing in
        // every case that reaches the write.
        boolean res = false;
        if (srcFile == null || !srcFile.isFile() || !srcFile.exists()) {
            return res;
        }
        if (destFile == null) {
            return res;
        }

        Bitmap saveBmp = decodeFileScaled(srcFile, MAX_DECODE_SIZE);
        saveBmp = rotateBitmapSafe(saveBmp, degree);
        if (saveBmp == null) {
            return res;
        }

        FileOutputStream bos = null;
        try {
            if (!destFile.exists()) {
                destFile.createNewFile();
            }
            bos = new FileOutputStream(destFile);
            saveBmp.compress(getCompressFormat(destFile), 100, bos);
            res = true;
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } finally {
            if (bos != null) {
                try {
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                }
            }
        }
        saveBmp.recycle();
        return res;
    }

    /**
     * valueOf is case-sensitive and matches only the exact enum name such as JPEG, PNG or WEBP;
     * any other extension, or an exception, falls back to JPEG.
     */
    private static Bitmap.CompressFormat getCompressFormat(File file) {
        Bitmap.CompressFormat cf = Bitmap.CompressFormat.JPEG;
        try {
            String ext = FileUtil.getExtension(file.getName());
            cf = Bitmap.CompressFormat.valueOf(ext);
        } catch (Exception e) {
        }
        return cf;
    }

    public static Uri toFileUri(String filePath) {
        return Uri.fromFile(new File(filePath));
    }

    /**
     * Decodes at full resolution with no sampling; an IO error returns null.
     */
    public static Bitmap decodeFileStream(String filePath) {
        Bitmap b = null;
        try {
            FileInputStream fis = new FileInputStream(filePath);
            b = BitmapFactory.decodeStream(fis);
            fis.close();
        } catch (IOException e) {
        }
        return b;
    }

    /**
     * 压缩大图处理
     *
     * @param filePath
     * @return
     */
    public static Bitmap decodeScaledFile(String filePath) {
        // Only one axis is checked: landscape images compare width against 480, and others compare
        // height against 800, with truncation. E.g. 4000x3000 gives 4000/480=8, so 500x375;
        // 1080x1920 gives 1920/800=2, so 540x960. Then the quality loop runs.
        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        options.inJustDecodeBounds = false;

        int width = options.outWidth;
        int height = options.outHeight;

        int scaleX = 1;
        int scaleY = 1;
        //宽大于高，压缩宽
        if (width > height) {
            if (width > 480f) {
                scaleX = (int) (options.outWidth / 480f);
            }
        }
        //宽不大于高，压缩高
        else {
            if (height > 800f) {
                scaleY = (int) (options.outHeight / 800f);
            }
        }

        // Only one of scaleX and scaleY can exceed 1, so this picks whichever branch computed a
        // factor.
        options.inSampleSize = scaleX > 1 ? scaleX : scaleY;
        //高水平压缩
        Bitmap targetBmp = BitmapFactory.decodeFile(filePath, options);

        //质量压缩
        Bitmap endBmp = compressToQuality(targetBmp);
        return endBmp;
    }

    /**
     * 质量压缩至100KB以下
     *
     * @param image
     * @return
     */
    private static Bitmap compressToQuality(Bitmap image) {
        // Quality runs 100, 100, 90, 80 and onward. The test uses whole kilobytes, so the loop
        // stops once the length is at most 103,423 bytes. The result is re-decoded from those JPEG
        // bytes, so its pixel memory is unchanged and only compression artefacts are added.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length / 1024 > 100) { //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即让下一次的写入覆盖之前的内容
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    public static BitmapFactory.Options getImageOptions(String filePath) {
        // Only bounds are decoded, so only outWidth, outHeight and outMimeType are filled in; an
        // empty or missing path returns a fresh Options without those values.
        BitmapFactory.Options op = new BitmapFactory.Options();
        if (TextUtils.isEmpty(filePath)) {
            return op;
        }
        File file = new File(filePath);
        if (file == null || !file.isFile() || !file.exists()) {
            return op;
        }
        op = new BitmapFactory.Options();
        op.inSampleSize = 1;
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), op);
        return op;
    }


    public static Bitmap scaleToFit(Bitmap b, int width, int height) {
        // scaleAndCrop always sets bit 1, so this ends in the scale and centre-crop path of
        // cropWithMatrix.
        return scaleAndCrop(b, width, height, 0);
    }

    /**
     * @param src
     * @param width
     * @param height
     * @param cropFlags
     * @return
     */
    public static Bitmap scaleAndCrop(Bitmap src, int width, int height, int cropFlags) {
        if (src == null)
            return null;

        float ratio = 1.0f;
        // The ratio comes from the shorter side: width for portrait, height for landscape or
        // square.
        if (src.getWidth() < src.getHeight()) {
            ratio = (float) width / (float) src.getWidth();
        } else {
            ratio = (float) height / (float) src.getHeight();
        }

        Matrix m = new Matrix();
        m.setScale(ratio, ratio);
        return cropWithMatrix(m, src, width, height, cropFlags | 1);
    }

    public static Bitmap cropWithMatrix(Matrix m,
                                        Bitmap src, int width, int height, int cropFlags) {
        // bit 1: 不做居中填充；bit 2: 允许回收原图
        boolean noCrop = (cropFlags & 1) != 0;
        boolean scale = (cropFlags & 2) != 0;
        int dx = src.getWidth() - width;
        int dy = src.getHeight() - height;
        Bitmap dst;
        // Only reached without bit 1, when the source is smaller than the target on some side. A
        // width by height canvas is created, and the centred part of the source that fits is drawn
        // into a centred rect, leaving the remaining border transparent.
        if (!noCrop && (dx < 0 || dy < 0)) {
            dst = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(dst);
            int dw = Math.max(0, dx / 2);
            int dh = Math.max(0, dy / 2);
            Rect r = new Rect(dw, dh, Math.min(width, src.getWidth()) + dw, Math.min(height, src.getHeight()) + dh);
            int ddw = (width - r.width()) / 2;
            int ddh = (height - r.height()) / 2;
            Rect rr = new Rect(ddw, ddh, width - ddw, height - ddh);
            c.drawBitmap(src, r, rr, null);
            if (scale) {
                src.recycle();
            }
        } else {
            float sw = src.getWidth();
            float sh = src.getHeight();
            float newScale = 1.0f;
            boolean needScale = true;
            // Scales so the image covers the target on both sides, matching the side whose ratio
            // limits it. E.g. 400x300 to 200x200 gives scale 200/300, so about 267x200, cropped
            // from (33,0).
            if (sw / sh > (float) width / height) {
                newScale = (float) height / sh;
                // A scale between 0.9 and 1.0 is skipped. In that case both sides are already at
                // least as large as the target, so the centre crop below still fits without
                // resizing.
                if (newScale < 0.9f || newScale > 1.0f) {
                    m.setScale(newScale, newScale);
                } else {
                    m = null;
                    needScale = false;
                }
            } else {
                newScale = (float) width / sw;
                if (newScale < 0.9f || newScale > 1.0f) {
                    m.setScale(newScale, newScale);
                } else {
                    m = null;
                    needScale = false;
                }
            }

            Bitmap bb = src;
            if (m != null) {
                bb = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
            }

            // The source is recycled only when bit 2 allows it and a separate scaled copy now
            // exists.
            if (scale && needScale && bb != src) {
                src.recycle();
            }

            int x = Math.max(0, bb.getWidth() - width);
            int y = Math.max(0, bb.getHeight() - height);
            dst = Bitmap.createBitmap(bb, x / 2, y / 2, width, height);
            if (dst != bb) {
                // bb is recycled after cropping when it is an intermediate scaled copy, or when it
                // is the source and bit 2 allows it.
                if (scale || bb != src) {
                    bb.recycle();
                }
            }
        }
        return dst;
    }

    /**
     * Raw sizes of 8 or less round up to a power of two, e.g. 3 to 4 and 5 to 8; larger ones round
     * up to a multiple of 8, e.g. 13 to 16 and 17 to 24.
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeSampleSizeRaw(options, minSideLength, maxNumOfPixels);

        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    /**
     * lowerBound is the smallest factor that keeps the pixel count within maxNumOfPixels;
     * upperBound is the largest factor that keeps both sides at least minSideLength. E.g.
     * 4000x3000 with 500 and 1,000,000 gives ceil(sqrt(12))=4 and min(8,6)=6, so 6 is returned; if
     * upper falls below lower, the pixel limit wins.
     */
    public static int computeSampleSizeRaw(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        int lowerBound = (maxNumOfPixels == UNLIMITED) ? ONE :
                (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == UNLIMITED) ? 128 :
                (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));

        if (upperBound < lowerBound) {
            return lowerBound;
        }

        if ((maxNumOfPixels == UNLIMITED) && (minSideLength == UNLIMITED)) {
            return ONE;
        } else if (minSideLength == UNLIMITED) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    /**
     * Reading the bounds consumes the stream, so the caller must open a new one for the pixel
     * pass; e.g. a 400x300 target uses a minimum side of 150 and a maximum of 120,000 pixels.
     */
    private static int calculateSampleSizeFromStream(InputStream stream, int w, int h) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeStream(stream, null, options);

        return computeSampleSize(options, Math.min(w, h) / TWO, w * h);
    }


    /**
     * Only strings starting with "content" or "file" are opened, and anything else returns null.
     * The stream is opened twice because the bounds pass consumes the first. openInputStream may
     * throw FileNotFoundException out of this method.
     */
    public static final Bitmap loadBitmap(Context context, String uri, int w, int h) throws FileNotFoundException {

        Bitmap b = null;
        BufferedInputStream inStream;

        // load scaled thumbnail bitmap
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inScaled false stops the decoder from rescaling for screen density, so only inSampleSize
        // changes the size.
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inDither = true;
        BufferedInputStream in = null;
        if (uri.startsWith("content") || uri.startsWith("file")) {

            in = new BufferedInputStream(context.getContentResolver().openInputStream(Uri.parse(uri)), 16348);
        }

        if (in != null) {

            options.inSampleSize = calculateSampleSizeFromStream(in, w, h);
            FileUtil.closeQuietly(in);
            inStream = null;

            if (uri.startsWith("content") || uri.startsWith("file")) {
                inStream = new BufferedInputStream(context.getContentResolver().openInputStream(Uri.parse(uri)), 16384);
            }


            if (inStream != null) {
                options.inDither = false;
                options.inJustDecodeBounds = false;

                // 解码超过6秒则取消
                Thread t = new Thread("BitmapTimeoutThread") {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(6000);
                            // requestCancelDecode makes a decode still running on the options
                            // return null, so a slow decode yields null after 6 seconds.
                            options.requestCancelDecode();
                        } catch (InterruptedException e) {
                        }
                    }
                };
                t.start();

                // The wrapper makes skips inside the decoder advance by the full requested count
                // unless the stream ends first.
                b = BitmapFactory.decodeStream(new SkipInputStream(inStream), null, options);
                FileUtil.closeQuietly(inStream);

            }
        }
        return b;
    }


    /**
     * skip keeps calling the inner skip until n bytes are passed over; when the inner skip makes
     * no progress, it reads one byte to advance or to detect the end, and it returns the count
     * actually skipped.
     */
    static class SkipInputStream extends FilterInputStream {

        public SkipInputStream(InputStream in) {
            super(in);
        }

        @Override
        public long skip(long n) throws IOException {

            long m = 0L;
            while (m < n) {
                long _m = in.skip(n - m);
                if (_m == 0L) {
                    // skip未前进时读一个字节，到流末尾则结束
                    if (read() < 0) break;
                    _m = 1L;
                }
                m += _m;
            }
            return m;
        }
    }


    /**
     * Scale different of width and hight.
     * 保持长宽比缩放图片
     *
     * @param bitmap
     * @param maxWidth
     * @return
     */
    public static final Bitmap scaleKeepAspect(Bitmap bitmap, int maxWidth) {

        // Caps the longer side at maxWidth with truncation, e.g. 1600x1200 with 800 gives 800x600;
        // an image already within the limit is returned as the same instance, and a null bitmap
        // throws NullPointerException.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        boolean scale = false;

        int desiredW = maxWidth;
        int desiredH = maxWidth;

        if (w > h) {

            if (w > maxWidth) {
                desiredH = maxWidth * h / w;
                scale = true;
            }

        } else {

            if (h > maxWidth) {
                desiredW = maxWidth * w / h;
                scale = true;
            }
        }

        Bitmap dst = scale ? Bitmap.createScaledBitmap(bitmap, desiredW, desiredH, true) : bitmap;

        return dst;
    }


    /**
     * Scale a image fixed.
     * 缩放到指定的模板
     *
     * @param bitmap
     * @param width
     * @param hight
     * @return
     */
    public static Bitmap scaleTo(Bitmap bitmap, double width, double hight) {


        float nw = bitmap.getWidth();
        float nh = bitmap.getHeight();

        Matrix m1 = new Matrix();
        // X and y are scaled independently, so the aspect ratio is not kept, e.g. 400x200 to
        // 100x100 squashes the width by 4 and the height by 2.
        m1.postScale((float) width / nw, (float) hight / nh);

        Bitmap _bitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) nw, (int) nh, m1, true);

        return _bitmap;
    }

    public static void saveScaledBitmap(String filePath, File dstFile) {
        // Does the same work as one entry of compressImages, but writes nothing when external
        // storage is not mounted, and errors are only printed.
        Bitmap bitmap = decodeScaledFile(filePath);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            FileOutputStream outStream = null;
            try {
                outStream = new FileOutputStream(dstFile);
                //压缩质量
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                outStream.flush();
                outStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static List<ImgData> toImgDataList(List<String> localList) {
        List<ImgData> imgDatas = new ArrayList<ImgData>();
        if (localList != null) {
            for (int i = 0; i < localList.size(); i++) {
                ImgData item = new ImgData();
                String scheme = "file://";
                item.setOriginal(scheme + localList.get(i));
                item.setPath(localList.get(i));
                imgDatas.add(item);
            }
        }
        return imgDatas;
    }
}
