/*
 * Turns accelerometer and magnetometer readings into a compass heading and publishes it on the
 * default EventBus as a CompassSensorEvent. initSensor fetches the sensors and creates the filter
 * and the event object; registerListener does nothing until it has run. registerListener and
 * unregisterListener start and stop delivery at the UI rate. Each sensor event overwrites either
 * the gravity or the geomagnetic buffer, and once both yield a rotation matrix the heading is
 * rounded and labelled with a cardinal direction. It is posted only when it has moved more than 2
 * degrees since the last post, and the same event object is reused for every post.
 */
package com.bratevex.xkkspy.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.bratevex.xkkspy.event.CompassSensorEvent;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class CompassUtils implements SensorEventListener {
    private final String TAG = "compass_utils";

    private SensorManager mSensorManager;
    private Sensor accSensor, fieldSensor;
    // 滤波工具类
    private LowPassFilter filter;
    // 方向标识，如 "南 180°"
    private String directionMark;

    private static CompassUtils utils;

    public CompassUtils() {

    }

    public static CompassUtils getInstance() {
        if (null == utils) {
            synchronized (CompassUtils.class) {
                utils = new CompassUtils();
            }
        }
        return utils;
    }

    /**
     * 初始化sensor
     *
     * @param context context
     */
    public void initSensor(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        fieldSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // 低通滤波器
        filter = new LowPassFilter(0.1f);

        sensorEvent = new CompassSensorEvent();
    }

    /**
     * 注册监听器，结束时调用unregisterListener()
     */
    public void registerListener() {
        if (mSensorManager != null) {
            mSensorManager.registerListener(this, accSensor,
                    SensorManager.SENSOR_DELAY_UI);
            mSensorManager.registerListener(this, fieldSensor,
                    SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * 注销监听器，与registerListener()配对使用
     */
    public void unregisterListener() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    private long lastDateTime = 0;
    /**
     * Both buffers start as zeros, and each is refreshed only by its own sensor type from the
     * first three values of an event.
     */
    float[] gravity = new float[3];
    float[] geomagnetic = new float[3];

    // 方向相关
    private float last_angle = 0;
    private CompassSensorEvent sensorEvent;


    @Override
    public void onSensorChanged(SensorEvent event) {
        // 将角度平滑
        float filteredAngle = filter.filter(event.values[0]);

        // Each event refreshes just its own buffer while the other keeps its last reading, so the
        // matrix below combines the newest value of one sensor with the most recent value of the
        // other.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // 获取加速度数据
            System.arraycopy(event.values, 0, gravity, 0, 3);
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            // 获取地磁数据
            System.arraycopy(event.values, 0, geomagnetic, 0, 3);
        }

        // 计算旋转矩阵
        float[] R = new float[9];
        String directionMark = null;
        // getRotationMatrix returns false when it cannot build a matrix from the two vectors, for
        // example near free fall, and then nothing is posted for this event.
        if (SensorManager.getRotationMatrix(R, null, gravity, geomagnetic)) {
            // 计算方向
            float[] values = new float[3];
            SensorManager.getOrientation(R, values);
            // values[0] is the azimuth in radians. Adding 360 and taking % 360 maps it to 0 up to
            // but not including 360, and 360 minus that gives a rounded value in 1..360. For
            // example, azimuth 90° gives 270 and azimuth 0° gives 360.
            float angle = Math.round(360 - (((float) Math.toDegrees(values[0]) + 360) % 360));
            // Undoes the 360 - flip to get the heading clockwise from north, 0..359 (angle 0 gives
            // 0, not 360). For example, angle 90 gives temp 270 (西). Each quadrant is centred on
            // its cardinal point.
            int temp = (int) Math.abs(360 - angle) % 360;
            // Boundaries belong to the next quadrant clockwise: 45 is 东, 135 is 南, 225 is 西 and
            // 315 is 北. The four ranges cover 0..359, so one branch always sets directionMark.
            if (temp >= 135 && temp < 225) {
                directionMark = "南" + " " + temp + "°";
            } else if (temp >= 225 && temp < 315) {
                directionMark = "西" + " " + temp + "°";
            } else if (temp >= 315 || temp < 45) {
                directionMark = "北" + " " + temp + "°";
            } else if (temp >= 45 && temp < 135) {
                directionMark = "东" + " " + temp + "°";
            }

            // 将角度与之前记录的角度比较，得到差值
            float diffAngle = Math.abs(angle - last_angle);
            // The dead band is measured against the heading of the last post, not the previous
            // reading, so slow drift is posted once it adds up to more than 2 degrees. With last
            // 100, readings 101, 102 and 103 post only at 103. Across north, 360 to 1 counts as
            // 359 degrees and is posted.
            if (diffAngle > 2.0f) {
                Log.d(TAG, "filteredAngle " + filteredAngle + " , " + "angle：" + angle);
                last_angle = angle;
                lastDateTime = (new Date()).getTime();

                // The shared event is changed in place before each post, so a subscriber that
                // keeps a reference sees later values.
                sensorEvent.setAngle(angle);
                sensorEvent.setDirectionMark(directionMark);
                EventBus.getDefault().post(sensorEvent);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Only logs: high accuracy or better logs that no calibration is needed, and anything
        // lower logs a calibration hint under a different tag.
        if (accuracy >= SensorManager.SENSOR_STATUS_ACCURACY_HIGH) {
            Log.e(TAG, " 不需要校验");
        } else {
            Log.e("Compass", " 需要校准 ");
        }
        Log.d(TAG, "onAccuracyChanged: :" + accuracy);
    }
}
