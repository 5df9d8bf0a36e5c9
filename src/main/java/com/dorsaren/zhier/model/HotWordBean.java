/*
 * One search hot word. word is null when absent.
 */
package com.dorsaren.zhier.model;

public class HotWordBean {
    private String word;

    public String getWord() {
        return word;
    }
}
