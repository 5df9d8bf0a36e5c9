/*
 * Collects string, number-formatting, distance and image-size helpers. resizeImageUrl and
 * resizeImageUrlWidth rewrite an address's @…h_…w size suffix. getImageSize, parseImageSize and
 * getFileImageSize read a source size from that suffix or from a local file and scale it into a
 * box bounded by defaultWidth and defaultHeight. Both bounds are public mutable fields, so
 * changing them alters every later size result.
 */
package com.dorsaren.zhier.utils;

import android.graphics.BitmapFactory;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.TextView;

import com.dorsaren.zhier.model.GeneralBean;

import java.io.File;
import java.text.DecimalFormat;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String 相关功能
 */
public class StringUtils {

    /**
     * 根据正则表达式分割字符串
     */
    public static String[] splitByRegex(String regex, String text) {
        Pattern pt = Pattern.compile(regex);
        String[] arr = pt.split(text);

        return arr;
    }

    /**
     * 判断字符串是否为 汉字或 字母 或 包含数字
     */
    public static boolean isLetterDigitOrChinese(String str) {
        // matches requires the whole string to fit, and the * lets an empty string return true; a
        // space or punctuation anywhere gives false.
        String regex = "[0-9a-zA-Z\\u4e00-\\u9fa5]*";
        return str.matches(regex);
    }

    public static String bytesToDecimalString(byte[] b) {
        StringBuffer TEMP = new StringBuffer();
        for (int i = 0; i < (int) b.length; i++) {
            // Each byte is signed and padded to at least two digits, so {5, -3, 120} becomes
            // 05,-03,120. The final substring drops the trailing comma and throws on an empty
            // array.
            TEMP.append(new DecimalFormat("00").format(b[i])).append(",");
        }
        String temp = TEMP.toString();
        return temp.substring(0, temp.length() - 1);
    }

    /**
     * 每三位数字加一个逗号
     */
    public static String formatThousands(String data) {
        String value = "";

        // The method works on the reversed text so that groups of three count from the right:
        // 1234567 reverses to 7654321, becomes 765,432,1, and reverses back to 1,234,567.
        data = new StringBuilder(data).reverse().toString();
        if (data.equals("0")) return data;
        for (int i = 0; i < data.length(); i++) {
            // When fewer than three characters remain, the tail is appended and the loop ends. An
            // exact multiple of three appends an empty tail, leaving a trailing comma that the
            // next step removes.
            if (i * 3 + 3 > data.length()) {
                value = value + data.substring(i * 3, data.length());
                break;
            }

            value = value + data.substring(i * 3, i * 3 + 3) + ",";

        }

        if (value.endsWith(",")) {
            value = value.substring(0, value.length() - 1);
        }
        value = new StringBuilder(value).reverse().toString();
        if (value.startsWith(",")) {
            value = value.substring(1);
        }

        return value;

    }

    /**
     * 判断字符串是否包含汉字
     */
    public static boolean containsChinese(String data) {
        // find succeeds on the first character in the CJK unified or compatibility ideograph
        // ranges; CJK punctuation does not count.
        String patternStr = "[\\u4E00-\\u9FA5\\uF900-\\uFA2D]";
        Pattern p = Pattern.compile(patternStr);
        Matcher matcher = p.matcher(data);
        boolean isFound = matcher.find();
        return isFound;

    }

    public static float measureTextWidth(TextView textView, String text) {
        TextPaint paint = textView.getPaint();
        return paint.measureText(text);
    }

    /**
     * 分割字符串为数组
     */
    public static String[] splitByComma(String text) {
        // String.split keeps empty fields between commas but drops trailing ones, so a,,b, gives
        // [a, , b], while tokenize gives [a, b].
        return text.split(",");
    }

    /**
     * 分割字符串为数组
     */
    public static String[] tokenize(String text) {
        // StringTokenizer skips empty fields entirely, and countTokens sizes the array before any
        // token is read.
        StringTokenizer st = new StringTokenizer(text, ",");

        String result[] = new String[st.countTokens()];

        int index = 0;
        while (st.hasMoreTokens()) {
            result[index++] = st.nextToken();
        }
        return result;
    }

