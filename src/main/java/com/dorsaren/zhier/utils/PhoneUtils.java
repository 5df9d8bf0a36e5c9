/*
 * Checks for exactly eleven digits starting with 1, since matches() requires the whole string to
 * fit the pattern.
 */
package com.dorsaren.zhier.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneUtils {
	public static boolean isMobileNumber(String mobileNumber) {
		Pattern p = Pattern.compile("1[0-9]{10}$");
		Matcher m = p.matcher(mobileNumber);
		return m.matches();
	}
}
