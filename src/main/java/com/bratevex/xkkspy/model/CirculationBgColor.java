/*
 * Mutable holder that pairs two ints, color and color_drawable, with a selected flag that callers
 * toggle through setSelected.
 */
package com.bratevex.xkkspy.model;

public class CirculationBgColor {
    private int color;
    private int color_drawable;
    /**
     * Not set by the constructor, so each new instance starts unselected (false).
     */
    private boolean selected;

    public CirculationBgColor(int color, int color_drawable) {
        this.color = color;
        this.color_drawable = color_drawable;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor_drawable() {
        return color_drawable;
    }

    public void setColor_drawable(int color_drawable) {
        this.color_drawable = color_drawable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
