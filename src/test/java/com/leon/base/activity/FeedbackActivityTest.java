/*
 * Drives FeedbackActivity under Robolectric against a test server. Each test starts the screen,
 * fills the text fields and may pick a gallery image through the two helpers. It then taps commit
 * and checks the server's recorded feedbacks, the latest toast and whether the screen finishes.
 * openGallery and pickImage follow one order: tap the add tile, confirm the rationale dialog while
 * the permission flag is off, then answer the captured GET_CONTENT request. Network failures come
 * from stopping the server before commit.
 */
package com.leon.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.ScreenTestBase;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

public class FeedbackActivityTest extends ScreenTestBase {

    /**
     * Starts each test with the image permission flag false, so the first openGallery call in a
     * test has to pass through the rationale dialog.
     */
    @Before
    public void askBeforeGallery() {
        sp.setFeedbackImagePermission(false);
    }

    /** Taps the add tile (confirming the rationale dialog the first time) and returns the gallery. */
    private ShadowActivity.IntentForResult openGallery(FeedbackActivity activity) {
        // Lays the list out in a 1000x1000 box so its children are bound before getChildAt(0) is
        // read.
        RecyclerView images = activity.findViewById(R.id.img_rv);
        images.layout(0, 0, 1000, 1000);
        images.getChildAt(0).performClick(); // the add tile
        idle();
        // The flag is read after the tap, so if an earlier confirm stored it, a later openGallery
        // in the same test skips the dialog step.
        if (!sp.getFeedbackImagePermission()) {
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
            idle();
        }
        // Takes the pending start-for-result so its intent can be handed back through
        // receiveResult; the GET_CONTENT check fails at once if the tile opened something else.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        return pick;
    }

    private void pickImage(FeedbackActivity activity) {
        ShadowActivity.IntentForResult pick = openGallery(activity);
        // Registers a 64-byte stream for the URI so the activity's read through the content
        // resolver succeeds.
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[64]));
        // Answers with RESULT_OK and the URI as data, as a gallery would after a pick.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    @Test
    public void emptyTextIsNotSent() {
        FeedbackActivity activity = start(FeedbackActivity.class);
        // With both fields empty, commit must only toast and post nothing to the server.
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
        // Selects the second type option; its label text is what the sent type field must equal.
        click(activity, R.id.type_2_tv);

        RecyclerView images = activity.findViewById(R.id.img_rv);
        pickImage(activity);
        // Two items after one pick: the picked image plus the add tile.
        assertEquals(2, images.getAdapter().getItemCount());

        click(activity, R.id.btn_commit);
        // Waits for the screen to finish before the server's first recorded feedback is read.
        await(activity::isFinishing);
        JsonObject sent = server.feedbacks.get(0);
        assertEquals("指南针不准", sent.get("content").getAsString());
        assertEquals("a@b.cn", sent.get("contact").getAsString());
        // Only checks that the path contains the upload directory, not the full file name.
        assertTrue(sent.get("images").getAsString().contains("/renren-api/static/upload/"));
        assertEquals(((android.widget.TextView) activity.findViewById(R.id.type_2_tv)).getText().toString(),
                sent.get("type").getAsString());
    }

    /** Backing out of the gallery keeps the add tile in front of the picked image. */
    @Test
    public void cancelledPickKeepsTheAddTile() {
        FeedbackActivity activity = start(FeedbackActivity.class);
        pickImage(activity);
        // Opens the gallery a second time and cancels with null data; the list must stay as it
        // was.
        ShadowActivity.IntentForResult pick = openGallery(activity);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        idle();
        RecyclerView images = activity.findViewById(R.id.img_rv);
        images.layout(0, 0, 1000, 1000);
        assertEquals(2, images.getAdapter().getItemCount());
        // Child 0 showing the add view means the add tile is still first in the list.
        assertEquals(View.VISIBLE, images.getChildAt(0).findViewById(R.id.add_tv).getVisibility());
    }

    /** A failed upload closes the spinner; removing the image then brings the add tile back. */
    @Test
    public void failedUploadLeavesTheFormUsable() throws Exception {
        FeedbackActivity activity = start(FeedbackActivity.class);
        ((EditText) activity.findViewById(R.id.edt_message)).setText("指南针不准");
        pickImage(activity);
        // Stopping the server before commit makes the image upload fail.
        server.stop();
        click(activity, R.id.btn_commit);
        // The latest dialog right after commit is taken as the loading spinner, and await polls
        // until it is hidden.
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());

        RecyclerView images = activity.findViewById(R.id.img_rv);
        images.layout(0, 0, 1000, 1000);
        // After the failed upload the first item's delete control must be visible and working.
        View delete = images.getChildAt(0).findViewById(R.id.delete_tv);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        idle();
        // One item remains, and the empty feedback list shows the failed upload stopped the send.
        assertEquals(1, images.getAdapter().getItemCount());
        assertTrue(server.feedbacks.isEmpty());
    }

    /** Without images, a failed send closes the spinner so the user can send again. */
    @Test
    public void failedSendClosesTheSpinner() throws Exception {
        FeedbackActivity activity = start(FeedbackActivity.class);
        ((EditText) activity.findViewById(R.id.edt_message)).setText("指南针不准");
        server.stop();
        click(activity, R.id.btn_commit);
        Dialog loading = ShadowDialog.getLatestDialog();
        // Waits on the error toast rather than on the dialog, then checks that the spinner is
        // hidden and that the screen stays open for another try.
        await(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading.isShowing());
        assertFalse(activity.isFinishing());
    }
}
