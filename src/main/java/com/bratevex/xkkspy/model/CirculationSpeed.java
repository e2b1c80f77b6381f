package com.bratevex.xkkspy.model;

/**
 * A scrolling speed chip of the danmaku: its label and the step in dp per frame.
 */
public class CirculationSpeed {
    private String content;
    private int speed;
    /**
     * Starts false; nothing here keeps just one chip of a list selected.
     */
    private boolean selected;

    public CirculationSpeed(String content, int speed) {
        this.content = content;
        this.speed = speed;
    }

    public String getContent() {
        return content;
    }

    public int getSpeed() {
        return speed;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
