/*
 * Holds one mutable boolean, background, fixed by the constructor and changeable later via
 * setBackground.
 */
package com.leon.base.event;

public class BackGroundEvent {

    private boolean background;

    public BackGroundEvent(boolean background) {
        this.background = background;
    }

    public boolean isBackground() {
        return background;
    }

    public void setBackground(boolean background) {
        this.background = background;
    }
}
