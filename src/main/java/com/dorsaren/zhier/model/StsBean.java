/*
 * Read-only credential fields as the server sends them. Nothing in the class sets or checks them.
 */
package com.dorsaren.zhier.model;

/**
 * Temporary OSS credentials; expiration is in Unix seconds.
 */
public class StsBean {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    /**
     * Compare it with System.currentTimeMillis() / 1000, since the value is in seconds. Comparing
     * it with raw milliseconds would treat it as long expired.
     */
    private long expiration;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public long getExpiration() {
        return expiration;
    }
}
