/*
 * Holds one int reading; CompassFragment's magneticEvent subscriber shows it with a microtesla
 * suffix.
 */
package com.bratevex.xkkspy.event;

public class MagneticEvent {
    private int magnetic;

    public MagneticEvent(int magnetic) {
        this.magnetic = magnetic;
    }

    public MagneticEvent() {
    }

    public int getMagnetic() {
        return magnetic;
    }

    public void setMagnetic(int magnetic) {
        this.magnetic = magnetic;
    }
}
