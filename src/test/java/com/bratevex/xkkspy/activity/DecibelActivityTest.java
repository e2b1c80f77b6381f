/*
 * Checks that DecibelActivity turns a recorder amplitude into decibels and lights the matching
 * range row. LoudMediaRecorder shadows MediaRecorder and returns 3162 from every getMaxAmplitude
 * call. Idling the main looper for 100 ms runs the readings posted in that time. The range list is
 * then laid out so its rows can be compared by text color.
 */
package com.bratevex.xkkspy.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaRecorder;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratevex.xkkspy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DecibelActivityTest.LoudMediaRecorder.class)
public class DecibelActivityTest {

    /** The host's recorder, with a microphone that hears a fixed amplitude. */
    @Implements(MediaRecorder.class)
    public static class LoudMediaRecorder extends ShadowMediaRecorder {
        @Implementation
        protected int getMaxAmplitude() {
            // A fixed amplitude makes the decibel value the same on every reading.
            return 3162;
        }
    }

    @Test
    public void amplitudeShowsItsDecibelsAndLightsItsRange() {
        DecibelActivity activity = Robolectric.buildActivity(DecibelActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // 20·log10(3162) = 70 dB, in the 60～80dB row.
        assertEquals("70", ((TextView) activity.findViewById(R.id.value_tv)).getText().toString());
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        rows.measure(0, 0);
        // A height of 2000 leaves room for rows 2 and 3 to exist as children.
        rows.layout(0, 0, 1000, 2000);
        int orange = activity.getResources().getColor(R.color.color_ff7a21);
        // Only row 3, the 60～80dB range, turns orange; its neighbour row 2 keeps the white text.
        assertEquals(orange, ((TextView) rows.getChildAt(3).findViewById(R.id.decibel_tv)).getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.white), ((TextView) rows.getChildAt(2).findViewById(R.id.decibel_tv)).getCurrentTextColor());
    }
}
