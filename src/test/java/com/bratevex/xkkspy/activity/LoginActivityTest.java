/*
 * Checks WeChat sign-in from the login screen, where the account set on WechatAuth decides the
 * outcome. A known account posts a successful LoginResultEvent and closes the screen with
 * RESULT_OK. It also stores the user name and a token that the server maps to user 10001. An
 * unknown account posts a failure carrying the server's message and leaves the screen open and
 * signed out.
 */
package com.bratevex.xkkspy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.ScreenTestBase;
import com.leon.base.event.LoginResultEvent;

import org.junit.Before;
import org.junit.Test;

import wechat.WechatAuth;

public class LoginActivityTest extends ScreenTestBase {

    @Before
    public void wechatApp() {
        sp.setWxAppId("wx-local-app");
    }

    @Test
    public void wechatCodeSignsInAndReturnsOk() throws Exception {
        WechatAuth.account = "wx-code-demo";
        LoginActivity activity = start(LoginActivity.class);
        click(activity, R.id.wechat_login_tv);
        assertTrue(await(LoginResultEvent.class).isSuccess());
        // Main-thread work queued after the event is run before the screen's finishing state is
        // checked.
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(sp.getLoginSuccess());
        assertEquals("微信用户", sp.getUserName());
        assertEquals("10001", server.sessions.get(sp.getUserToken()));
    }

    @Test
    public void unknownCodeLeavesSignedOut() throws Exception {
        WechatAuth.account = "wx-code-unknown";
        LoginActivity activity = start(LoginActivity.class);
        click(activity, R.id.wechat_login_tv);
        LoginResultEvent event = await(LoginResultEvent.class);
        assertFalse(event.isSuccess());
        assertEquals("授权码无效", event.getMessage());
        idle();
        assertFalse(activity.isFinishing());
        assertFalse(sp.getLoginSuccess());
    }
}
