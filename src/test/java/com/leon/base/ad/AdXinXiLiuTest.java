package com.leon.base.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendRule;

/** The feed ad helpers put each ad into the frame of the call that loaded it. */
@RunWith(RobolectricTestRunner.class)
public class AdXinXiLiuTest {
    @Rule public BackendRule backend = new BackendRule();

    @Test
    public void twoFramesFilledTogetherEachKeepTheirOwnAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<FrameLayout> frames = new ArrayList<>();
        // Six frames, two for each helper.
        for (int i = 0; i < 6; i++) frames.add(new FrameLayout(activity));
        // e.g. the compass and tool tabs, which both show the feed ad when home opens
        AdXinXiLiuUtils.getInstance().showAd(activity, "887000008", 3, frames.get(0));
        // The second request for the same id starts before the first has answered.
        AdXinXiLiuUtils.getInstance().showAd(activity, "887000008", 3, frames.get(1));
        CalendarAdXinXiLiuUtils.getInstance().showAd(activity, "887000009", frames.get(2));
        CalendarAdXinXiLiuUtils.getInstance().showAd(activity, "887000009", frames.get(3));
        SettingAdXinXiLiuUtils.getInstance().showAd(activity, "887000010", frames.get(4));
        SettingAdXinXiLiuUtils.getInstance().showAd(activity, "887000010", frames.get(5));
        // One idle after all six calls, so every load finishes while all were outstanding; each
        // frame must hold exactly one ad.
        shadowOf(Looper.getMainLooper()).idle();
        for (FrameLayout frame : frames) assertEquals(1, frame.getChildCount());
    }
}
