/*
 * Holds one ad slot's settings as plain fields, with getters and setters that add no checks.
 * isAdShow is the only derived accessor: it reads status rather than the adShow field.
 */
package com.bratevex.xkkspy.entity;

public class AdConfig {

    /**
     * Numeric fields start at 0, adShow at false and strings at null until a setter assigns them.
     */
    private String des;
    private String adSpaceId;
    private int adSpaceType;
    private int status;
    private boolean adShow;
    private int adOpenTimeSeconds;
    private int position;
    private String positionDesc;
    private int showTime;

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getAdSpaceId() {
        return adSpaceId;
    }

    public void setAdSpaceId(String adSpaceId) {
        this.adSpaceId = adSpaceId;
    }

    public int getAdSpaceType() {
        return adSpaceType;
    }

    public void setAdSpaceType(int adSpaceType) {
        this.adSpaceType = adSpaceType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns true only when status is 1. For example, status 0 or 2 gives false even after
     * setAdShow(true).
     */
    public boolean isAdShow() {
        return status == 1;
    }

    public void setAdShow(boolean adShow) {
        this.adShow = adShow;
    }

    public int getAdOpenTimeSeconds() {
        return adOpenTimeSeconds;
    }

    public void setAdOpenTimeSeconds(int adOpenTimeSeconds) {
        this.adOpenTimeSeconds = adOpenTimeSeconds;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getPositionDesc() {
        return positionDesc;
    }

    public void setPositionDesc(String positionDesc) {
        this.positionDesc = positionDesc;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }
}
