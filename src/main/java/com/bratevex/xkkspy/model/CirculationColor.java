package com.bratevex.xkkspy.model;

/**
 * A text colour of the danmaku: the colour itself, its swatch drawable and a selection flag.
 */
public class CirculationColor {
    private int color;
    private int color_drawable;
    private boolean selected;

    /**
     * selected starts false; only setSelected changes it.
     */
    public CirculationColor(int color, int color_drawable) {
        this.color = color;
        this.color_drawable = color_drawable;
    }

    public int getColor() {
        return color;
    }

    public int getColor_drawable() {
        return color_drawable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
