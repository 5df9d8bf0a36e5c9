/*
 * Read-only holder of a currency_name, an int currency value and a long add_time, exposed by
 * getters only.
 */
package com.dorsaren.zhier.model;

public class ZhiMoneyBean {
    private String currency_name;
    private int currency;
    private long add_time;

    public String getCurrency_name() {
        return currency_name;
    }

    public int getCurrency() {
        return currency;
    }

    public long getAdd_time() {
        return add_time;
    }
}
