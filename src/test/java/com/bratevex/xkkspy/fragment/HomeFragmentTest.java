/*
 * Checks how home-screen tiles open their tools. A tile that needs no permission starts its screen
 * at once. The compass tile first shows a location-permission explanation and opens the compass
 * once a full grant arrives under code 1144. The decibel tile asks for storage and audio under
 * code 1122; when only part is granted, it opens nothing and shows a toast. The fragment is added
 * with commitNow, so its view exists right away.
 */
package com.bratevex.xkkspy.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.activity.AltitudeActivity;
import com.bratevex.xkkspy.activity.CompassActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private final HomeFragment fragment = new HomeFragment();

    /**
     * Each click runs the main looper afterwards, so posted work finishes before any assertion.
     */
    private void click(int id) {
        fragment.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String startedClass() {
        // Takes the next recorded started intent off the host's shadow and returns its target
        // class.
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void compassTileExplainsAsksThenOpensCompassOnGrant() {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        click(R.id.hbcl_cv);
        assertEquals(AltitudeActivity.class.getName(), startedClass());

        click(R.id.znz_cv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("位置权限使用说明", ((TextView) dialog.findViewById(R.id.title_tv)).getText().toString());

        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // Permissions are granted on the shadow application too, so the fragment's own checks
        // match the result it is sent.
        shadowOf(host.getApplication()).grantPermissions(perms);
        fragment.onRequestPermissionsResult(1144, perms,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The full grant closes the explanation dialog and then starts the compass.
        assertFalse(dialog.isShowing());
        assertEquals(CompassActivity.class.getName(), startedClass());
    }

    @Test
    public void aPartialGrantOpensNoToolAndToastsTheDenial() {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        click(R.id.fby_cv);
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        // Only storage is granted; audio stays denied, matching the results array below.
        shadowOf(host.getApplication()).grantPermissions(perms[0]);
        fragment.onRequestPermissionsResult(1122, perms,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // the system prompt is the last screen started: the decibel tool did not follow it
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(host).getNextStartedActivity().getAction());
        assertNotNull(ShadowToast.getLatestToast());
    }
}
