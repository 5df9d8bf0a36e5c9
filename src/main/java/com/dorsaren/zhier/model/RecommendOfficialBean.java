/*
 * An official account entry with member_id and nickname, read-only, and 0 or null if absent.
 */
package com.dorsaren.zhier.model;

public class RecommendOfficialBean {
    private int member_id;
    private String nickname;

    public int getMember_id() {
        return member_id;
    }

    public String getNickname() {
        return nickname;
    }
}
