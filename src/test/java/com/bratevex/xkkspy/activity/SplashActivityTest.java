package com.bratevex.xkkspy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.ScreenTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SplashActivityTest extends ScreenTestBase {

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
        assertEquals(1, server.appInfos.size());
    }

    @Test
    public void refusingTheConsentLeavesTheApp() {
        sp.setUserAgree(false);
        SplashActivity splash = start(SplashActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(sp.getUserAgree());
    }
}
