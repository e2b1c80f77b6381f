package com.leon.base.model;

/**
 * One ad scene. type 1 is the rating prompt (with its timings and reward), 2 the floating
 * button, 3 the fixed entry; status 1 means on.
 */
public class SceneConfig {

    private String id;
    private int type;
    private int status;
    /**
     * Only type 1 uses looperSecond, showCount, disTime and benefit; types 2 and 3 keep just id
     * and status.
     */
    private int looperSecond;
    private int showCount;
    private int disTime;
    private int benefit;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getLooperSecond() {
        return looperSecond;
    }

    public int getShowCount() {
        return showCount;
    }

    public int getDisTime() {
        return disTime;
    }

    public int getBenefit() {
        return benefit;
    }
}
