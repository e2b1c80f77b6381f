package com.bratevex.xkkspy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.widget.ARView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ARActivityTest {

    /** Holds the phone flat with magnetic north along its x axis (it faces west) for a few samples. */
    public static void faceWest(SensorManager sensorManager) {
        ShadowSensorManager sm = shadowOf(sensorManager);
        for (int i = 0; i < 10; i++) {
            sm.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[]{0, 0, 9.8f}).build());
            sm.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), new float[]{30, 0, -40}).build());
        }
    }

    public static SensorManager hostSensors() {
        SensorManager sensorManager = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        return sensorManager;
    }

    @Test
    public void previewsTheCameraAndHintsTheTurn() {
        SensorManager sensorManager = hostSensors();
        ActivityController<ARActivity> controller = Robolectric.buildActivity(ARActivity.class).setup();
        ARActivity activity = controller.get();
        ARView arView = activity.findViewById(R.id.ar_view);
        for (SurfaceHolder.Callback callback : shadowOf(arView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(arView.getHolder());
        }
        Camera camera = ReflectionHelpers.getField(arView, "camera");
        assertTrue(shadowOf(camera).isPreviewing());

        faceWest(sensorManager);
        assertEquals("西 270°", ((TextView) activity.findViewById(R.id.direction_tv)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.right_direction_tv).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.left_direction_tv).getVisibility());

        controller.destroy();
        assertTrue(shadowOf(camera).isReleased());
    }
}
