package com.leon.base.model;

/**
 * One guide page from the server's JSON list: image link and sort key.
 */
public class Guide {
    private String bootPageLink;
    private int sort;

    public String getBootPageLink() {
        return bootPageLink;
    }

    public int getSort() {
        return sort;
    }
}
