/*
 * A comment as listed together with its article's id, type and description, plus the author,
 * content, time, like state and two status strings.
 */
package com.dorsaren.zhier.model;

public class CommentsBean {
    private int comment_id;
    private int article_id;
    private String article_type;
    private String article_description;
    private int member_id;
    private String member_nickname;
    private String member_avatar;
    private String content;
    private long add_time;
    /**
     * like and like_num are the only fields with setters, so the like state is the one part that
     * can be changed in place. Each is set separately, and updating one does not touch the other.
     */
    private int like;
    private int like_num;
    /**
     * status and reply_status are plain strings, and the class gives them no fixed values.
     */
    private String status;
    private String reply_status;

    public int getComment_id() {
        return comment_id;
    }

    public int getArticle_id() {
        return article_id;
    }

    public String getArticle_type() {
        return article_type;
    }

    public String getArticle_description() {
        return article_description;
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

    public String getStatus() {
        return status;
    }

    public String getReply_status() {
        return reply_status;
    }
}
