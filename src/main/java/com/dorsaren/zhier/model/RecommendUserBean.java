/*
 * A recommended member, read-only: member_id, nickname, avatar, signature and fans_num. Nothing
 * here sets the fields, so a missing one stays 0 or null.
 */
package com.dorsaren.zhier.model;

public class RecommendUserBean {
    private int member_id;
    private String nickname;
    private String avatar;
    private String signature;
    private int fans_num;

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

    public int getFans_num() {
        return fans_num;
    }
}
