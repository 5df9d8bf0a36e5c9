/*
 * Check-in state through getters only: checkin_day, sustain_day, currency and update_time.
 */
package com.dorsaren.zhier.model;

public class CheckBean {
    private int checkin_day;
    private int sustain_day;
    private int currency;
    /**
     * A long, unlike the int day counts.
     */
    private long update_time;

    public int getCheckin_day() {
        return checkin_day;
    }

    public int getSustain_day() {
        return sustain_day;
    }

    public int getCurrency() {
        return currency;
    }

    public long getUpdate_time() {
        return update_time;
    }
}
