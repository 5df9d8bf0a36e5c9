/*
 * A mutable pair of width and height.
 */
package com.dorsaren.zhier.model;

/**
 * A width and a height.
 */
public class GeneralBean {
    private int width;
    private int hegiht;

    /**
     * Leaves both values at 0 until the setters run.
     */
    public GeneralBean() {
    }

    /**
     * Takes width first, then hegiht: new GeneralBean(640, 480) gives getWidth() 640 and
     * getHegiht() 480.
     */
    public GeneralBean(int width, int hegiht) {
        this.width = width;
        this.hegiht = hegiht;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHegiht() {
        return hegiht;
    }

    public void setHegiht(int hegiht) {
        this.hegiht = hegiht;
    }
}
