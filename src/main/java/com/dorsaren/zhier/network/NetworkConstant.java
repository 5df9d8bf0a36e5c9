/*
 * Shared result codes and the base addresses for API calls and web pages; the release addresses
 * are the ones selected.
 */
package com.dorsaren.zhier.network;

public class NetworkConstant {

    /**
     * 1 marks success; -1 is the tag the observers pass on every failure.
     */
    public static int RESULT_OK = 1;
    public static int RESULT_UNLOGIN = -1;

    private static String BASE_URL_RELEASE = "https://api.service.example/";
    private static String BASE_URL_TEST = "https://dev.api.service.example/";
    public static String BASE_URL = BASE_URL_RELEASE;

    private static String BASE_URL_WEBVIEW_RELEASE = "https://m.service.example/";
    private static String BASE_URL_WEBVIEW_TEST = "https://dev.m.service.example/";
    public static String BASE_WEBVIEW_URL = BASE_URL_WEBVIEW_RELEASE;
}
