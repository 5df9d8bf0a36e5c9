package com.dorsaren.zhier.utils;

/**
 * 全局共享的状态
 */
public class AppConstants {

    /**
     * Page shown in the main page's pager: 1 recommend, 2 attention.
     */
    public static int currentTab = 1;

    /**
     * Bottom tab selected last. It starts at -1, no tab, so the first switchTab(0) is not taken
     * for a second tap on tab 0.
     */
    public static int lastTabIndex = -1;

    /**
     * Set once the user agrees to play video off Wi-Fi; kept for the life of the process.
     */
    public static boolean allowNonWifiPlay = false;

}
