/*
 * A category name and its category_id, read-only. Both stay null or 0 if never filled.
 */
package com.dorsaren.zhier.model;

public class CategoryBean {
    private String name;
    private int category_id;

    public String getName() {
        return name;
    }

    public int getCategory_id() {
        return category_id;
    }
}
