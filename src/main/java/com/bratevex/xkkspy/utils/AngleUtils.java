/*
 * Lazily created singleton with no fields or operations beyond getInstance, which returns the
 * shared instance.
 */
package com.bratevex.xkkspy.utils;

public class AngleUtils {

    private static AngleUtils utils;

    public AngleUtils() {

    }

    public static AngleUtils getInstance() {
        if(null==utils){
            synchronized (AngleUtils.class){
                utils = new AngleUtils();
            }
        }
        return utils;
    }
}
