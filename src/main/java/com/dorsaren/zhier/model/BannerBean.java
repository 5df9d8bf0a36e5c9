/*
 * Holds two banner lists, one for each upper-case key. Each list is made of ItemBean rows with
 * image, type and ref strings.
 */
package com.dorsaren.zhier.model;

import java.util.List;

public class BannerBean {
    /**
     * Either list is null, not empty, when its key is absent, so check for null before iterating.
     */
    private List<ItemBean> COTERIE_HEAD;
    private List<ItemBean> COTERIE_BODY;

    public List<ItemBean> getCOTERIE_HEAD() {
        return COTERIE_HEAD;
    }

    public List<ItemBean> getCOTERIE_BODY() {
        return COTERIE_BODY;
    }

    public static class ItemBean {
        private String image;
        private String type;
        private String ref;

        public String getImage() {
            return image;
        }

        public String getType() {
            return type;
        }

        public String getRef() {
            return ref;
        }
    }
}
