/*
 * Holds a member: id, token, profile fields, area, mobile, counts and flags. Profile fields have
 * setters, so the held object can be changed in place. The counts and flags (level, currency,
 * fans_num, follow_num, collection_num, comment_num, speak_denied_expire, regist, bind_wechat,
 * bind_weibo) are read-only and only change when a new object is filled. master is read-only too.
 */
package com.dorsaren.zhier.model;

public class UserBean {
    private int member_id;
    /**
     * token has a setter, so it can be replaced on the held object without replacing the rest.
     */
    private String token;
    private String nickname;
    private String avatar;
    private String sex;
    private String signature;
    /**
     * birthday and age are both Strings with separate setters. setBirthday does not update age, so
     * set both when one changes.
     */
    private String birthday;
    private String age;
    private String skin_type;
    private String skin_color;
    /**
     * Province and city each have an id and a name with separate setters. Set both halves of a
     * pair, or the id and the name will disagree.
     */
    private int province_area_id;
    private int city_area_id;
    private String province_area_name;
    private String city_area_name;
    private String mobile;
    private String master;
    private int level;
    private int currency;
    private int fans_num;
    private int follow_num;
    private int collection_num;
    private int comment_num;
    /**
     * follow is an int with a setter, so the follow state can change in place. It is not tied to
     * fans_num or follow_num, which keep the values they were filled with.
     */
    private int follow;
    private int speak_denied_expire;
    private int regist;
    private int bind_wechat;
    private int bind_weibo;
    /**
     * address_num is the only count with a setter, so it alone among the counts can be changed in
     * place.
     */
    private int address_num;

    public int getMember_id() {
        return member_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSkin_type() {
        return skin_type;
    }

    public void setSkin_type(String skin_type) {
        this.skin_type = skin_type;
    }

    public String getSkin_color() {
        return skin_color;
    }

    public void setSkin_color(String skin_color) {
        this.skin_color = skin_color;
    }

    public int getProvince_area_id() {
        return province_area_id;
    }

    public void setProvince_area_id(int province_area_id) {
        this.province_area_id = province_area_id;
    }

    public int getCity_area_id() {
        return city_area_id;
    }

    public void setCity_area_id(int city_area_id) {
        this.city_area_id = city_area_id;
    }

    public String getProvince_area_name() {
        return province_area_name;
    }

    public void setProvince_area_name(String province_area_name) {
        this.province_area_name = province_area_name;
    }

    public String getCity_area_name() {
        return city_area_name;
    }

    public void setCity_area_name(String city_area_name) {
        this.city_area_name = city_area_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMaster() {
        return master;
    }

    public int getLevel() {
        return level;
    }

    public int getCurrency() {
        return currency;
    }

    public int getFans_num() {
        return fans_num;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public int getCollection_num() {
        return collection_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getSpeak_denied_expire() {
        return speak_denied_expire;
    }

    public int getRegist() {
        return regist;
    }

    public int getBind_wechat() {
        return bind_wechat;
    }

    public int getBind_weibo() {
        return bind_weibo;
    }

    public int getAddress_num() {
        return address_num;
    }

    public void setAddress_num(int address_num) {
        this.address_num = address_num;
    }
}
