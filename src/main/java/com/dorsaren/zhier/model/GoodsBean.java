package com.dorsaren.zhier.model;

/**
 * A product picked for a post. goods_brand and goods_category are the shown names; a null one is
 * left out of the JSON.
 */
public class GoodsBean {
    private int brand_id;
    private int category_id;
    private String brand_series;
    private String goods_brand;
    private String goods_category;

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getBrand_series() {
        return brand_series;
    }

    public void setBrand_series(String brand_series) {
        this.brand_series = brand_series;
    }

    public String getGoods_brand() {
        return goods_brand;
    }

    public void setGoods_brand(String goods_brand) {
        this.goods_brand = goods_brand;
    }

    public String getGoods_category() {
        return goods_category;
    }

    public void setGoods_category(String goods_category) {
        this.goods_category = goods_category;
    }
}
