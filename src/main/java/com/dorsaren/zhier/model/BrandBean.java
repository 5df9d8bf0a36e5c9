/*
 * A brand entry with a name, a brand_id and a showAdd flag. All three have setters, so the app can
 * build and change entries itself.
 */
package com.dorsaren.zhier.model;

public class BrandBean {
    private String name;
    private int brand_id;
    /**
     * False by default until setShowAdd(true) is called.
     */
    private boolean showAdd;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public boolean isShowAdd() {
        return showAdd;
    }

    public void setShowAdd(boolean showAdd) {
        this.showAdd = showAdd;
    }
}
