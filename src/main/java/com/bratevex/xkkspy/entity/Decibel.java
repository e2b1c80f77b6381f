/*
 * Describes one decibel band as integer start and end bounds, a display label string and a remark,
 * plus a selected flag for UI state. The constructor fills everything except selected.
 */
package com.bratevex.xkkspy.entity;

public class Decibel {
    private int startDecibel;
    private int endDecibel;
    private String decibel;
    private String remark;
    /**
     * Not set by the constructor, so every new band starts unselected until setSelected(true) is
     * called.
     */
    private boolean selected;

    /**
     * Stores the bounds as given; nothing checks that startDecibel is at most endDecibel or that
     * the label matches the numbers.
     */
    public Decibel(int startDecibel, int endDecibel, String decibel, String remark) {
        this.startDecibel = startDecibel;
        this.endDecibel = endDecibel;
        this.decibel = decibel;
        this.remark = remark;
    }


    public int getStartDecibel() {
        return startDecibel;
    }

    public void setStartDecibel(int startDecibel) {
        this.startDecibel = startDecibel;
    }

    public int getEndDecibel() {
        return endDecibel;
    }

    public void setEndDecibel(int endDecibel) {
        this.endDecibel = endDecibel;
    }

    public String getDecibel() {
        return decibel;
    }

    public void setDecibel(String decibel) {
        this.decibel = decibel;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
