/*
 * Checks the four splash-style helpers in a fresh activity with an empty FrameLayout, backed by a
 * BackendRule server. Each test first loads with a real-looking id and closes the shown ad through
 * loadAndClose. It then loads with an empty id and expects no view, through loadFails. Outcomes
 * are collected in order in calls: an EventBus subscriber fills it for AdKaiPingUtils, and
 * listener callbacks fill it for the other helpers. The first test also checks the request, back
 * and show reports.
 */
package com.leon.base.ad;

import static com.bratevex.xkkspy.ScreenTestBase.tapClose;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.bratevex.xkkspy.listener.OnAdKaiPingToolListener;
import com.google.gson.JsonObject;
import com.leon.base.event.SplashAdCloseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendRule;

/** The splash-style ad helpers end their ad both when it is closed and when it fails to load. */
@RunWith(RobolectricTestRunner.class)
public class AdKaiPingTest {
    @Rule public BackendRule backend = new BackendRule();
    /**
     * Records each callback in order; JUnit creates a new test instance per test method, so every
     * test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /**
     * Receives events only while registered; the first test registers inside try and unregisters
     * in finally so this instance is not left on the default bus.
     */
    @Subscribe
    public void onSplashAdClose(SplashAdCloseEvent event) {
        calls.add("close");
    }

    /** Runs the SDK's answer, then taps 关闭 on the ad shown in the container. */
    private void loadAndClose() {
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one child means the ad view was added to the container before the close tap.
        assertEquals(1, container.getChildCount());
        tapClose(container);
    }

    private void loadFails() {
        shadowOf(Looper.getMainLooper()).idle();
        // An empty id is expected to add no view at all.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void kaiPingPostsSplashAdCloseEventOnCloseAndOnFailure() throws InterruptedException {
        EventBus.getDefault().register(this);
        try {
            AdKaiPingUtils.getInstance().showAd(activity, "887000001", 1, container);
            loadAndClose();
            assertEquals(List.of("close"), calls);
            // request, back (rendered) and show reports; the show one carries the shown ad's slot id
            BackendRule.await(() -> backend.server().adReports.size() >= 3);
            List<String> events = new ArrayList<>();
            for (JsonObject report : backend.server().adReports) {
                events.add(report.get("event").getAsString());
                // Only reports that carry a slotId are checked, and each of them must match the
                // requested id.
                if (report.has("slotId")) assertEquals("887000001", report.get("slotId").getAsString());
            }
            events.sort(null); // sent concurrently
            assertEquals(List.of("back", "request", "show"), events);
            // An empty id makes the load fail; the second close entry shows that the same event is
            // posted on failure.
            AdKaiPingUtils.getInstance().showAd(activity, "", 1, container);
            loadFails();
            assertEquals(List.of("close", "close"), calls);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void toolAdCallsOnCloseOrOnError() {
        OnAdKaiPingToolListener listener = new OnAdKaiPingToolListener() {
            @Override
            public void onClose() {
                calls.add("close");
            }

            @Override
            public void onError() {
                calls.add("error");
            }
        };
        // The tool helper reports close and failure through separate callbacks, so the expected
        // order is close, then error.
        AdKaiPingToolUtils.getInstance().showAd(activity, "887000002", 2, container, listener);
        loadAndClose();
        AdKaiPingToolUtils.getInstance().showAd(activity, "", 2, container, listener);
        loadFails();
        assertEquals(List.of("close", "error"), calls);
    }

    @Test
    public void secondAndExitAppAdsCallOnAdCloseOnCloseAndOnFailure() {
        // getInstance is given a new callback on each call, and the differing labels show that the
        // callback passed with each showAd is the one invoked.
        AdKaiPingSecondUtils.getInstance(() -> calls.add("second")).showAd(activity, "887000003", 3, container);
        loadAndClose();
        AdKaiPingSecondUtils.getInstance(() -> calls.add("second failed")).showAd(activity, "", 3, container);
        loadFails();
        AdKaiPingExitAppUtils.getInstance(() -> calls.add("exit")).showAd(activity, "887000004", 4, container);
        loadAndClose();
        AdKaiPingExitAppUtils.getInstance(() -> calls.add("exit failed")).showAd(activity, "", 4, container);
        loadFails();
        assertEquals(List.of("second", "second failed", "exit", "exit failed"), calls);
    }
}
