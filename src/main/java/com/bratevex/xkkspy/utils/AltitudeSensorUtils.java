/*
 * Reads the barometric pressure sensor and turns each reading into an altitude estimate that is
 * only written to the log. init must run first: it fetches the SensorManager and the pressure
 * sensor and registers this listener at the normal rate. registerSensorEventListener and
 * unregisterSensorEventListener reuse the fields that init sets. The latest reading is kept in
 * pressure, and the singleton from getInstance shares that state across callers.
 */
package com.bratevex.xkkspy.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

public class AltitudeSensorUtils implements SensorEventListener {
    private final String TAG = "altitude_sensor_utils";

    private SensorManager mSensorManager;
    private Sensor mSensor;
    private float pressure;

    private static AltitudeSensorUtils utils;

    public AltitudeSensorUtils() {

    }

    public static AltitudeSensorUtils getInstance() {
        if (null == utils) {
            synchronized (AltitudeSensorUtils.class) {
                utils = new AltitudeSensorUtils();
            }
        }
        return utils;
    }

    public void init(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Log.e(TAG, "null == mSensorManager " + (null == mSensorManager));
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        Log.e(TAG, "null == mSensor " + (null == mSensor));
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Depends on init having set mSensorManager and mSensor; before init runs, mSensorManager is
     * null and the call throws a NullPointerException.
     */
    public void registerSensorEventListener() {
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Log.d(TAG, "AltitudeSensorUtils onSensorChanged");
        if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {
            // values[0] of a pressure event is in hectopascals, which matches the 1013.25
            // sea-level constant used in calculateAltitude.
            pressure = event.values[0];
            double altitude = calculateAltitude(pressure);
            Log.d(TAG, "大气压 " + altitude);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        Log.d(TAG, "传感器精度发生改变 accuracy " + accuracy);
    }

    public void unregisterSensorEventListener() {
        mSensorManager.unregisterListener(this);
    }

    /**
     * Only logs whether a pressure sensor exists and returns nothing; it needs mSensorManager to
     * have been set by init.
     */
    private void checkSensor() {
        if (mSensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE) != null) {
            Log.d(TAG, "支持气压传感器");
        } else {
            Log.e(TAG, "不支持气压传感器");
        }
    }

    /**
     * The result is linear in pressure: each hPa below 1013.25 adds about 8.32 m (287.05 × 288.15
     * / 9936.5881125). So 1003.25 gives about 83.2, and any pressure above 1013.25 gives a
     * negative height.
     */
    protected double calculateAltitude(float pressure) {
        // 标准大气压 1013.25 百帕斯卡
        double seaLevelPressure = 1013.25;
        double temperature = 288.15; // 假设海平面温度为 15°C

        // 计算海拔高度，分母为重力加速度 9.80665 与标准大气压之积
        double altitude = (seaLevelPressure - pressure) * 287.05 * temperature / 9936.5881125;

        return altitude;
    }
}