    /**
     * 判断字符串是否由 1 到 5 个 0 组成
     */
    public static boolean isZero(String text) {
        // Only runs of one to five zeros match; six zeros, an empty string or 0.0 return false.
        return text.equals("0") || text.equals("00") || text.equals("000") || text.equals("0000") || text.equals("00000");
    }

    /**
     * 将电话号码中间四位替换为 **** 显示
     */
    public static String maskPhone(String phone) {
        // The input needs at least 11 characters; positions 0 to 2 and 7 to 10 are kept, so
        // 12345678901 becomes 123****8901. Anything past the eleventh character is dropped, and
        // shorter input throws.
        return phone.substring(0, 3) + "****" + phone.substring(7, 11);
    }

    // 赤道半径(单位m)
    private static final double EARTH_RADIUS = 6378137;

    /**
     * 计算两点之间距离
     *
     * @param lng1 第一点经度值
     * @param lat1 第一点纬度值
     * @param lng2 第二点经度值
     * @param lat2 第二点纬度值
     * @return 返回距离 单位：米
     */
    public static double calculateDistance(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = toRadians(lat1);
        double radLat2 = toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = toRadians(lng1) - toRadians(lng2);
        // This is the haversine formula: a and b are the latitude and longitude differences in
        // radians, and s is the central angle. Multiplying by EARTH_RADIUS then gives metres,
        // rounded next to four decimal places.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        s = Math.round(s * 10000) / 10000.0;
        return s;
    }

    private static double toRadians(double v) {
        return v * Math.PI / 180;
    }

    /**
     * 打印字符串数组
     */
    public static void printArray(String[] array) {
        // An empty array prints nothing, not even the newline.
        for (int i = 0; i < array.length; i++) {
            System.out.print(array[i]);

            if (i == array.length - 1) {
                System.out.print("\n");
            } else {
                System.out.print(",");
            }
        }
    }

    /**
     * 得到图片缩放后的地址
     *
     * @param originalUrl 图片原始地址
     * @param height      要缩放到的高度
     * @param width       要缩放到的宽度
     */

    public static String resizeImageUrl(String originalUrl, int height,
                                        int width) {
        if (TextUtils.isEmpty(originalUrl) || originalUrl.equals("null")) {
            return originalUrl;
        }

        if (originalUrl.startsWith("file://")) {
            return originalUrl;
        }

        if (originalUrl.indexOf("Public") != -1) {
            return originalUrl;
        }

        // When the last @ comes before the last _, the address already carries a two-dimension
        // suffix, which is cut at @ and replaced by a single bound. Otherwise both bounds are
        // appended, so a.jpg with height 100 and width 200 becomes a.jpg@100h_200w.
        int atIndex = originalUrl.lastIndexOf("@");
        int xIndex = originalUrl.lastIndexOf("_");

        if (atIndex != -1 && xIndex != -1 && atIndex < xIndex) {
            String head = originalUrl.substring(0, atIndex);
            GeneralBean currentSize = parseImageSize(originalUrl);
            // The comparison uses the size that parseImageSize has scaled into the default box,
            // not the raw pixels. The height bound is kept when width over requested width is at
            // least height over requested height.
            if (currentSize.getWidth() / width >= currentSize.getHegiht() / height) {

                originalUrl = head + "@" + height + "h";
            } else {
                originalUrl = head + "@" + width + "w";
            }

        } else {
            originalUrl += "@" + height + "h" + "_" + width + "w";
        }

        return originalUrl;

    }

    /**
     * 根据图片原始大小，按给定宽度等比例缩放
     */
    public static String resizeImageUrlWidth(String originalUrl, int width) {
        // Unlike resizeImageUrl, empty or null-text input returns null here.
        if (TextUtils.isEmpty(originalUrl) || originalUrl.equals("null")) {
            originalUrl = null;
            return originalUrl;
        }
        if (originalUrl.startsWith("file://")) {
            return originalUrl;
        }
        if (originalUrl.indexOf("Public") != -1) {
            return originalUrl;
        }
        int atIndex = originalUrl.lastIndexOf("@");
        int xIndex = originalUrl.lastIndexOf("_");
        // An existing suffix is replaced with @{width}w, otherwise that is appended, so a.jpg with
        // 300 becomes a.jpg@300w.
        if (atIndex != -1 && xIndex != -1 && atIndex < xIndex) {
            String head = originalUrl.substring(0, atIndex);
            originalUrl =head + "@" + width + "w";
        } else {
            originalUrl +="@" + width + "w";
        }
        return originalUrl;
    }

