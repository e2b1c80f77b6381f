/*
 * Holds one guide page entry: a link string and an integer sort value. Nothing in this class
 * orders entries by that value.
 */
package com.bratevex.xkkspy.entity;

public class GuideConfig {

    private String bootPageLink;
    private int sort;

    public String getBootPageLink() {
        return bootPageLink;
    }

    public void setBootPageLink(String bootPageLink) {
        this.bootPageLink = bootPageLink;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
