/*
 * One recommended post, read-only: its ids, title, content, cover and image strings, author
 * nickname and avatar, and a tag list.
 */
package com.dorsaren.zhier.model;

import java.util.List;

public class DetailRecommendBean {
    private int article_id;
    private int member_id;
    private String title;
    private String content;
    private String cover;
    private String image;
    private String member_nickname;
    private String member_avatar;
    /**
     * Holds the nested TagBean, which has only tag_name, not the top-level TagBean or
     * DetailBean.TagBean. The list is null when absent.
     */
    private List<TagBean> tag;

    public int getArticle_id() {
        return article_id;
    }

    public int getMember_id() {
        return member_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public String getImage() {
        return image;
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

    public static class TagBean {
        private String tag_name;

        public String getTag_name() {
            return tag_name;
        }
    }
}
