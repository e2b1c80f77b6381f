/*
 * Checks that the level screen shows its title and turns an orientation sensor reading into
 * whole-degree angle labels. A shadow orientation sensor is registered with the system
 * SensorManager before the activity is set up. A built event is then pushed to every registered
 * listener, and both labels are read back.
 */
package com.bratevex.xkkspy.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.bratevex.xkkspy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class LevelActivityTest {

    @Test
    public void orientationReadingShowsRollAndPitch() {
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sm);
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        // The sensor is registered before the activity is built, so it is already present when the
        // activity sets up.
        shadow.addSensor(sensor);

        LevelActivity activity = Robolectric.buildActivity(LevelActivity.class).setup().get();
        assertEquals("水平仪", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());

        // The values are azimuth 0, pitch 10.4 and roll -20.6. The asserts below show that roll
        // goes to the horizontal label and pitch to the vertical one, rounded to the nearest
        // degree: -20.6 gives -21, where truncation would give -20.
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(new float[]{0f, 10.4f, -20.6f}).build());

        assertEquals("-21°", ((TextView) activity.findViewById(R.id.shuiping_angle_tv)).getText().toString());
        assertEquals("10°", ((TextView) activity.findViewById(R.id.chuizhi_angle_tv)).getText().toString());
    }
}
