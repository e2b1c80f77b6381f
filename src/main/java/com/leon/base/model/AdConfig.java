/*
 * Plain mutable holder for one ad space's settings, filled through setters and read through
 * matching getters. The only value it derives is isAdShow, which is computed from status.
 */
package com.leon.base.model;

public class AdConfig {
    private int popupTimes;
    private int clicks;
    private String des;
    private String adSpaceId;
    private int adSpaceType;
    private int status;
    private boolean adShow;
    private int adOpenTimeSeconds;
    private int position;
    private String positionDesc;
    /**
     * showTime and adOpenTimeSeconds are plain ints; this class applies no unit conversion or
     * bounds to them.
     */
    private int showTime;

    public int getPopupTimes() {
        return popupTimes;
    }

    public void setPopupTimes(int popupTimes) {
        this.popupTimes = popupTimes;
    }

    public int getClicks() {
        return clicks;
    }

    public void setClicks(int clicks) {
        this.clicks = clicks;
    }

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
     * Returns true only when status is 1; for example, a status of 0 or 2 gives false. The result
     * comes from status alone, not from the adShow field.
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
