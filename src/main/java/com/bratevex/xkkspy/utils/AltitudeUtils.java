/*
 * Lazily created singleton whose only operation, location, hands the activity straight to
 * NetworkLocationUtils; apart from a log tag it keeps no state.
 */
package com.bratevex.xkkspy.utils;

import android.app.Activity;

public class AltitudeUtils {
    private final String TAG = "altitude_utils";

    private static AltitudeUtils utils;

    public AltitudeUtils() {

    }

    public static AltitudeUtils getInstance() {
        if (null == utils) {
            synchronized (AltitudeUtils.class) {
                utils = new AltitudeUtils();
            }
        }
        return utils;
    }

    public void location(Activity activity) {
        NetworkLocationUtils.getInstance().location(activity);
    }

}
