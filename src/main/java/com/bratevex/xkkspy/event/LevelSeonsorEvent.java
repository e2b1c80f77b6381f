/*
 * Holds two int angle values, shuiPingAngle and chuiZhiAngle, through plain getters and setters;
 * nothing here checks their range or relation.
 */
package com.bratevex.xkkspy.event;

public class LevelSeonsorEvent {
    private int shuiPingAngle;
    private int chuiZhiAngle;

    public int getShuiPingAngle() {
        return shuiPingAngle;
    }

    public void setShuiPingAngle(int shuiPingAngle) {
        this.shuiPingAngle = shuiPingAngle;
    }

    public int getChuiZhiAngle() {
        return chuiZhiAngle;
    }

    public void setChuiZhiAngle(int chuiZhiAngle) {
        this.chuiZhiAngle = chuiZhiAngle;
    }
}
