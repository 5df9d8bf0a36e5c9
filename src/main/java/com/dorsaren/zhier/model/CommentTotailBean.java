/*
 * A comment with its like state and its replies. Only like and like_num have setters, so the like
 * state can be changed in place. The other fields are read-only.
 */
package com.dorsaren.zhier.model;

import java.util.List;

public class CommentTotailBean {
    private int comment_id;
    private int member_id;
    private String member_nickname;
    private String member_avatar;
    private String content;
    private long add_time;
    private int like;
    private int like_num;
    private int reply_num;
    /**
     * Inside this class, ReplyBean names the nested subclass, so this is a List of
     * CommentTotailBean.ReplyBean. Each element can be passed where the top-level ReplyBean is
     * wanted, but the list cannot be assigned to List<com.dorsaren.zhier.model.ReplyBean>. The
     * list is null when absent.
     */
    private List<ReplyBean> reply;

    public int getComment_id() {
        return comment_id;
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

    public String getContent() {
        return content;
    }

    public long getAdd_time() {
        return add_time;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getReply_num() {
        return reply_num;
    }

    public List<ReplyBean> getReply() {
        return reply;
    }

    /** A reply as the comment list carries it: the same fields as the reply bean. */
    public static class ReplyBean extends com.dorsaren.zhier.model.ReplyBean {
    }
}
