/*
 * Covers ad SDK start-up and the return-from-background ad. The first test resets
 * TTAdManagerHolder's sInit flag and inits twice, first with an empty Gromore app id and then with
 * a set one, while an EventBus subscriber collects each GromoreInitEvent's success flag. The
 * second test resets the ForegroundCallbacks and GromoreUtils singletons and installs the
 * app-status listener. It then cycles a plain activity through stop and start, expecting
 * MediationForegroundActivity to start only while the commented flag is false.
 */
package com.leon.base.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.leon.base.activity.MediationForegroundActivity;
import com.leon.base.event.GromoreInitEvent;
import com.leon.base.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendRule;

/**
 * Coming back from the background opens the background splash ad, unless the user has commented;
 * the ad SDK's start is tried again after it failed.
 */
@RunWith(RobolectricTestRunner.class)
public class GromoreUtilsTest {
    /**
     * A copy-on-write list, because events may be added off the test thread while await polls it.
     */
    private final List<Boolean> starts = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onGromoreInit(GromoreInitEvent event) {
        starts.add(event.isInitSuccess());
    }

    @Test
    public void aFailedAdSdkStartIsRetriedByTheNextInit() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Clears the static init flag so init goes through its start-up path again even if an
        // earlier test set it.
        ReflectionHelpers.setStaticField(TTAdManagerHolder.class, "sInit", false);
        EventBus.getDefault().register(this);
        try {
            SPUtils.getInstance(app).setGromoreAppId(""); // the ad config has not come yet
            TTAdManagerHolder.init(app, "指南针");
            // Drains the main looper so work the first attempt posted there runs before the second
            // init.
            shadowOf(Looper.getMainLooper()).idle();
            SPUtils.getInstance(app).setGromoreAppId("5001234");
            TTAdManagerHolder.init(app, "指南针");
            BackendRule.await(() -> starts.size() == 2);
            // The order matters: the failed start with an empty id comes first, then the
            // successful one.
            assertEquals(List.of(false, true), starts);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void returnFromBackgroundOpensTheForegroundAdUntilCommented() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils sp = SPUtils.getInstance(app);
        sp.setPayBackground(false);
        sp.setPermissionToBack(false);
        sp.setMarketCommented(false);
        sp.setMarketCommentShowing(false);
        sp.setMarketCommentFloatJumping(false);
        sp.setSplashFinish(true);
        // With a background ad time of 0, the 5 ms spent in the background below is expected to be
        // enough to trigger the ad.
        sp.setBackgroundAdTime(0);
        sp.setBackgroundAdShow(true);
        // Nulling both singletons makes initAppStatusListener work on new instances rather than
        // ones left over from earlier tests.
        ReflectionHelpers.setStaticField(ForegroundCallbacks.class, "instance", null);
        ReflectionHelpers.setStaticField(GromoreUtils.class, "utils", null);
        GromoreUtils.getInstance().initAppStatusListener(app);
        ActivityController<Activity> home = Robolectric.buildActivity(Activity.class).setup();

        // Pause then stop puts the only activity in the background; start brings the app back.
        home.pause().stop();
        Thread.sleep(5);
        home.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MediationForegroundActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Once commented, the same background round trip must start nothing.
        sp.setMarketCommented(true);
        home.stop();
        Thread.sleep(5);
        home.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
