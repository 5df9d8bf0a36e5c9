/*
 * Mutable data holder filled field by field: each getter and setter passes the value through with
 * no check or conversion, so whatever is set is read back unchanged. No field is required, and any
 * field left unset reads null.
 */
package com.dorsaren.zhier.model;

import java.util.List;

/**
 * One product of a diary post, sent as JSON.
 */
public class WorkBean {
    /**
     * Boxed Integer rather than int, so null can mean an id that was never set, which stays
     * distinct from 0.
     */
    private Integer brand_id;
    private Integer category_id;
    private String brand_series;
    private String core;
    private String extend;
    private String advantages;
    private String disadvantages;
    /**
     * Kept as a String, so no numeric range or format is checked here.
     */
    private String score;
    private List<String> image;

    public Integer getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(Integer brand_id) {
        this.brand_id = brand_id;
    }

    public Integer getCategory_id() {
        return category_id;
    }

    public void setCategory_id(Integer category_id) {
        this.category_id = category_id;
    }

    public String getBrand_series() {
        return brand_series;
    }

    public void setBrand_series(String brand_series) {
        this.brand_series = brand_series;
    }

    public String getCore() {
        return core;
    }

    public void setCore(String core) {
        this.core = core;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getAdvantages() {
        return advantages;
    }

    public void setAdvantages(String advantages) {
        this.advantages = advantages;
    }

    public String getDisadvantages() {
        return disadvantages;
    }

    public void setDisadvantages(String disadvantages) {
        this.disadvantages = disadvantages;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public List<String> getImage() {
        return image;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getImage().
     */
    public void setImage(List<String> image) {
        this.image = image;
    }
}
