/*
 * Wipes an app's private storage areas, and measures and formats folder sizes. Every clear method
 * goes through deleteContents, which deletes only the direct entries of one directory. clearAll
 * runs them in turn, then empties any extra paths it is given. getFormattedFileSize passes the
 * recursive size sum to formatSize.
 */
package com.dorsaren.zhier.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {

	public static void clearCache(Context context) {
		deleteContents(context.getCacheDir());
	}

	public static void clearDatabases(Context context) {
		deleteContents(new File("/data/data/" + context.getPackageName()
				+ "/databases"));
	}

	public static void clearSharedPrefs(Context context) {
		deleteContents(new File("/data/data/" + context.getPackageName()
				+ "/shared_prefs"));
	}

	public static void clearDatabase(Context context, String databaseName) {
		context.deleteDatabase(databaseName);
	}

	public static void clearFiles(Context context) {
		deleteContents(context.getFilesDir());
	}

	public static void clearExternalCache(Context context) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			deleteContents(context.getExternalCacheDir());
		}
	}

	public static void clearDirectory(String path) {
		deleteContents(new File(path));
	}

	public static void clearAll(Context context, String... dirPaths) {
		clearCache(context);
		clearExternalCache(context);
		clearDatabases(context);
		clearSharedPrefs(context);
		clearFiles(context);
		// A null varargs array skips the extra paths. Each listed path is emptied, not removed.
		if (dirPaths != null) {
			for (String dir : dirPaths) {
				clearDirectory(dir);
			}
		}
	}

	/**
	 * File.delete removes only files and empty directories, so subfolders that still hold entries
	 * remain. Null, missing or non-directory input does nothing.
	 */
	private static void deleteContents(File dir) {
		if (dir != null && dir.exists() && dir.isDirectory()) {
			for (File file : dir.listFiles()) {
				file.delete();
			}
		}
	}

	/**
	 * Any exception is printed and the sum so far is returned. A plain file has no listing, so
	 * passing one yields 0.
	 */
	public static long getFolderSize(File folder) throws Exception {
		long folderSize = 0;
		try {
			File[] fileList = folder.listFiles();
			for (int i = 0; i < fileList.length; i++) {
				if (fileList[i].isDirectory()) {
					folderSize += getFolderSize(fileList[i]);
				} else {
					folderSize += fileList[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return folderSize;
	}

	/**
	 * Children are deleted first, so each directory is already empty when its own deletion is
	 * tried. With deleteStartPath false the tree is emptied but the start folder stays. Empty
	 * paths are ignored.
	 */
	public static void deleteRecursively(String path, boolean deleteStartPath) {
		if (TextUtils.isEmpty(path)) {
			return;
		}
		try {
			File node = new File(path);
			if (node.isDirectory()) {
				File[] listFile = node.listFiles();
				for (int i = 0; i < listFile.length; i++) {
					deleteRecursively(listFile[i].getAbsolutePath(), true);
				}
			}
			if (deleteStartPath) {
				if (node.isDirectory()) {
					// A directory is removed only if every child was actually deleted.
					if (node.listFiles().length == 0) {
						node.delete();
					}
				} else {
					node.delete();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Divides by 1024 at each step, stops at the first unit below 1024 and rounds half up to two
	 * places. For example, 1536 gives kiloByte 1.5 and so "1.50KB". Values under 1024 print the
	 * raw double, as in "512.0Byte".
	 */
	public static String formatSize(double size) {
		double kiloByte = size / 1024d;
		if (kiloByte < 1d) {
			return size + "Byte";
		}

		double tmp = kiloByte / 1024d;
		if (tmp < 1d) {
			return new BigDecimal(Double.toString(kiloByte))
					.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
		}

		tmp /= 1024d;
		if (tmp < 1d) {
			return new BigDecimal(Double.toString(kiloByte / 1024d))
					.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
		}

		tmp /= 1024d;
		if (tmp < 1d) {
			return new BigDecimal(Double.toString(kiloByte / (1024d * 1024d)))
					.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
		} else {
			return new BigDecimal(tmp)
					.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
		}
	}

	public static String getFormattedFileSize(File file) throws Exception {
		long size = getFolderSize(file);
		return formatSize(size);
	}
}
