/*
 * A recommended tag with id and name, read-only, and 0 or null if absent.
 */
package com.dorsaren.zhier.model;

public class RecommendTagBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
