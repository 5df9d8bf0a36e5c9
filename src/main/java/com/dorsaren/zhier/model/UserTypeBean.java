/*
 * Holds one list entry as plain data: private fields read through getters, with no setters and
 * only the default constructor, so the class never assigns its own state. Until something fills
 * the fields from outside, for instance by reflection, the int and long fields read 0 and every
 * String and the tag list read null.
 */
package com.dorsaren.zhier.model;

import java.util.List;

/**
 * One article in a list (type PO, DIARY, VIDEO or QUESTION).
 */
public class UserTypeBean {
    private int article_id;
    private String type;
    private String status;
    private String title;
    private String content;
    private String image;
    private String cover;
    private int view_num;
    private long add_time;
    private int member_id;
    private String member_nickname;
    private String member_avatar;
    private int hight;
    /**
     * Null when never filled, so callers iterating the tags should check it first.
     */
    private List<TagBean> tag;

    public int getArticle_id() {
        return article_id;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getCover() {
        return cover;
    }

    public int getView_num() {
        return view_num;
    }

    public long getAdd_time() {
        return add_time;
    }

    public int getMember_id() {
        return member_id;
    }

    public String getMember_nickname() {
        return member_nickname;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public int getHight() {
        return hight;
    }

    public List<TagBean> getTag() {
        return tag;
    }

    /**
     * Static nested holder for a single tag_name, read-only like its outer class.
     */
    public static class TagBean {
        private String tag_name;

        public String getTag_name() {
            return tag_name;
        }
    }
}
