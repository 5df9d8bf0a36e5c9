/*
 * A mutable tag holding just a name.
 */
package com.dorsaren.zhier.model;

public class TagBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
