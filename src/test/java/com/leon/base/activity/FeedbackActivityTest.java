package com.leon.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.ScreenTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

public class FeedbackActivityTest extends ScreenTestBase {

    @Test
    public void emptyTextIsNotSent() {
        FeedbackActivity activity = start(FeedbackActivity.class);
        click(activity, R.id.btn_commit);
        assertEquals("请编辑意见与建议", ShadowToast.getTextOfLatestToast());
        assertTrue(server.feedbacks.isEmpty());
    }

    /** A picked image is uploaded first, then the feedback goes out with its address. */
    @Test
    public void feedbackWithImageIsSent() throws Exception {
        FeedbackActivity activity = start(FeedbackActivity.class);
        ((EditText) activity.findViewById(R.id.edt_message)).setText("指南针不准");
        ((EditText) activity.findViewById(R.id.edt_contact)).setText("a@b.cn");
        click(activity, R.id.type_2_tv);

        RecyclerView images = activity.findViewById(R.id.img_rv);
        images.getChildAt(0).performClick(); // the add tile
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        idle();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[64]));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
        assertEquals(2, images.getAdapter().getItemCount());

        click(activity, R.id.btn_commit);
        await(activity::isFinishing);
        JsonObject sent = server.feedbacks.get(0);
        assertEquals("指南针不准", sent.get("content").getAsString());
        assertEquals("a@b.cn", sent.get("contact").getAsString());
        assertTrue(sent.get("images").getAsString().contains("/renren-api/static/upload/"));
        assertEquals(((android.widget.TextView) activity.findViewById(R.id.type_2_tv)).getText().toString(),
                sent.get("type").getAsString());
    }
}
