/*
 * Lazily created singleton whose location method passes the activity straight to
 * NetworkLocationUtils; apart from a log tag it keeps no state.
 */
package com.bratevex.xkkspy.utils;

import android.app.Activity;

public class LocationUtils {

    private final String TAG = "location_utils";

    private static LocationUtils utils;

    public LocationUtils() {
    }

    public static LocationUtils getInstance() {
        if (null == utils) {
            synchronized (LocationUtils.class) {
                utils = new LocationUtils();
            }
        }
        return utils;
    }

    public void location(Activity activity) {
        NetworkLocationUtils.getInstance().location(activity);
    }
}
