package com.dorsaren.zhier.model;

/**
 * A picked image: local path, "file://" url and, once uploaded, the OSS object key.
 */
public class ImgData {
    private String path;
    private String original;
    private String object;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }
}
