/*
 * Computes a compass heading from the accelerometer and magnetometer and broadcasts it on
 * EventBus. init registers this object for both sensors and creates the single CompassSensorEvent
 * that every callback overwrites and reposts. onSensorChanged smooths each sensor's readings with
 * a low-pass filter. Once both sensors have reported at least once, it derives the azimuth, a
 * mirrored angle and a direction label. init must run before any callback or unRegisterListener,
 * since both use the fields it sets.
 */
package com.bratevex.xkkspy.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.bratevex.xkkspy.event.CompassSensorEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 传感器工具类
 */
public class SensorUtils implements SensorEventListener {
    private static SensorUtils utils;
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private Sensor magnetometer;
    /**
     * One instance is reused for every post, so subscribers receive the same object each time,
     * with its fields overwritten.
     */
    private CompassSensorEvent sensorEvent;
    /**
     * Filtered values start at zero and new samples are blended into them, so early outputs are
     * pulled toward zero.
     */
    private float[] lastAccelerometer = new float[3];
    private float[] lastMagnetometer = new float[3];
    private boolean lastAccelerometerSet = false;
    private boolean lastMagnetometerSet = false;

    private float[] rotationMatrix = new float[9];
    private float[] orientation = new float[3];

    /**
     * Weight kept from the previous filtered value, so each sample adds only 3%. E.g. from 0 with
     * a steady 9.8 the first output is 0.294, and it takes about a hundred samples to come within
     * 5%.
     */
    private static final float ALPHA = 0.97f;


    public static SensorUtils getInstance() {
        if (utils == null) {
            synchronized (SensorUtils.class) {
                utils = new SensorUtils();
            }
        }
        return utils;
    }

    public void init(Context context) {
        // 获取SensorManager
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // 获取加速度传感器和磁场传感器
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // 注册传感器监听器
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI);
        sensorEvent = new CompassSensorEvent();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == accelerometer) {
            // The values array is cloned because the framework may reuse the SensorEvent and its
            // buffer.
            lastAccelerometer = lowPass(event.values.clone(), lastAccelerometer);
            lastAccelerometerSet = true;
        } else if (event.sensor == magnetometer) {
            lastMagnetometer = lowPass(event.values.clone(), lastMagnetometer);
            lastMagnetometerSet = true;
        }

        // Nothing is posted until each sensor has delivered at least one sample.
        if (lastAccelerometerSet && lastMagnetometerSet) {
            // 计算罗盘的航向角
            SensorManager.getRotationMatrix(rotationMatrix, null, lastAccelerometer, lastMagnetometer);
            // Fills in azimuth, pitch and roll in radians. Only the azimuth is used, and it spans
            // -π to π, so for example -90° wraps to 270.
            SensorManager.getOrientation(rotationMatrix, orientation);
            // 获取航向角（在弧度内）
            float azimuthInRadians = orientation[0];
            // 转换为角度
            float azimuthInDegrees = (float) Math.toDegrees(azimuthInRadians);
            // 确保角度在 [0, 360) 范围内
            azimuthInDegrees = (azimuthInDegrees + 360) % 360;

            Log.d("sensor_utils", "azimuth " + azimuthInDegrees);

            // 四舍五入角度
            float roundedDegrees = Math.round(360 - azimuthInDegrees);
            String direction = null;
            // The stored angle mirrors the heading as 360 minus the rounded azimuth, e.g. azimuth
            // 90 gives 270 and azimuth 0 gives 360.
            sensorEvent.setAngle(roundedDegrees);
            // This restores the azimuth, so fx ranges from 0 to 359 (a reading of 0 gives 0, not
            // 360); quadrants are centred on their cardinal points: 315-44 north, 45-134 east,
            // 135-224 south and 225-314 west.
            int fx = (int)Math.abs(360 - roundedDegrees) % 360;
            if (fx >= 135 && fx < 225) {
                direction = "南 " + fx + "°";}
            else if (fx >= 225 && fx < 315) {
                direction = "西 " +  fx + "°";}
            else if (fx >= 315 || fx < 45) {direction = "北 " + fx + "°";
            }
            // This is a separate if rather than an else branch, but its range overlaps none of the
            // others, so exactly one label is set, e.g. fx 100 gives "东 100°".
            if (fx >= 45 && fx < 135) {
                direction = "东 " + fx + "°";
            }
            sensorEvent.setDirectionMark(direction);
            // 发送罗盘数据
            EventBus.getDefault().post(sensorEvent);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    /**
     * Filters in place: output is changed and returned, and it needs at least input.length
     * entries. A null output returns the input unchanged.
     */
    protected float[] lowPass(float[] input, float[] output) {
        if (output == null) return input;
        for (int i = 0; i < input.length; i++) {
            output[i] = ALPHA * output[i] + (1 - ALPHA) * input[i];
        }
        return output;
    }

    /**
     * Removes this listener from both sensors at once; sensorManager is set only by init.
     */
    public void unRegisterListener() {
        sensorManager.unregisterListener(this);
    }
}
