/*
 * Holds a banner's detail page: title, cover, content text, a count, and a list of members, each
 * with an id and an avatar url.
 */
package com.dorsaren.zhier.model;

import java.util.List;

public class BannerDetailBean {
    /**
     * object_count is read on its own, and nothing in the class ties it to the size of member_arr.
     */
    private int object_count;
    private String cover;
    private String content;
    private String title;
    /**
     * Null, not empty, when the data has no member list.
     */
    private List<MemberArrBean> member_arr;

    public int getObject_count() {
        return object_count;
    }

    public String getCover() {
        return cover;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public List<MemberArrBean> getMember_arr() {
        return member_arr;
    }

    public static class MemberArrBean {
        private int member_id;
        private String member_avatar;

        public int getMember_id() {
            return member_id;
        }

        public String getMember_avatar() {
            return member_avatar;
        }
    }
}
