/*
 * Runs ARActivity under Robolectric with fake accelerometer and magnetometer sensors, checking
 * that the camera previews once its surface exists and is released on destroy, that the compass
 * listener follows pause and resume, and that the heading label and turn hints follow the
 * simulated facing. hostSensors must run before the activity is set up, so that the sensors exist
 * when the activity registers its listener. face then sends paired readings to whatever listeners
 * the sensor manager holds.
 */
package com.bratevex.xkkspy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.utils.CompassUtils;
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

    /**
     * Holds the phone flat facing the heading (degrees clockwise from magnetic north) until the
     * readings settle.
     */
    public static void face(SensorManager sensorManager, double heading) {
        ShadowSensorManager sm = shadowOf(sensorManager);
        // The horizontal field for heading h is (-30·sin h, 30·cos h). For h = 0 it is (0, 30), so
        // north lies along +y, the top of the phone. For h = 270, sin is -1 and cos is about 0,
        // giving (30, 0): north along +x, as faceWest states.
        float x = (float) (-30 * Math.sin(Math.toRadians(heading)));
        float y = (float) (30 * Math.cos(Math.toRadians(heading)));
        // Each round sends the gravity reading before the field reading, and the 300 rounds are
        // what give the readings time to settle.
        for (int i = 0; i < 300; i++) {
            // Gravity lies wholly on +z, so the phone lies flat with the screen up and tilt plays
            // no part in the heading.
            sm.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[]{0, 0, 9.8f}).build());
            // The vertical component of -40 is the same for every heading; only x and y carry the
            // direction.
            sm.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), new float[]{x, y, -40}).build());
        }
    }

    /** Magnetic north along the phone's x axis: it faces west. */
    public static void faceWest(SensorManager sensorManager) {
        face(sensorManager, 270);
    }

    public static SensorManager hostSensors() {
        SensorManager sensorManager = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        // Both sensors are added to the application's manager before the activity starts, so
        // getDefaultSensor returns them both here and in face.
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
        // The fake holder does not create a surface by itself, so the test calls surfaceCreated on
        // every registered callback; the preview is expected only after this.
        for (SurfaceHolder.Callback callback : shadowOf(arView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(arView.getHolder());
        }
        // The private field "camera" of ARView is read by reflection to reach the camera's shadow.
        Camera camera = ReflectionHelpers.getField(arView, "camera");
        assertTrue(shadowOf(camera).isPreviewing());

        faceWest(sensorManager);
        // At 270° the label must read "西 270°", with the right-hand hint shown and the left-hand
        // one hidden.
        assertEquals("西 270°", ((TextView) activity.findViewById(R.id.direction_tv)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.right_direction_tv).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.left_direction_tv).getVisibility());

        // Destroying the activity must release the same camera object that was previewing.
        controller.destroy();
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void readingsStopWhileTheScreenIsPausedAndStartAgainOnResume() {
        SensorManager sensorManager = hostSensors();
        ActivityController<ARActivity> controller = Robolectric.buildActivity(ARActivity.class).setup();
        controller.pause();
        // CompassUtils.getInstance() returns one shared object, so the same listener is looked for
        // after pause and after resume.
        assertFalse(shadowOf(sensorManager).hasListener(CompassUtils.getInstance()));
        controller.resume();
        assertTrue(shadowOf(sensorManager).hasListener(CompassUtils.getInstance()));
        controller.pause().stop().destroy();
    }

    /** Each direction's quadrant is centred on it, and a heading just below 360° is north 0°. */
    @Test
    public void headingsNearACardinalPointAreNamedAfterIt() {
        SensorManager sensorManager = hostSensors();
        ActivityController<ARActivity> controller = Robolectric.buildActivity(ARActivity.class).setup();
        TextView direction = controller.get().findViewById(R.id.direction_tv);
        // With 90° quadrants centred on each point, north spans 315° to 45°, so 350° is north. 85°
        // lies in east's span of 45° to 135°.
        face(sensorManager, 350);
        assertEquals("北 350°", direction.getText().toString());
        face(sensorManager, 85);
        assertEquals("东 85°", direction.getText().toString());
        // Shown as a whole degree, 359.8 becomes 360, and the expected "北 0°" requires that value
        // to wrap to 0.
        face(sensorManager, 359.8);
        assertEquals("北 0°", direction.getText().toString());
        // Pausing, stopping and destroying unregisters the listeners before the next test.
        controller.pause().stop().destroy();
    }
}
