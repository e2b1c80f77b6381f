package com.bratevex.xkkspy.event;

/**
 * Barometer reading from HaiBaQiYaUtils: pressure (气压) in hPa and the altitude (海拔) in metres
 * computed from it.
 */
public class HaiBaQiYaEvent {
    private final float qiya;
    /**
     * Computed from qiya by the sender; both are fixed once built.
     */
    private final double haiba;

    public HaiBaQiYaEvent(float qiya, double haiba) {
        this.qiya = qiya;
        this.haiba = haiba;
    }

    public float getQiya() {
        return qiya;
    }

    public double getHaiba() {
        return haiba;
    }
}
