/*
 * One message entry, read-only: id, type, title, content, time, thumb url and ref.
 */
package com.dorsaren.zhier.model;

public class MessageBean {
    private int message_id;
    private String type;
    private String title;
    private String content;
    /**
     * add_time is an int here, while the comment and reply beans hold add_time as a long, so widen
     * it before mixing the two.
     */
    private int add_time;
    private String thumb;
    private String ref;

    public int getMessage_id() {
        return message_id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getAdd_time() {
        return add_time;
    }

    public String getThumb() {
        return thumb;
    }

    public String getRef() {
        return ref;
    }
}
