/*
 * Checks that each of the four document rows on AboutActivity starts WebActivity with the expected
 * title and a url ending in /doc/<type>.html. It uses start, click and await from ScreenTestBase.
 */
package com.bratevex.xkkspy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.ScreenTestBase;
import com.leon.base.activity.WebActivity;

import org.junit.Test;

public class AboutActivityTest extends ScreenTestBase {

    /** Each row asks for its document and opens it in WebActivity. */
    @Test
    public void rowsOpenTheirDocuments() throws Exception {
        AboutActivity activity = start(AboutActivity.class);
        int[] rows = {R.id.yonghuxieyi_layout, R.id.yinsizhengce_layout, R.id.sdk_layout, R.id.shouji_layout};
        String[] titles = {"用户协议", "隐私政策", "第三方SDK清单", "个人信息收集清单"};
        // rows, titles and types pair up by index. For example, the third row (sdk_layout) expects
        // the title "第三方SDK清单" and a url ending in /doc/6.html.
        String[] types = {"1", "2", "6", "5"};
        for (int i = 0; i < rows.length; i++) {
            click(activity, rows[i]);
            Intent[] started = new Intent[1];
            // The one-element array lets the lambda keep the intent it found. await polls until a
            // start is recorded, because the row first asks for its document.
            // getNextStartedActivity consumes each start, so every round sees only its own row's
            // intent.
            await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
            assertEquals(WebActivity.class.getName(), started[0].getComponent().getClassName());
            assertEquals(titles[i], started[0].getStringExtra("title"));
            assertTrue(started[0].getStringExtra("url").endsWith("/doc/" + types[i] + ".html"));
        }
    }
}
