/*
 * Holds three public mutable static strings: a web address, a description and an app name.
 */
package com.dorsaren.zhier.utils;

public class UmengInfo {

    public static String url = "https://mobile.umeng.com/";

    public static String description = "友盟微社区sdk，多终端一社区，为您的app添加社区就是这么简单";

    public static String appName = "友盟微社区";

}
