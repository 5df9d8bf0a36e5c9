package com.dorsaren.zhier.model;

/**
 * Result of one OSS upload: object key, url and whether it succeeded.
 */
public class AliyunBean {
    private String object;
    private String url;
    private boolean status;

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
