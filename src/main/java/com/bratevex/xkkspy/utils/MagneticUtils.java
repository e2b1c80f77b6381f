/*
 * Reads the magnetic field sensor and posts the field's overall strength on the default EventBus
 * in a MagneticEvent. init fetches the sensor and registers this listener at the normal rate
 * straight away, and destory unregisters it. destory needs init to have run first, since it uses
 * the sensor manager that init stores. One event object, made in the constructor, is updated and
 * reposted for every reading.
 */
package com.bratevex.xkkspy.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.bratevex.xkkspy.event.MagneticEvent;

import org.greenrobot.eventbus.EventBus;

public class MagneticUtils implements SensorEventListener {
    private final String TAG = "magnetic_utils";

    private SensorManager sensorManager;
    private Sensor magneticSensor;
    private float pressure;
    private MagneticEvent magneticEvent;

    private static MagneticUtils utils;

    public MagneticUtils() {
        magneticEvent = new MagneticEvent();
    }

    public static MagneticUtils getInstance() {
        if (null == utils) {
            synchronized (MagneticUtils.class) {
                utils = new MagneticUtils();
            }
        }
        return utils;
    }

    public void init(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Without a magnetic field sensor nothing is registered and no events are posted.
        magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if (magneticSensor != null)
            sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void destory() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            // The three values are field components in microtesla along the device's own axes.
            float xGaussiMeter = event.values[0]; //x轴方向的环境磁场强度分量
            float yGaussiMeter = event.values[1]; // y轴方向的环境磁场强度分量
            float zGaussiMeter = event.values[2]; // z轴方向的环境磁场强度分量

            // The field's magnitude over all three axes is reported, as a whole number of
            // microtesla, so it does not change with the phone's orientation. For example,
            // (30, 0, -40) gives 50.
            magneticEvent.setMagnetic(Math.round((float) Math.sqrt(xGaussiMeter * xGaussiMeter
                    + yGaussiMeter * yGaussiMeter + zGaussiMeter * zGaussiMeter)));
            EventBus.getDefault().post(magneticEvent);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Only logs the new accuracy; readings are posted whatever the accuracy is.
        Log.e(TAG, "传感器精度变化时调用 " + accuracy);
    }
}
