/*
 * Tests that CompassActivity shows the address line of the last known network fix. Through
 * Robolectric's shadow config, HostGeocoder replaces Geocoder and answers from static fields that
 * hostAt fills. BackendRule supplies await. The fields are static, so they outlive a single test,
 * and hostAt resets failure every time it sets an address.
 */
package com.bratevex.xkkspy.activity;

import static backend.BackendRule.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.bratevex.xkkspy.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import backend.BackendRule;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CompassActivityTest.HostGeocoder.class)
public class CompassActivityTest {
    @Rule public BackendRule backend = new BackendRule();

    /** The host's geocoder: answers every lookup with {@link #addresses}, or throws {@link #failure}. */
    @Implements(Geocoder.class)
    public static class HostGeocoder {
        /**
         * Static fields are shared by every Geocoder instance and every test in the class. When
         * failure is set, it takes precedence over addresses.
         */
        public static List<Address> addresses = Collections.emptyList();
        public static IOException failure;

        @Implementation
        protected static boolean isPresent() {
            // Reports the geocoder as present, so the activity is not told geocoding is
            // unavailable.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
            // The coordinates and maxResults are ignored; each lookup gets the same answer.
            if (failure != null) throw failure;
            return addresses;
        }
    }

    /** Grants location, gives the network provider a fix and the geocoder one address. */
    public static void hostAt(String addressLine, String city) {
        Application app = RuntimeEnvironment.getApplication();
        // Both the fine and the coarse location permissions are granted, so the activity can read
        // the fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        // The fix is only a last known location on the network provider. Its coordinates reach the
        // geocoder, which ignores them.
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, addressLine);
        // The locality is set as well, but only the address line is asserted here.
        address.setLocality(city);
        HostGeocoder.addresses = Collections.singletonList(address);
        HostGeocoder.failure = null;
    }

    @Test
    public void showsTheAddressOfTheFix() throws Exception {
        hostAt("北京市东城区东长安街", "北京市");
        CompassActivity activity = Robolectric.setupActivity(CompassActivity.class);
        TextView location = activity.findViewById(R.id.location_tv);
        // The lookup does not finish within setup, so await polls until the label has text before
        // the address is compared.
        await(() -> location.getText().length() > 0);
        assertEquals("北京市东城区东长安街", location.getText().toString());
    }
}
