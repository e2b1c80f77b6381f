package com.leon.base.event;

/**
 * The delete mark of the feedback image at this position was tapped.
 */
public class RemoveImageEvent {

    private final int position;

    /**
     * position is the index of the image in the feedback list.
     */
    public RemoveImageEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
