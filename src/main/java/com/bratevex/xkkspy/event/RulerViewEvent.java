/*
 * Holds a single int px value behind a getter and setter.
 */
package com.bratevex.xkkspy.event;

public class RulerViewEvent {
    private int px;


    public int getPx() {
        return px;
    }

    public void setPx(int px) {
        this.px = px;
    }
}
