/*
 * Carries a direction label and a float angle; CompassFragment turns the compass view by the angle
 * and shows the label as direction text.
 */
package com.bratevex.xkkspy.event;

public class CompassSensorEvent {
    private String directionMark;// 方向 N
    private float angle;  //需要旋转的角度

    public String getDirectionMark() {
        return directionMark;
    }

    public void setDirectionMark(String directionMark) {
        this.directionMark = directionMark;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }
}
