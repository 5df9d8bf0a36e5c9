/*
 * App-wide settings, read-only: an error_report flag and a share image url, which are false and
 * null if absent.
 */
package com.dorsaren.zhier.model;

public class SystemBean {
    private boolean error_report;
    private String share_app_image;

    public boolean isError_report() {
        return error_report;
    }

    public String getShare_app_image() {
        return share_app_image;
    }
}
