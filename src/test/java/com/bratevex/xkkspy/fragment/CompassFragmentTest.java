/*
 * Checks the compass fragment's heading, location, weather and sensor readouts. Each test hosts
 * the fragment in a bare FragmentActivity. Sensors and a geocoder are prepared by helpers from the
 * AR and compass activity tests, and the backend comes from BackendRule. Headings are fed through
 * sensor events. Location runs from a tap on the location row, through the explanation dialog and
 * a permission result, to the address and weather labels. Failures in permission, geocoding, the
 * location switch or the city lookup are shown as toasts.
 */
package com.bratevex.xkkspy.fragment;

import static backend.BackendRule.await;
import static com.bratevex.xkkspy.activity.ARActivityTest.face;
import static com.bratevex.xkkspy.activity.ARActivityTest.faceWest;
import static com.bratevex.xkkspy.activity.ARActivityTest.hostSensors;
import static com.bratevex.xkkspy.activity.CompassActivityTest.hostAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.activity.CompassActivityTest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import backend.BackendRule;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CompassActivityTest.HostGeocoder.class)
public class CompassFragmentTest {
    /**
     * Fine and coarse location, passed together in every permission result sent to the fragment.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    @Rule public BackendRule backend = new BackendRule();
    private ActivityController<FragmentActivity> host;
    private CompassFragment fragment;
    private View view;

    @After
    public void tearDown() {
        // The host stays null when a test fails before open(), so it is only destroyed if it was
        // built.
        if (host != null) host.destroy();
    }

    private void open() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        fragment = new CompassFragment();
        // commitNow attaches the fragment synchronously, so its view exists for the line below.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        view = fragment.getView();
    }

    private String text(int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps the location row, agrees in the YesNoDialog, and the system answers the request. */
    private void locate(int answer) {
        view.findViewById(R.id.location_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        // Only a granted answer updates the app's permissions, so the fragment's own permission
        // checks agree with the result sent to it.
        if (answer == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        }
        // Request code 2101 is passed by hand, with the same answer for both permissions, because
        // no system prompt answers in the test.
        fragment.onRequestPermissionsResult(2101, LOCATION, new int[]{answer, answer});
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheHeading() {
        SensorManager sensorManager = hostSensors();
        open();
        faceWest(sensorManager);
        // faceWest gives a heading of 270°, shown after its direction name.
        assertEquals("西 270°", text(R.id.direction_tv));
        assertEquals(View.VISIBLE, view.findViewById(R.id.direction_tv).getVisibility());
        // quadrants are centred on their cardinal points; just below 360° is north 0°
        face(sensorManager, 350);
        assertEquals("北 350°", text(R.id.direction_tv));
        face(sensorManager, 359.8);
        // 359.8° rounds to 360 and is shown wrapped to north 0°, not 360°.
        assertEquals("北 0°", text(R.id.direction_tv));
        // the "vivo" channel hides the AR entry
        assertEquals(View.INVISIBLE, view.findViewById(R.id.right_menu_tv).getVisibility());
    }

    @Test
    public void locatesThenShowsAddressWeatherFieldAndPressure() throws Exception {
        SensorManager sensorManager = hostSensors();
        // A pressure sensor is added so the altitude and pressure labels can be fed below.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PRESSURE));
        hostAt("北京市东城区东长安街", "北京市");
        // Location starts denied, so the tap goes through the dialog and the permission request.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(LOCATION);
        open();
        locate(PackageManager.PERMISSION_GRANTED);
        // The weather label is filled asynchronously, so it is awaited before the other fields are
        // read.
        await(() -> text(R.id.weather_tv).equals("晴"));

        assertEquals("北京市东城区东长安街", text(R.id.address_tv));
        assertEquals("39.9", text(R.id.latitude_tv));
        assertEquals("北京市 晴 21°C", text(R.id.title_tv));
        assertEquals("北风3级", text(R.id.wind_direction_tv));

        faceWest(sensorManager);
        // The magnetic field from faceWest's event is shown as whole microtesla.
        assertEquals("50 μT", text(R.id.magnetic_tv));
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE), new float[]{1003.25f}).build());
        assertEquals("83 m", text(R.id.altitude_tv));
        // A reading of 1003.25 hPa is shown as the whole number 1003 and yields an altitude label
        // of 83 m.
        assertEquals("1003 hPa", text(R.id.pressure_tv));
    }

    @Test
    public void refusedPermissionOnlyWarns() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(LOCATION);
        open();
        locate(PackageManager.PERMISSION_DENIED);
        assertTrue(ShadowToast.showedToast("未授予定位权限，功能受限"));
        assertEquals(View.VISIBLE, view.findViewById(R.id.location_layout).getVisibility());
    }

    /** Location switched off, or a geocoder that fails, is told to the user instead of waiting. */
    @Test
    public void locationFailuresAreShown() throws Exception {
        hostAt("北京市东城区东长安街", "北京市");
        // With the geocoder made to throw, the tap ends in a failure toast instead of an endless
        // wait.
        CompassActivityTest.HostGeocoder.failure = new IOException("offline");
        open();
        view.findViewById(R.id.location_layout).performClick();
        await(() -> ShadowToast.showedToast("获取位置失败"));

        // Turning the location switch off makes the next tap ask the user to enable it.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLocationEnabled(false);
        view.findViewById(R.id.location_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("请打开[位置信息]开关"));
        assertEquals(View.VISIBLE, view.findViewById(R.id.location_layout).getVisibility());
    }

    @Test
    public void unknownCityShowsTheAddressAndTheServersMessage() throws Exception {
        hostAt("火星市某区", "火星市");
        open();
        view.findViewById(R.id.location_layout).performClick();
        await(() -> ShadowToast.showedToast("未找到城市天气: 火星市"));
        assertTrue(ShadowToast.showedToast("未找到城市天气: 火星市"));
        assertEquals("火星市某区", text(R.id.address_tv));
        assertEquals("--", text(R.id.weather_tv));
    }
}
