package com.bratevex.xkkspy.utils;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import com.bratevex.xkkspy.event.HaiBaQiYaEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 海拔气压: listens to the barometer like AltitudeSensorUtils (whose init registers it) and posts
 * each reading with its altitude as HaiBaQiYaEvent for the haiba/qiya rows.
 */
public class HaiBaQiYaUtils extends AltitudeSensorUtils {

    private static HaiBaQiYaUtils utils;

    /**
     * Created on the first call; later calls return the same listener.
     */
    public static HaiBaQiYaUtils getInstance() {
        if (null == utils) {
            synchronized (HaiBaQiYaUtils.class) {
                utils = new HaiBaQiYaUtils();
            }
        }
        return utils;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Other sensor types are ignored. values[0] is the pressure in hPa, and calculateAltitude
        // turns it into the altitude.
        if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {
            EventBus.getDefault().post(new HaiBaQiYaEvent(event.values[0], calculateAltitude(event.values[0])));
        }
    }
}
