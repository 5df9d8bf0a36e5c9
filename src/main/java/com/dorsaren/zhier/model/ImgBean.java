/*
 * An image path and name, read-only. Both are null unless filled.
 */
package com.dorsaren.zhier.model;

public class ImgBean {
    private String path;
    private String name;

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }
}
