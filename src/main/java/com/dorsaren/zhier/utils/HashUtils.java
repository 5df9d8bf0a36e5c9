/*
 * Turns a string into its MD5 digest written as hex, one byte at a time.
 */
package com.dorsaren.zhier.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class HashUtils {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of the text, 32 characters long.
     */
    public static String hash(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xff reads the byte as 0..255; without it a byte of -1 would give
                // ffffffff.
                String hex = Integer.toHexString(bytes[i] & 0xff);
                // Pads values below 16, e.g. 0x0a gives "a" and becomes "0a", so every byte is two
                // characters.
                if (hex.length() == 1) {
                    sb.append("0");
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

}
