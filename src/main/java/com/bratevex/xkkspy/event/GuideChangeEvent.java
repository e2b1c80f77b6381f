package com.bratevex.xkkspy.event;

/**
 * Posted by a guide page when it is tapped, with that page's index.
 */
public class GuideChangeEvent {
    private int index;

    /**
     * Stored as given, with no range check against the page count.
     */
    public GuideChangeEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
