/*
 * Drives the splash screen through its consent dialog and start-up chain. Agreeing stores the
 * consent, loads app info and ad settings from the server, and shows a splash ad whose "关闭" label
 * closes it and starts the home screen. Refusing finishes the splash with consent still off.
 * Another test walks from home to sign-in, then checks that leaving for the background and
 * returning after the background-ad interval opens the mediation foreground ad.
 */
package com.bratevex.xkkspy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratevex.xkkspy.App;
import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.ScreenTestBase;
import com.leon.base.activity.MediationForegroundActivity;
import com.leon.base.ad.ForegroundCallbacks;
import com.leon.base.ad.GromoreUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class SplashActivityTest extends ScreenTestBase {

    /**
     * Searches a view tree depth-first for the first TextView whose text equals the given string,
     * in child order, and returns null when none matches. contentEquals compares any CharSequence,
     * so styled text still matches.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void consentThenTheStartUpChainWithItsSplashAdThenHome() throws Exception {
        sp.setUserAgree(false);
        SplashActivity splash = start(SplashActivity.class);
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.tv_agree).performClick();
        assertTrue(sp.getUserAgree());

        // app info, device checks and the ad config come from the server stand-in; the splash ad
        // from the ad SDK stand-in, closed by the user
        View root = splash.getWindow().getDecorView();
        // The ad's close label appears asynchronously, so the test waits for it instead of
        // checking at once.
        await(() -> findText(root, "关闭") != null);
        assertEquals("splash-1", sp.getSplashAdId());
        assertEquals("5000001", sp.getGromoreAppId());
        // the manifest's channel is vivo: its shield list is kept
        assertEquals("com.vivo.review.tool", sp.getAppShield().get(0));
        findText(root, "关闭").performClick();
        idle();

        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Exactly one app-info request reached the server during the whole chain.
        assertEquals(1, server.appInfos.size());
    }

    @Test
    public void returnFromTheBackgroundOpensTheBackgroundAdAndScreensOpenedFromHomeStayInFront() throws Exception {
        // a fresh process: the app-state listener is registered by this start's splash chain
        ReflectionHelpers.setStaticField(ForegroundCallbacks.class, "instance", null);
        ReflectionHelpers.setStaticField(GromoreUtils.class, "utils", null);
        sp.setUserAgree(false);
        // Each of these stored flags is reset to false, so the run starts from the same state
        // whatever earlier tests left.
        sp.setPayBackground(false);
        sp.setPermissionToBack(false);
        sp.setMarketCommented(false);
        sp.setMarketCommentShowing(false);
        sp.setMarketCommentFloatJumping(false);
        // A controller is kept, rather than just the activity, so it can be handed to open()
        // together with the intent the splash starts.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        View root = splash.get().getWindow().getDecorView();
        await(() -> findText(root, "关闭") != null);
        findText(root, "关闭").performClick();
        idle();
        ActivityController<? extends Activity> home = open(splash, shadowOf(App.app).getNextStartedActivity());
        idle();
        assertTrue(sp.getShowAppLooperAd()); // in front: the app-looper ad may open

        // a screen opened from home stays in front: no second home over it
        click(home.get(), R.id.setting_layout);
        home.get().findViewById(R.id.name_tv).performClick();
        ActivityController<? extends Activity> login = open(home, shadowOf(App.app).getNextStartedActivity());
        assertEquals(LoginActivity.class, login.get().getClass());
        idle();
        assertNull(shadowOf(App.app).getNextStartedActivity());

        // home key, then back past the background-ad interval
        sp.setBackgroundAdTime(0);
        login.pause().stop();
        // Leaving the foreground clears the looper-ad flag that was set while the home screen was
        // in front.
        assertFalse(sp.getShowAppLooperAd());
        // The sleep makes the time spent in the background longer than the zero interval, so the
        // return counts as past it.
        Thread.sleep(5);
        login.restart().resume();
        idle();
        // On return, the started screen is the mediation foreground activity, so the background ad
        // opens over sign-in.
        assertEquals(MediationForegroundActivity.class.getName(),
                shadowOf(App.app).getNextStartedActivity().getComponent().getClassName());
        sp.setAppLooperAdShow(false); // the looper timer lives on: keep it from opening ads in later tests
        // Both screens are destroyed at the end, so neither stays running after this test.
        login.pause().stop().destroy();
        home.destroy();
    }

    @Test
    public void refusingTheConsentLeavesTheApp() {
        sp.setUserAgree(false);
        SplashActivity splash = start(SplashActivity.class);
        // Tapping cancel finishes the splash straight away, and the consent flag stays false.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(sp.getUserAgree());
    }
}
