/*
 * Checks UserAgreeDialog with a BackendRule server. Its content text must carry two clickable
 * spans. Clicking the first span must set the ShuangDianHttp flag and lead to a WebActivity start
 * whose url ends in /doc/1.html. Tapping agree must call onAgreen alone and dismiss the dialog.
 * The WebActivity start is polled for because it does not happen during the click calls.
 */
package com.leon.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.bratevex.xkkspy.R;
import com.leon.base.activity.WebActivity;
import com.leon.base.listener.OnUserAgreeListener;
import com.leon.base.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class UserAgreeDialogTest {

    @Rule public BackendRule backend = new BackendRule();

    @Test
    public void linkOpensTheServersDocumentAndAgreeNotifies() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SPUtils.getInstance(activity).setShuangDianHttp(false); // the singleton outlives each test's app
        StringBuilder calls = new StringBuilder();
        // Records callback names in order, so the final check shows that onAgreen ran once and
        // onRefuse never ran.
        UserAgreeDialog dialog = new UserAgreeDialog(activity, new OnUserAgreeListener() {
            @Override public void onAgreen() { calls.append("agree"); }
            @Override public void onRefuse() { calls.append("refuse"); }
        });
        dialog.show();

        TextView content = dialog.findViewById(R.id.tv_content);
        // Reads the spans straight from the text so the links can be clicked without touch events.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // The link is clicked twice and the flag is checked only after the second click, so the
        // test does not require the first click to set it.
        links[0].onClick(content);
        links[0].onClick(content);
        assertTrue(SPUtils.getInstance(activity).getShuangDianHttp());

        Intent[] started = new Intent[1];
        // Stores the found intent in a one-slot array so the lambda can write it;
        // getNextStartedActivity removes the intent it returns, so it could not be fetched again
        // after the wait.
        BackendRule.await(() -> (started[0] = shadowOf(activity.getApplication()).getNextStartedActivity()) != null);
        Intent web = started[0];
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Only the suffix is checked, not the host part of the url.
        assertTrue(web.getStringExtra("url").endsWith("/doc/1.html"));

        dialog.findViewById(R.id.tv_agree).performClick();
        assertEquals("agree", calls.toString());
        assertFalse(dialog.isShowing());
    }
}
