/*
 * Carries both result shapes in one class: article fields (article_id, type, title, content,
 * member_nickname, member_avatar, tag) and member fields (member_id, nickname, avatar, level,
 * fans_num, article_num). The fields of the shape not in use stay 0 or null, since nothing here
 * sets them.
 */
package com.dorsaren.zhier.model;

import java.util.List;

/**
 * One search result: an article, or a member for the user search.
 */
public class SearchBean {
    private int article_id;
    private String type;
    private String title;
    private String content;
    private String member_nickname;
    private String member_avatar;
    private List<TagBean> tag;
    /**
     * member_id sits with the member fields, while article results carry article_id, so pick the
     * id field that matches the result shape.
     */
    private int member_id;
    private String nickname;
    private String avatar;
    private int level;
    private int fans_num;
    private int article_num;

    public int getArticle_id() {
        return article_id;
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

    public String getMember_nickname() {
        return member_nickname;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public List<TagBean> getTag() {
        return tag;
    }

    public int getMember_id() {
        return member_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getLevel() {
        return level;
    }

    public int getFans_num() {
        return fans_num;
    }

    public int getArticle_num() {
        return article_num;
    }

    /**
     * A nested tag with only tag_name, separate from the top-level TagBean.
     */
    public static class TagBean {
        private String tag_name;

        public String getTag_name() {
            return tag_name;
        }
    }
}
