/*
 * Checks BaseVipActivity's effect on the looper-ad flag and its back handling. Started with
 * from_guide set to 1, the screen must turn ShowAppLooperAd off while alive, consume back in
 * onKeyDown, and turn the flag on again when destroyed. Started without the extra, a back press
 * must finish it.
 */
package com.leon.base.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import com.leon.base.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseVipActivityTest {

    /**
     * One DOWN event is reused by both tests; the second test also sends a matching UP, because
     * the activity completes back handling on key up.
     */
    private final KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    @Test
    public void looperAdOffWhileOpenAndBackConsumedFromGuide() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseVipActivity.class)
                .putExtra("from_guide", 1);
        ActivityController<BaseVipActivity> c = Robolectric.buildActivity(BaseVipActivity.class, intent).setup();
        SPUtils sp = SPUtils.getInstance(c.get());
        assertFalse(sp.getShowAppLooperAd());
        // onKeyDown is called directly so its return value can show that back was consumed.
        assertTrue(c.get().onKeyDown(KeyEvent.KEYCODE_BACK, back));
        // Destroy is what restores the flag, so it is checked only afterwards.
        c.destroy();
        assertTrue(sp.getShowAppLooperAd());
    }

    /** Opened without the guide extra, back closes the screen. */
    @Test
    public void backClosesScreenOpenedWithoutGuide() {
        BaseVipActivity plain = Robolectric.buildActivity(BaseVipActivity.class).setup().get();
        plain.dispatchKeyEvent(back);
        plain.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(plain.isFinishing());
    }
}
