/*
 * Checks how two dialogs pass their button taps to listeners. Each listener appends a word to a
 * shared StringBuilder, so the call order can be read back as one string. The location-permission
 * dialog notifies on agree and then dismisses itself, while JieSuoDialog only notifies and stays
 * open.
 */
package com.bratevex.xkkspy.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.listener.OnJieSuoDialogListener;
import com.bratevex.xkkspy.listener.OnPermissionLocationListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionLocationDialogTest {

    /**
     * Collects callback names in the order they fire. JUnit makes a new instance for each test, so
     * it starts empty each time.
     */
    private final StringBuilder calls = new StringBuilder();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    // ButterKnife ignores a second click until the looper has run its re-enable post
    private void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void agreeNotifiesThenDismisses() {
        PermissionLocationDialog dialog = new PermissionLocationDialog(activity, new OnPermissionLocationListener() {
            @Override public void onAgree() { calls.append("agree"); }
            @Override public void onRefuse() { calls.append("refuse"); }
        });
        dialog.show();
        click(dialog, R.id.agree_tv);
        // Only the agree callback ran, exactly once, before the dialog closed itself.
        assertEquals("agree", calls.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void jieSuoDialogLeavesClosingToItsListener() {
        JieSuoDialog dialog = new JieSuoDialog(activity, R.style.dialog, new OnJieSuoDialogListener() {
            @Override public void onAd() { calls.append("ad"); }
            @Override public void onVip() { calls.append("vip"); }
            @Override public void onClose() { calls.append("close"); }
        });
        dialog.show();
        click(dialog, R.id.vip_iv);
        click(dialog, R.id.close_iv);
        // Both taps were delivered, vip first, and neither of them closed the dialog.
        assertEquals("vipclose", calls.toString());
        assertTrue(dialog.isShowing());
    }
}
