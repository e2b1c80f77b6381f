/*
 * Exercises AccountActivity's logout and logoff rows against the backend that ScreenTestBase
 * serves. Each test checks the toast, whether the screen finishes, and the stored login state in
 * sp. signedIn logs in and waits for LoginResultEvent before starting the screen, so the screen
 * opens with a stored user. The last test skips the login to cover the refusal path.
 */
package com.bratevex.xkkspy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.bratevex.xkkspy.App;
import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.ScreenTestBase;
import com.leon.base.event.LoginResultEvent;
import com.leon.base.event.LogoutResultEvent;
import com.leon.base.utils.HttpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AccountActivityTest extends ScreenTestBase {

    private AccountActivity signedIn() throws Exception {
        // Logs in with a fixed code. The name "微信用户" and account "10001" asserted below are the
        // user this login stores.
        HttpUtils.getInstance().wechatLogin(App.app, "wx-code-demo");
        await(LoginResultEvent.class);
        return start(AccountActivity.class);
    }

    @Test
    public void logoutClearsTheUser() throws Exception {
        AccountActivity activity = signedIn();
        assertEquals("微信用户", ((TextView) activity.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("10001", ((TextView) activity.findViewById(R.id.account_tv)).getText().toString());
        click(activity, R.id.logout_layout);
        // await returns the posted event, so isSuccess reflects the server's answer. idle then
        // runs the queued main-thread work that shows the toast and finishes the screen.
        assertTrue(await(LogoutResultEvent.class).isSuccess());
        idle();
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertFalse(sp.getLoginSuccess());
        assertNull(sp.getUserId());
        // An empty session store shows that the logout also ended the session on the server, not
        // only the local flags.
        assertTrue(server.sessions.isEmpty());
    }

    @Test
    public void logoffCancelsTheAccount() throws Exception {
        AccountActivity activity = signedIn();
        click(activity, R.id.logoff_layout);
        assertTrue(await(LogoutResultEvent.class).isSuccess());
        idle();
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // This test checks the login flag but not the user id or the server sessions.
        assertFalse(sp.getLoginSuccess());
    }

    /** Without a session the server refuses; the screen says so and stays. */
    @Test
    public void logoutWithoutSessionIsRefused() throws Exception {
        // No login happens first, so no session exists when the logout row is tapped.
        AccountActivity activity = start(AccountActivity.class);
        click(activity, R.id.logout_layout);
        assertFalse(await(LogoutResultEvent.class).isSuccess());
        idle();
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());
        // A refused logout leaves the screen open.
        assertFalse(activity.isFinishing());
    }
}
