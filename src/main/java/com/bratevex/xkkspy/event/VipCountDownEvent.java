package com.bratevex.xkkspy.event;

/**
 * One tick of the VIP offer countdown, each part zero-padded to two digits.
 */
public class VipCountDownEvent {

    /**
     * Strings keep the zero padding, e.g. 5 seconds as "05"; a part left unset stays null.
     */
    private String hour;
    private String minute;
    private String second;

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
