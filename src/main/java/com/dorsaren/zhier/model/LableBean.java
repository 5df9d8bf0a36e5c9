/*
 * A labeled category row that indexablerv can sort and group by its nick.
 */
package com.dorsaren.zhier.model;

import me.yokeyword.indexablerv.IndexableEntity;

public class LableBean implements IndexableEntity {
    private String nick;
    private int category_id;
    private String pinyin;

    /**
     * The constructor is the only place category_id is set.
     */
    public LableBean(String nick, int category_id) {
        this.nick = nick;
        this.category_id = category_id;
    }

    public String getNick() {
        return nick;
    }

    public int getCategory_id() {
        return category_id;
    }

    @Override
    public String getFieldIndexBy() {
        return nick;
    }

    /**
     * The index field is nick itself, so setFieldIndexBy overwrites nick and getNick returns the
     * new value afterwards.
     */
    @Override
    public void setFieldIndexBy(String indexField) {
        this.nick = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }
}
