/*
 * One member entry, read-only: member_id, nickname, avatar, signature, sex, level, and fan and
 * article counts.
 */
package com.dorsaren.zhier.model;

public class IntellgentBean {
    private int member_id;
    private String nickname;
    private String avatar;
    private String signature;
    /**
     * sex is a String, not an int or enum, so compare it as text.
     */
    private String sex;
    private int level;
    private int fans_num;
    private int article_num;

    public int getMember_id() {
        return member_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSignature() {
        return signature;
    }

    public String getSex() {
        return sex;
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
}
