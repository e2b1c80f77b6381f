package com.bratevex.xkkspy.model;

/**
 * One dial style of the picker: its preview image, its style number (1..4) and whether it is the
 * chosen one.
 */
public class CompassStyle {
    private int icon_id;
    private int type;
    private boolean selected;

    /**
     * Unlike the danmaku chips, the starting selection is passed in.
     */
    public CompassStyle(int icon_id, int type, boolean selected) {
        this.icon_id = icon_id;
        this.type = type;
        this.selected = selected;
    }

    public int getIcon_id() {
        return icon_id;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
