/*
 * Holds one member summary through getters only: nickname, level, avatar, fan and article counts,
 * and member_id. Fields missing from the data stay 0 or null, since nothing here sets them.
 */
package com.dorsaren.zhier.model;

public class AttationBean {
    private String nickname;
    private int level;
    private String avatar;
    private int fans_num;
    private int article_num;
    private int member_id;

    public String getNickname() {
        return nickname;
    }

    public int getLevel() {
        return level;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getFans_num() {
        return fans_num;
    }

    public int getArticle_num() {
        return article_num;
    }

    public int getMember_id() {
        return member_id;
    }
}
