package com.bratevex.xkkspy.model;

/**
 * A text size chip of the danmaku: its label and the size in sp.
 */
public class CirculationSize {
    private String content;
    private int size;
    /**
     * Starts false; nothing here keeps just one chip of a list selected.
     */
    private boolean selected;

    public CirculationSize(String content, int size) {
        this.content = content;
        this.size = size;
    }

    public String getContent() {
        return content;
    }

    public int getSize() {
        return size;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
