package com.leon.base.shield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.provider.MediaStore;

import com.bratevex.xkkspy.App;
import com.bratevex.xkkspy.ScreenTestBase;

import org.junit.Test;

public class ShieldUtilsTest extends ScreenTestBase {

    /** Saves an image to the media store as the camera or the system screenshot does. */
    private static void imageSaved(String folder, String name) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.RELATIVE_PATH, folder);
        ContentResolver resolver = App.app.getContentResolver();
        // notifyChange on the inserted row's URI wakes content observers; idle then runs their
        // callbacks on the main looper.
        resolver.notifyChange(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values), null);
        idle();
    }

    /**
     * A camera photo changes the media store but is no screenshot; a new screenshot is reported.
     * (The name avoids "screenshot": Robolectric names the storage folder after the test.)
     */
    @Test
    public void cameraPhotoIsNotReportedButAScreenCaptureIs() throws Exception {
        // Detection is started with consent stored, and with both flags cleared first.
        sp.setUserAgree(true);
        ShieldUtils shield = ShieldUtils.getInstance();
        shield.setDetectScreenshot(false);
        shield.setScreenshotUpload(false);
        shield.startDetection(App.app);

        imageSaved("DCIM/Camera/", "IMG_20240101_120000.jpg");
        // A photo in the camera folder leaves the flag false.
        assertFalse(shield.getDetectScreenshot());

        imageSaved("Pictures/Screenshots/", "Screenshot_20240101_120005.png");
        // The report reaches the server asynchronously, so the test polls for it.
        await(() -> !server.equipmentReports.isEmpty());
        assertEquals(5, server.equipmentReports.get(0).get("type").getAsInt());
        // Stops observing, so the observer does not outlive this test.
        shield.stopDetection();
    }
}
