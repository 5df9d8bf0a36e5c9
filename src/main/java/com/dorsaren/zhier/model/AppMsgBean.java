/*
 * Holds version info through getters only. Each field stays 0 or null when the reply lacks it, and
 * force is a plain int.
 */
package com.dorsaren.zhier.model;

/**
 * Latest app version info.
 */
public class AppMsgBean {
    private int version;
    private int force;
    private String url;
    private String desc;

    public int getVersion() {
        return version;
    }

    public int getForce() {
        return force;
    }

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }
}
