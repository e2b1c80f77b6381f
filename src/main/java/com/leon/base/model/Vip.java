/*
 * Holds one VIP pricing option, with its prices kept as strings, plus an id, a selected flag and a
 * recommend marker. Every accessor passes the field straight through except getReduce, which
 * computes the saving from originalPrice and annual when none was supplied.
 */
package com.leon.base.model;

import android.text.TextUtils;

public class Vip {
    private long id;
    private String permanent;
    private String annual;
    private String reduce;
    private boolean selected;
    private String originalPrice;
    private String averagedailyPprice;
    private String isRecommend;

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getAveragedailyPprice() {
        return averagedailyPprice;
    }

    public void setAveragedailyPprice(String averagedailyPprice) {
        this.averagedailyPprice = averagedailyPprice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPermanent() {
        return permanent;
    }

    public void setPermanent(String permanent) {
        this.permanent = permanent;
    }

    public String getAnnual() {
        return annual;
    }

    public void setAnnual(String annual) {
        this.annual = annual;
    }

    /**
     * If reduce is null or empty, it is computed as originalPrice minus annual in float and cached
     * as text. For example, "98" and "68" give "30.0". Both prices must parse as floats, otherwise
     * parseFloat throws. There is no setter for reduce, so a cached value stays even if the prices
     * change later.
     */
    public String getReduce() {
        if (TextUtils.isEmpty(reduce)) {
            reduce = String.valueOf(Float.parseFloat(originalPrice) - Float.parseFloat(annual));
        }
        return reduce;
    }
}
