/*
 * Holds one int value plus two angles kept as Strings, so any formatting of those angles is done
 * before they are set; no field is validated.
 */
package com.bratevex.xkkspy.event;

public class VerticalSensorEvent {
    private int vertical;
    private String verticalAngle;
    private String horizontalAngle;

    public int getVertical() {
        return vertical;
    }

    public void setVertical(int vertical) {
        this.vertical = vertical;
    }

    public String getVerticalAngle() {
        return verticalAngle;
    }

    public void setVerticalAngle(String verticalAngle) {
        this.verticalAngle = verticalAngle;
    }

    public String getHorizontalAngle() {
        return horizontalAngle;
    }

    public void setHorizontalAngle(String horizontalAngle) {
        this.horizontalAngle = horizontalAngle;
    }
}
