/*
 * One fan entry, read-only: avatar, nickname, level, fan and article counts, member_id, and the
 * int achother_fans.
 */
package com.dorsaren.zhier.model;

public class FansBean {
    private String avatar;
    private String nickname;
    private int level;
    private int fans_num;
    private int article_num;
    /**
     * An int, not a boolean, so compare it with a number.
     */
    private int achother_fans;
    private int member_id;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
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

    public int getAchother_fans() {
        return achother_fans;
    }

    public int getMember_id() {
        return member_id;
    }
}
