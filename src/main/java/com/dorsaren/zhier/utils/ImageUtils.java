/*
 * Bitmap helpers for decoding, scaling, cropping, tiling and saving images, and for wrapping them
 * in ImageSpans. Several scaling paths share the target width from PrefUtils.getWidth2(), and
 * scaleToLimit backs both scaleDownToLimit and toJpegBytes. Many methods catch OutOfMemoryError or
 * I/O errors and return null, the unchanged input or a fixed failure string, so callers must check
 * the result. The save methods write JPEG data and may broadcast a media scan so the file shows up
 * in galleries.
 */
package com.dorsaren.zhier.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;

public class ImageUtils {

	private static final String TAG = ImageUtils.class.getSimpleName();

	public static Bitmap loadResource(Resources res, int resId) {
		return BitmapFactory.decodeResource(res, resId);
	}

	/**
	 * Scales to the PrefUtils.getWidth2() width while keeping the aspect ratio. On
	 * OutOfMemoryError the original bitmap is returned.
	 */
	public static Bitmap scaleToScreenWidth(Bitmap bitmap) {
		float w = bitmap.getWidth();
		float h = bitmap.getHeight();

		float scaleWidth = PrefUtils.getWidth2() / w;
		float scale = scaleWidth;
		try {
			bitmap = Bitmap.createScaledBitmap(bitmap, PrefUtils.getWidth2(),
					(int) (scale * h), true);
		} catch (OutOfMemoryError e) {
		}
		return bitmap;
	}

