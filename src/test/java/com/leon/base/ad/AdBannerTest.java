/*
 * Loads two banners with different ad ids into one container. It then checks, through the ad
 * reports the BackendRule server records, that each show report's slotId equals its adId. shows()
 * filters those reports down to the show events, and the test polls until two have arrived.
 */
package com.leon.base.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendRule;

/** The banner helper loads the ad id that each call asks for. */
@RunWith(RobolectricTestRunner.class)
public class AdBannerTest {
    @Rule public BackendRule backend = new BackendRule();

    /**
     * Rebuilt from the server's current list on each call, so await sees reports as they arrive.
     */
    private List<JsonObject> shows() {
        List<JsonObject> shows = new ArrayList<>();
        for (JsonObject report : backend.server().adReports) {
            if (report.get("event").getAsString().equals("show")) shows.add(report);
        }
        return shows;
    }

    @Test
    public void eachCallLoadsAndShowsItsOwnAdId() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // Both calls share the container and the count 5 and differ only in id, so swapped ids
        // would appear as a mismatched pair.
        AdBannerUtils.getInstance().showAd(activity, "887000011", 5, container);
        // Idling between the calls lets the first load's main-thread work run before the second
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
        AdBannerUtils.getInstance().showAd(activity, "887000012", 5, container);
        shadowOf(Looper.getMainLooper()).idle();
        BackendRule.await(() -> shows().size() == 2);
        // the shown ad's slot id is the code id it was loaded with
        for (JsonObject show : shows()) {
            assertEquals(show.get("adId").getAsString(), show.get("slotId").getAsString());
        }
    }
}
