/*
 * Reads the orientation sensor and publishes its tilt as whole degrees on the default EventBus in
 * a LevelSeonsorEvent. initSensor must run first to fetch the sensor manager, the orientation
 * sensor and the event object. registerSensorEventListener and unregisterSensorEventListener start
 * and stop delivery and do nothing before that. Every reading is posted with no threshold, and one
 * event instance is reused each time.
 */
package com.bratevex.xkkspy.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.bratevex.xkkspy.event.LevelSeonsorEvent;

import org.greenrobot.eventbus.EventBus;

public class LevelUtils implements SensorEventListener {
    private final String TAG = "level_utils";

    private SensorManager mSensorManager;
    private Sensor mSensor;

    private static LevelUtils utils;

    public LevelUtils() {

    }

    public static LevelUtils getInstance() {
        if (null == utils) {
            synchronized (LevelUtils.class) {
                utils = new LevelUtils();
            }
        }
        return utils;
    }

    public void initSensor(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        sensorEvent = new LevelSeonsorEvent();
    }

    private LevelSeonsorEvent sensorEvent;

    @Override
    public void onSensorChanged(SensorEvent event) {
        float azimuth = event.values[0]; // 方位角
        float pitch = event.values[1]; // 前后倾斜
        float roll = event.values[2]; // 左右倾斜
        // Roll (values[2]) feeds ShuiPingAngle and pitch (values[1]) feeds ChuiZhiAngle, each
        // rounded to the nearest degree with halves rounded up, so -3.5 becomes -3.
        sensorEvent.setShuiPingAngle(Math.round(roll));
        sensorEvent.setChuiZhiAngle(Math.round(pitch));
        EventBus.getDefault().post(sensorEvent);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        Log.d(TAG, "传感器精度发生改变 accuracy " + accuracy);
    }

    public void registerSensorEventListener() {
        if (mSensorManager != null)
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void unregisterSensorEventListener() {
        if (mSensorManager != null)
            mSensorManager.unregisterListener(this);
    }

    /**
     * Returns false until initSensor has run, because mSensorManager is still null.
     */
    public boolean isSupportSensor() {
        return mSensorManager != null && mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION) != null;
    }
}
