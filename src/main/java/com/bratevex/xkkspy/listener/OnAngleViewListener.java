/*
 * Callback that delivers an angle as a String rather than as a number.
 */
package com.bratevex.xkkspy.listener;

public interface OnAngleViewListener {
    void onAngle(String angle);
}
