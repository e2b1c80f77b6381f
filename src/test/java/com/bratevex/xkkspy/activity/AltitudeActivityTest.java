/*
 * Tests AltitudeActivity under Robolectric. The first test grants the location permission while
 * every provider is off and checks for the toast asking to switch location on. The second test
 * checks that the pressure listener is registered again after pause and resume.
 * AltitudeSensorUtils.getInstance() returns one shared object, so the listener looked for is the
 * same object the activity registers.
 */
package com.bratevex.xkkspy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.widget.TextView;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.utils.AltitudeSensorUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AltitudeActivityTest {

    @Test
    public void grantStartsLocationAndAFailedFixIsToasted() {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager lm = app.getSystemService(LocationManager.class);
        // With network and GPS disabled and the passive provider removed, no provider can supply a
        // fix, so starting location must end in the toast.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).removeProvider(LocationManager.PASSIVE_PROVIDER);

        AltitudeActivity activity = Robolectric.buildActivity(AltitudeActivity.class).setup().get();
        assertEquals("海拔测量", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());

        // The permission is granted in the shadow first, so any check the activity makes after the
        // callback also sees it granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The result callback is called directly with request code 1120 and a granted result, the
        // same as the system would deliver after a permission dialog.
        activity.onRequestPermissionsResult(1120, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("请打开[位置信息]开关", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pressureListenerIsBackAfterResume() {
        SensorManager sm = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        ShadowSensorManager shadow = shadowOf(sm);
        // The pressure sensor is added before setup so the activity can find it when it registers.
        Sensor pressure = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE);
        shadow.addSensor(pressure);

        ActivityController<AltitudeActivity> c = Robolectric.buildActivity(AltitudeActivity.class).setup();
        // Unregistering by hand after setup means the listener found after resume must have been
        // registered again during onResume, not left over from creation.
        AltitudeSensorUtils.getInstance().unregisterSensorEventListener();
        c.pause().resume();
        assertTrue(shadow.hasListener(AltitudeSensorUtils.getInstance(), pressure));
    }
}
