/*
 * Checks where each settings row leads and that the profile header follows sign-in state. The
 * fragment is added to a FragmentActivity started through the test base. Each row is tapped, and
 * the next started intent is read. After the stored sign-in details change, a LoginResultEvent is
 * posted on the default EventBus. The header then shows the user name and leads to the account
 * screen instead of sign-in.
 */
package com.bratevex.xkkspy.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.ScreenTestBase;
import com.bratevex.xkkspy.activity.AboutActivity;
import com.bratevex.xkkspy.activity.AccountActivity;
import com.bratevex.xkkspy.activity.LoginActivity;
import com.bratevex.xkkspy.activity.VipActivity;
import com.leon.base.activity.FeedbackActivity;
import com.leon.base.event.LoginResultEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

public class SettingFragmentTest extends ScreenTestBase {

    private FragmentActivity host;

    private String clickLeadsTo(int id) {
        host.findViewById(id).performClick();
        idle();
        Intent next = shadowOf(host).getNextStartedActivity();
        // Returns the target class for an explicit intent, or the data URI for an intent with no
        // component, such as the app-store link.
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
    }

    @Test
    public void rowsLeadToTheirScreens() {
        host = start(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SettingFragment()).commitNow();
        TextView name = host.findViewById(R.id.name_tv);
        // Signed out, the name label reads as a sign-in prompt.
        assertEquals("立即登录", name.getText().toString());

        assertEquals(LoginActivity.class.getName(), clickLeadsTo(R.id.avatar_iv));
        assertEquals(VipActivity.class.getName(), clickLeadsTo(R.id.mine_vip_iv));
        assertEquals("market://details?id=com.bratevex.xkkspy", clickLeadsTo(R.id.hp_layout));
        assertEquals(FeedbackActivity.class.getName(), clickLeadsTo(R.id.fk_layout));
        assertEquals(AboutActivity.class.getName(), clickLeadsTo(R.id.gy_layout));

        // signed in elsewhere: the profile shows the user and leads to the account
        sp.setLoginSuccess(true);
        sp.setUserName("微信用户");
        EventBus.getDefault().post(new LoginResultEvent(true, "登录成功"));
        idle();
        assertEquals("微信用户", name.getText().toString());
        assertEquals(AccountActivity.class.getName(), clickLeadsTo(R.id.name_tv));
    }
}
