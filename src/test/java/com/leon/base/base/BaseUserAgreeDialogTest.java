/*
 * Checks BaseUserAgreeDialog through an anonymous subclass that supplies the dialog_user_agree
 * layout. Back must not dismiss it, and only the second link click sets the ShuangDianHttp flag.
 * Agree must store the consent flag. Both flags are set false right before they are checked.
 */
package com.leon.base.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bratevex.xkkspy.R;
import com.leon.base.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseUserAgreeDialogTest {

    @Test
    public void backKeepsItOpenSecondLinkTapFlagsAndAgreeStoresConsent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // getViewId is the only method overridden, so everything else tested is the base class's
        // own behaviour.
        BaseUserAgreeDialog dialog = new BaseUserAgreeDialog(activity) {
            @Override
            protected int getViewId() {
                return R.layout.dialog_user_agree;
            }
        };
        dialog.show();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        SPUtils sp = SPUtils.getInstance(activity);
        sp.setShuangDianHttp(false); // SPUtils is a singleton that outlives each test's app
        sp.setUserAgree(false);
        // The first link leaves the flag false; only the second one sets it.
        dialog.yongHuXieYiClick();
        assertFalse(sp.getShuangDianHttp());
        dialog.yinSiXieYiClick();
        assertTrue(sp.getShuangDianHttp());

        assertFalse(sp.getUserAgree());
        dialog.agree();
        assertTrue(sp.getUserAgree());
    }
}
