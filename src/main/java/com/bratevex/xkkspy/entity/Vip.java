/*
 * Holds one membership plan: a numeric id, permanent and annual values, a recommend marker and two
 * price fields, all kept as strings. A selected flag tracks UI state.
 */
package com.bratevex.xkkspy.entity;

public class Vip {
    private long id;
    private String permanent;
    private String annual;
    /**
     * A string rather than a boolean, so callers compare its text to decide whether the plan is
     * recommended.
     */
    private String isRecommend;
    private String averagedailyPprice;
    /**
     * Prices are strings, so any arithmetic or numeric comparison needs parsing first, and a null
     * or non-numeric value fails at that point.
     */
    private String originalPrice;

    /**
     * UI state only; it starts false and only setSelected changes it.
     */
    private boolean selected;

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
}
