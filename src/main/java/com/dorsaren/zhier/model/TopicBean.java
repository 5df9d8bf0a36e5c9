/*
 * One topic, read-only: topic_id, a thumb url and object_count. Each stays 0 or null if the data
 * lacks it.
 */
package com.dorsaren.zhier.model;

public class TopicBean {
    private int topic_id;
    private String thumb;
    private int object_count;

    public int getTopic_id() {
        return topic_id;
    }

    public String getThumb() {
        return thumb;
    }

    public int getObject_count() {
        return object_count;
    }
}
