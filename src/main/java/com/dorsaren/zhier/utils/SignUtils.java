/*
 * Builds request signatures. Parameters are sorted by key, joined as key=value& pairs, followed by
 * secretKey, and the result is passed to HashUtils.hash. signRequest fills in the standard client
 * parameters and signs them. buildQueryString returns the same joined text without hashing it.
 */
package com.dorsaren.zhier.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignUtils {
	public static final String secretKey = "SIGN_SECRET_PLACEHOLDER";
	/**
	 * 签名
	 */
	public static String sign(Map<String, ?> parameters) {
		// 对参数进行字典排序
		List<String> keys = new ArrayList<String>();
		for (String key : parameters.keySet()) {
			keys.add(key);
		}
		// Keys sort in String natural order, so the result does not depend on the map's iteration
		// order; for {b=2, a=1} the hashed text is a=1&b=2& followed by secretKey. Every value
		// must be non-null because toString is called on it.
		Collections.sort(keys);

		StringBuffer datas = new StringBuffer();
		for (int i = 0; i < keys.size(); i++) {
			String key = keys.get(i).toString();
			LogUtils.log(key);
			String value = parameters.get(key).toString();

			datas.append(key).append("=").append(value).append("&");

		}
		String md5Context = datas.append(secretKey).toString();
		String sign = HashUtils.hash(md5Context);
		LogUtils.log(sign);
		return sign;

	}

	public static String buildQueryString(Map<String, Object> parameters) {

		List<String> keys = new ArrayList<String>();
		for (String key : parameters.keySet()) {
			keys.add(key);
		}
		Collections.sort(keys);

		StringBuffer datas = new StringBuffer();
		for (int i = 0; i < keys.size(); i++) {
			String key = keys.get(i).toString();
			LogUtils.log(key);
			String value = parameters.get(key).toString();

			datas.append(key).append("=").append(value).append("&");

		}
		String md5Context = datas.append(secretKey).toString();

		return md5Context;
	}

	public static String signRequest(String version, String model, String system, String network,String desc) {
		Map<String, Object> parameters = new HashMap<String, Object>();
		// time comes from PrefUtils.getServerTime: whole seconds plus the stored clock offset, as
		// a string.
		parameters.put("time", PrefUtils.getServerTime());
		parameters.put("platform", "ANDROID");
		parameters.put("version", version);
		parameters.put("model", model);
		parameters.put("system", system);
		parameters.put("network", network);
		parameters.put("desc", desc);

		return sign(parameters);
	}

}