    /**
     * These bound the box that sizes are scaled into; fallback sizes use defaultHeight for both
     * sides.
     */
    public static int defaultWidth = 332;
    public static int defaultHeight = 443;

    /**
     * 根据图片 Url 获取图片的原始长宽
     *
     * @return 返回结果为压缩后大小，确保宽为 332 或高为 443， 且每次得到结果固定
     */
    public static GeneralBean getImageSize(String imageUrl) {
        if (imageUrl == null) {
            return new GeneralBean(defaultHeight, defaultHeight);
        }
        if (imageUrl.startsWith("file://")) {
            return getFileImageSize(imageUrl.replace("file://", ""));
        }

        if (imageUrl.indexOf("Public") != -1) {
            return new GeneralBean(defaultHeight, defaultHeight);
        }

        return parseImageSize(imageUrl);
    }

    /**
     * 根据图片 Url 获取图片的原始长宽
     */
    public static GeneralBean parseImageSize(String imageUrl) {
        GeneralBean size;
        if (imageUrl == null) {
            size = new GeneralBean(defaultHeight, defaultHeight);
        } else {
            int atIndex = imageUrl.lastIndexOf("@");
            int xIndex = imageUrl.lastIndexOf("_");
            // Text after the last @ is read as {height}h_{width}w. The height drops the one
            // character before the first _, and the width drops only the last character of the
            // remainder, so 600h_400w yields 600 and 400. Any parse or index failure falls back to
            // the default square.
            if (atIndex != -1 && xIndex != -1 && atIndex < xIndex) {
                atIndex += 1;
                try {
                    String data = imageUrl.substring(atIndex,
                            imageUrl.length());
                    // 20h_20w_75Q.jpg

                    int wIndex = data.indexOf("_");
                    int endIndex = data.length();

                    if (wIndex != -1) {
                        int height = Integer.valueOf(data.substring(0,
                                wIndex - 1));
                        int width = Integer.valueOf(data.substring(wIndex + 1,
                                endIndex - 1));
                        size = new GeneralBean();
                        // Portrait or square images are set to defaultHeight tall and wider ones
                        // to defaultWidth wide; the other side is scaled by integer division. So
                        // 600h_400w gives width 443*400/600 = 295, and 300h_600w gives height
                        // 332*300/600 = 166.
                        if (height >= width) {
                            size.setHegiht(defaultHeight);// 设置高度
                            size.setWidth(defaultHeight * width / height	);
                        } else {
                            size.setWidth(defaultWidth);// 设置宽度
                            size.setHegiht(defaultWidth * height / width);
                        }
                    } else {
                        size = new GeneralBean(defaultHeight, defaultHeight);
                    }
                } catch (NumberFormatException e) {

                    size = new GeneralBean(defaultHeight, defaultHeight);
                } catch (IndexOutOfBoundsException e) {

                    size = new GeneralBean(defaultHeight, defaultHeight);
                }

            } else {
                size = new GeneralBean(defaultHeight, defaultHeight);
            }

        }
        return size;
    }

    public static GeneralBean getFileImageSize(String imagePath) {
        GeneralBean size;
        if (imagePath == null) {
            size = new GeneralBean(defaultHeight, defaultHeight);
        } else {
            size = new GeneralBean(defaultHeight, defaultHeight);
            File file = new File(imagePath);
            if (file.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds only the image header is read, filling outWidth and
                // outHeight without allocating pixels. A missing file keeps the default square.
                options.inJustDecodeBounds = true;// 如果设置为true，不获取图片，不分配内存，但会返回图片的高宽度信息。
                BitmapFactory.decodeFile(imagePath, options);
                if (options.outHeight >= options.outWidth) {
                    size.setHegiht(defaultHeight);
                    size.setWidth(defaultHeight * options.outWidth / options.outHeight);
                } else {
                    size.setWidth(defaultWidth);
                    size.setHegiht(defaultWidth * options.outHeight / options.outWidth);
                }
            }
        }
        return size;
    }// end of getFileImageSize
}
