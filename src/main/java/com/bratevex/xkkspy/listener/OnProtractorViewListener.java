/*
 * Callback that delivers an angle as a float, unlike OnAngleViewListener's String.
 */
package com.bratevex.xkkspy.listener;

public interface OnProtractorViewListener {
    void onAngle(float angle);

}
