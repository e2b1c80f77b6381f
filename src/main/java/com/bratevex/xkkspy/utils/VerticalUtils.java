/*
 * Reads the deprecated orientation sensor and posts its pitch and roll as rounded degree strings
 * on EventBus. initSensor must come first because it sets the manager, the sensor and the single
 * reused VerticalSensorEvent. registerSensorEventListener and unregisterSensorEventListener then
 * start and stop callbacks, and isSupportSensor reports whether the sensor exists.
 */
package com.bratevex.xkkspy.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.bratevex.xkkspy.event.VerticalSensorEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 垂直角传感器
 */
public class VerticalUtils implements SensorEventListener {
    private final String TAG = "vertical_utils";
    private static VerticalUtils utils;
    private SensorManager mSensorManager; //传感器管理者，通过它获取各种传感器
    private Sensor mSensor;//具体的传感器
    private VerticalSensorEvent sensorEvent;

    public static VerticalUtils getInstance() {
        if (utils == null) {
            synchronized (VerticalUtils.class) {
                utils = new VerticalUtils();
            }
        }
        return utils;
    }

    public void initSensor(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION); // 获取传感器类型

        sensorEvent = new VerticalSensorEvent();
    }

    //当SensorEventListener监听到传感器的值发生改变的时候会调用该方法
    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0]; // 获取延Z轴转过的角度
        float y = event.values[1];
        float z = event.values[2]; // 获取竖向倾斜过的角度

        // Math.round on a float yields an int, e.g. a roll of -12.6 becomes -13 and is shown as
        // "-13°". The same event object is overwritten and reposted on every reading.
        sensorEvent.setVertical(Math.round(z));
        sensorEvent.setVerticalAngle(Math.round(z) + "°");
        sensorEvent.setHorizontalAngle(Math.round(y) + "°");
        EventBus.getDefault().post(sensorEvent);
    }

    // 当传感器精度改变时回调该方法，一般不需要
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        Log.d(TAG, "传感器精度发生改变 accuracy " + accuracy);
    }

    //注册传感监听器
    public void registerSensorEventListener() {
        // Does nothing before initSensor has set the manager.
        if (mSensorManager != null)
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    //移除传感监听器
    public void unregisterSensorEventListener() {
        if (mSensorManager != null)
            mSensorManager.unregisterListener(this);
    }

    //判断当前手机是否具备方向传感器
    public boolean isSupportSensor() {
        // Queries the manager again rather than reading mSensor, and reports false before
        // initSensor.
        boolean flg = false;
        if (mSensorManager != null) {
            flg = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION) != null;
        }
        return flg;
    }
}
