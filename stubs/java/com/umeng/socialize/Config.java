// Stand-in for Umeng Social's com.umeng.socialize.Config (not served by any registry here): the debug switch.
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
}
