package com.dorsaren.zhier.model;

/**
 * One entry of the message page header: icon, title and count.
 */
public class MessageTop {
    private int img;
    private String content;
    private int count;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
