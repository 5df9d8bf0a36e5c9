/*
 * A mutable banner page. Every field has a setter, so pages can be built in code as well as filled
 * from data.
 */
package com.dorsaren.zhier.model;

/**
 * One banner page: image url, target type and target ref.
 */
public class LoopBean {
    private String url;
    private String type;
    /**
     * type and ref are plain strings, and the class leaves their meaning to the caller.
     */
    private String ref;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }
}