	/**
	 * Fits the width to PrefUtils.getWidth2() unless the resulting height would exceed maxHeight,
	 * in which case the height is capped instead. For example, if getWidth2() returned 500, a
	 * 1000x2000 bitmap would scale to 500x1000. With maxHeight 800 it becomes 400x800.
	 */
	public static Bitmap scaleToMaxHeight(Bitmap bitmap, int maxHeight) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		try {
			float scaleWidth = PrefUtils.getWidth2() / (float) width;
			if (maxHeight < (int) (height * scaleWidth)) {
				bitmap = Bitmap.createScaledBitmap(bitmap,
						(int) (width * (maxHeight / (float) height)), maxHeight, true);
			} else {
				bitmap = Bitmap.createScaledBitmap(bitmap,
						PrefUtils.getWidth2(), (int) (height * scaleWidth),
						true);
			}
		} catch (OutOfMemoryError e) {
		}
		return bitmap;
	}

	/**
	 * Takes the centred region that matches the target aspect ratio and scales it with the matrix.
	 * For 400x200 into 100x100, x = (400 - 100*200/100)/2 = 100 and the scale is 0.5, so the
	 * 200x200 middle becomes 100x100. Returns null if createBitmap throws.
	 */
	public static Bitmap cropToSize(Bitmap bitmap, int targetWidth,
			int targetHeight) {
		float scaleW = 0f, scaleH = 0f;
		float x = 0f, y = 0f;
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		LogUtils.debug("TAG", "zoomBitmap---width:" + width + "---height:" + height);
		Matrix matrix = new Matrix();
		/** 图片缩放比例判断 */
		if (width > height) {
			x = (width - targetWidth * height / targetHeight) / 2;
			y = 0;
			scaleW = scaleH = (float) targetHeight / height;
		} else if (width < height) {
			x = 0;
			y = (height - targetHeight * width / targetWidth) / 2;
			scaleW = scaleH = (float) targetWidth / width;
		} else {
			// Square sources use targetWidth for both scales, so targetHeight is ignored.
			x = y = 0f;
			scaleW = (float) targetWidth / width;
			scaleH = (float) targetWidth / width;

		}
		matrix.postScale(scaleW, scaleH);
		try {
			bitmap = Bitmap.createBitmap(bitmap, (int) x, (int) y,
					(int) (width - 2 * x), (int) (height - 2 * y), matrix, true);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return bitmap;
	}

	public static Bitmap cropCenterSquare(Bitmap org, int size) {
		if ((org == null) || (size <= 0)) {
			return null;
		}

		int width = org.getWidth();
		int height = org.getHeight();
		// Too small to crop: the source is returned unchanged
		if ((width <= size) || (height <= size)) {
			return org;
		}

		Bitmap scaled = null;
		try {
			// Scales the shorter side to size and the longer side in proportion. For example,
			// 400x200 with size 100 gives l = 200 and a 200x100 bitmap. Offsets 50 and 0 then cut
			// out the centre 100x100.
			int l = Math.max(width, height) * size / Math.min(width, height);
			int w = (width > height) ? l : size;
			int h = (width > height) ? size : l;
			scaled = Bitmap.createScaledBitmap(org, w, h, true);
		} catch (Exception e) {
			return null;
		}

		int xOffset = (scaled.getWidth() - size) / 2;
		int yOffset = (scaled.getHeight() - size) / 2;

		Bitmap cropped = null;
		try {
			cropped = Bitmap.createBitmap(scaled, xOffset, yOffset, size, size);
			// Only the intermediate is recycled; org stays with the caller.
			scaled.recycle();
		} catch (Exception e) {
			return null;
		}
		return cropped;
	}

	public static boolean isImagePath(String path) {
		return false;
	}

	public static String encodeBitmap(Bitmap bmp) {
		return null;
	}

	/**
	 * The first decode reads only the bounds without pixels. The second samples by the smaller of
	 * the two size ratios. For example, 4000x3000 into 200x200 gives ratios 20 and 15, so
	 * inSampleSize is 15.
	 */
	public static Bitmap loadThumbnail(String imagePath, int width, int height) {
		boolean fileExist = new File(imagePath).exists();
		if (!fileExist) {
			return null;
		}

		Bitmap cc = null;
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();

			opts.inJustDecodeBounds = true;
			cc = BitmapFactory.decodeFile(imagePath, opts);
			opts.inJustDecodeBounds = false;

			int h = opts.outHeight;
			int w = opts.outWidth;
			int ww = w / width;
			int hh = h / height;
			int be = (ww < hh ? ww : hh);
			opts.inSampleSize = be > 0 ? be : 1;

			cc = BitmapFactory.decodeFile(imagePath, opts);
			// extractThumbnail centre-crops to exactly width x height and recycles the sampled
			// bitmap. An OutOfMemoryError leaves cc as either null or the sampled bitmap.
			cc = ThumbnailUtils.extractThumbnail(cc, width, height,
					ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		} catch (OutOfMemoryError e) {
		}

		return cc;
	}

	public static Bitmap createColorBitmap(int color, int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	/**
	 * Returns the path for schemeless and file URIs, and the DATA column for content URIs. Other
	 * schemes, or an empty query result, give null.
	 */
	public static String getPathFromUri(Context context, Uri uri) {
		String imagePath = null;
		if (uri != null) {
			String scheme = uri.getScheme();
			if (scheme == null)
				imagePath = uri.getPath();
			else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
				imagePath = uri.getPath();
			} else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
				Cursor cursor = context
						.getContentResolver()
						.query(uri,
								new String[] { ImageColumns.DATA },
								null, null, null);
				if (cursor != null) {
					if (cursor.moveToFirst()) {
						int columnIndex = cursor
								.getColumnIndex(ImageColumns.DATA);
						if (columnIndex > -1)
							imagePath = cursor.getString(columnIndex);
					}
					cursor.close();
				}
			}
		}
		return imagePath;
	}

	/**
	 * count is the ceiling of newWidth divided by the tile width, so the result can be wider than
	 * requested. For example, 250 with a 100-pixel tile gives 3 copies and 300 pixels.
	 */
	public static Bitmap tileHorizontally(int newWidth, Bitmap source) {
		final int count = (newWidth + source.getWidth() - 1)
				/ source.getWidth();

		final Bitmap newBitmap = Bitmap.createBitmap(source.getWidth() * count,
				source.getHeight(), Bitmap.Config.ARGB_8888);

		final Canvas canvas = new Canvas(newBitmap);

		for (int i = 0; i < count; i++) {
			canvas.drawBitmap(source, source.getWidth() * i, 0, null);
		}
		LogUtils.debug("AAA", "width2::" + source.getWidth() + "--height2::"
				+ source.getHeight());
		return newBitmap;
	}

	/**
	 * Uses the same rounding as tileHorizontally, applied along the height.
	 */
	public static Bitmap tileVertically(int newHeight, Bitmap source) {
		final int count = (newHeight + source.getHeight() - 1)
				/ source.getHeight();

		final Bitmap newBitmap = Bitmap.createBitmap(source.getWidth(),
				source.getHeight() * count, Bitmap.Config.ARGB_8888);

		final Canvas canvas = new Canvas(newBitmap);

		for (int i = 0; i < count; i++) {
			canvas.drawBitmap(source, 0, source.getHeight() * i, null);
		}

		return newBitmap;
	}

	/**
	 * Decodes at full resolution as ARGB_8888. A null path, an undecodable file or an
	 * OutOfMemoryError gives null.
	 */
	public static Bitmap decodeFile(String filePath) {
		Bitmap b = null;
		if (filePath != null) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inSampleSize = 1;
			opts.inPreferredConfig = Bitmap.Config.ARGB_8888;

			try {
				b = BitmapFactory.decodeFile(filePath, opts);
			} catch (OutOfMemoryError ooe) {
				LogUtils.error("higo", "higo" + ooe.toString());
			}
		}
		return b;
	}

	/**
	 * Writes into a dgo folder under external storage, appending .jpg to the name or, with no
	 * name, using the current millis. Returns the absolute path, or the fixed failure string on
	 * I/O errors, so callers must tell the two apart.
	 */
	public static String saveToGallery(Context context, Bitmap bm,
			String filename, int quality) {
		File path = new File(Environment.getExternalStorageDirectory(), "dgo");
		if (!path.exists()) {
			path.mkdirs();
		}

		if (filename == null) {
			filename = System.currentTimeMillis() + ".jpg";
		} else {
			filename += ".jpg";
		}

		File f = new File(path, filename);
		try {
			FileOutputStream out = new FileOutputStream(f);
			bm.compress(Bitmap.CompressFormat.JPEG, quality, out);
			out.flush();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return "保存失败";
		} catch (IOException e) {
			e.printStackTrace();
			return "保存失败";
		}

		Uri uri = Uri.fromFile(f);
		// The scan broadcast lets the media store index the new file.
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
		context.sendBroadcast(intent);

		return f.getAbsolutePath();
	}
	
	/**
	 * Follows the same flow as saveToGallery, with quality fixed at 100 and the scan broadcast
	 * sent only when isScan is true.
	 */
	public static String saveToDirectory(Context context, Bitmap bm,
			String filename, boolean isScan, String dir) {
		File path = new File(dir);
		if (!path.exists()) {
			path.mkdirs();
		}

		if (filename == null) {
			filename = System.currentTimeMillis() + ".jpg";
		} else {
			filename += ".jpg";
		}

		File f = new File(path, filename);
		try {
			FileOutputStream out = new FileOutputStream(f);
			bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
		} catch (FileNotFoundException e) {
			LogUtils.debug("AAA", "---AAA--------");
			e.printStackTrace();
			return "保存失败";
		} catch (IOException e) {
			LogUtils.debug("AAA", "---BBB--------");
			e.printStackTrace();
			return "保存失败";
		}

		if (isScan) {
			Uri uri = Uri.fromFile(f);
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
					uri);
			context.sendBroadcast(intent);
		}

		return f.getAbsolutePath();
	}

	/**
	 * Any exception from the content resolver yields null.
	 */
	public static Bitmap loadBitmapFromUri(Uri uri, Context context) {
		Bitmap bmp = null;
		if (uri != null) {
			try {
				ContentResolver cr = context.getContentResolver();
				bmp = MediaStore.Images.Media.getBitmap(cr, uri);
			} catch (Exception e) {
			}
		}
		return bmp;
	}

	/**
	 * Scales the bitmap to the PrefUtils.getWidth2() width and spans it over the whole URI path
	 * text, so that text renders as the picture.
	 */
	public static SpannableString imageSpanWithPath(Bitmap bmp, Uri uri,
			Context context) {
		int bmpWidth = bmp.getWidth();
		int bmpHeight = bmp.getHeight();
		float scale = PrefUtils.getWidth2() / (float) bmpWidth;
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		Bitmap bmp2 = Bitmap.createBitmap(bmp, 0, 0, bmpWidth, bmpHeight,
				matrix, true);
		String path = uri.getPath();
		SpannableString sp = new SpannableString(path);
		sp.setSpan(new ImageSpan(context, bmp2), 0, path.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sp;
	}

	public static Bitmap fitToScreenWidth(Bitmap bmp) {
		int bmpWidth = bmp.getWidth();
		int bmpHeight = bmp.getHeight();
		float scale = PrefUtils.getWidth2() / (float) bmpWidth;
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		return Bitmap
				.createBitmap(bmp, 0, 0, bmpWidth, bmpHeight, matrix, true);
	}

	/**
	 * Works like imageSpanWithPath, except the width becomes newSize and the span covers path.
	 */
	public static SpannableString imageSpanScaled(Bitmap bmp, String path,
			int newSize, Context context) {
		int bmpWidth = bmp.getWidth();
		int bmpHeight = bmp.getHeight();
		float scale = newSize / (float) bmpWidth;
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		Bitmap bmp2 = Bitmap.createBitmap(bmp, 0, 0, bmpWidth, bmpHeight,
				matrix, true);
		SpannableString sp = new SpannableString(path);
		sp.setSpan(new ImageSpan(context, bmp2), 0, path.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sp;
	}

	public static SpannableString imageSpan(Bitmap bmp2, String path,
			Context context) {
		SpannableString sp = new SpannableString(path);
		sp.setSpan(new ImageSpan(context, bmp2), 0, path.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sp;
	}

	public static String saveToGalleryDefault(Context context, Bitmap bm,
			int quality) {
		return saveToGallery(context, bm, null, quality);
	}

	/**
	 * mkdir creates only the last folder, so the parent of dir must already exist. The file is
	 * named from the current millis with no extension and written as JPEG at quality 80. It is
	 * returned even when writing failed.
	 */
	public static File saveToFile(Bitmap bitmap, String dir) {
		File tempFile;
		File filedir = new File(dir);
		if (!filedir.exists()) {
			filedir.mkdir();
		}
		tempFile = new File(dir, "zhier" + System.currentTimeMillis());
		try {
			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(tempFile));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
			try {
				bos.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				bos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return tempFile;
	}

	public static byte[] toJpegBytes(Bitmap bmp) {
		byte[] pixels = null;
		if (bmp != null) {
			// Bitmaps with either side of 1280 or more are scaled down first, then compressed at
			// quality 100.
			bmp = scaleToLimit(bmp, 1280, false);
			if (bmp != null) {
				try {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					baos.close();
					pixels = baos.toByteArray();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return pixels;
	}

	/**
	 * Null input or an OutOfMemoryError returns null.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, float scaleW, float scaleH) {
		if (bitmap == null) {
			return null;
		}
		Bitmap newBitmap = null;
		try {
			Matrix matrix = new Matrix();
			matrix.postScale(scaleW, scaleH); // 长和宽放大缩小的比例
			newBitmap = Bitmap.createBitmap(bitmap, 0, 0,
					bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		} catch (OutOfMemoryError e) {
		}
		return newBitmap;
	}

	/**
	 * Lowers JPEG quality in steps of 10 until the data is 500 KB or less, or quality reaches 0.
	 * The KB count uses integer division, so 500.9 KB already stops the loop. The input bitmap is
	 * recycled at the end, so callers must not use it afterwards.
	 */
	public static File compressToFile(Bitmap bitmap) {
		// 得到流
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// 调用compress()压缩
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// 质量压缩开始
		int options = 100;
		while (baos.toByteArray().length / 1024 > 500 && options > 0) { // 循环判断如果压缩后图片是否大于500kb,大于继续压缩
			baos.reset(); // 重置baos即清空baos
			options -= 10;// 每次都减少10
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			@SuppressWarnings("unused")
			long length = baos.toByteArray().length;
		}
		// 创建文件
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		String date = sDateFormat.format(new java.util.Date(System
				.currentTimeMillis()));
		File file = new File(Environment.getExternalStorageDirectory(), date
				+ ".png");
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			try {
				fos.write(baos.toByteArray());
				fos.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		recycleAll(bitmap);
		return file;
	}

	/**
	 * Skips null and already recycled entries, so it can be called again on the same bitmaps.
	 */
	public static void recycleAll(Bitmap... bitmaps) {
		if (bitmaps != null) {
			for (Bitmap bitmap : bitmaps) {
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
		}
	}

	public static Bitmap scaleDownToLimit(Bitmap src, int limit) {
		return scaleToLimit(src, limit, false);
	}

	/**
	 * For example, 2000x1000 with limit 1280 gives 1280x640. When enlarge is true the size check
	 * is skipped, so a bitmap is always resized to put its longer side at limit, which also
	 * enlarges small ones.
	 */
	public static Bitmap scaleToLimit(Bitmap src, int limit, boolean enlarge) {
		if (src == null) {
			return null;
		}

		// Without the flag, bitmaps smaller than the limit on both sides are kept as they are
		if (!enlarge) {
			if ((src.getWidth() < limit) && (src.getHeight() < limit)) {
				return src;
			}
		}

		int srcWidth = src.getWidth();
		int srcHeight = src.getHeight();

		int dstWidth;
		int dstHeight;
		// Squares take the else branch and become limit x limit. Integer division truncates the
		// shorter side.
		if (srcWidth > srcHeight) {
			dstWidth = limit;
			dstHeight = srcHeight * limit / srcWidth;
		} else {
			dstHeight = limit;
			dstWidth = srcWidth * limit / srcHeight;
		}
		return Bitmap.createScaledBitmap(src, dstWidth, dstHeight, true);
	}

	/**
	 * The stream is closed even if decoding throws. I/O errors and undecodable data give null.
	 */
	public static Bitmap downloadBitmap(String url) {
		Bitmap bitmap = null;
		try {
			URLConnection connection = new URL(url).openConnection();
			connection.connect();
			InputStream in = connection.getInputStream();
			try {
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Fills only the size fields such as outWidth and outHeight, without allocating pixel memory.
	 */
	public static BitmapFactory.Options decodeBounds(String path) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, o);
		return o;
	}

	/**
	 * Also treats the literal text "null" as empty.
	 */
	public static boolean isNullOrEmpty(String str) {
		return TextUtils.isEmpty(str) || str.equals("null");
	}
}
