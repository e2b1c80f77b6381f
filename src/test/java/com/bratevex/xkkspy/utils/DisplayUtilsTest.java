/*
 * Checks millimetre and pixel conversions both ways at 480 dpi. mm2px rounds to the nearest pixel,
 * so 188.98 px gives 189 where truncation would give 188, and 480 px maps back to exactly one
 * inch.
 */
package com.bratevex.xkkspy.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DisplayUtilsTest {

    @Test
    @Config(qualifiers = "xxhdpi")
    public void millimetresAndPixelsFollowTheDpi() {
        // 480 dpi: one inch (25.4 mm) is 480 px, 10 mm are 188.98 px.
        assertEquals(189, DisplayUtils.mm2px(RuntimeEnvironment.getApplication(), 10));
        assertEquals(25.4f, DisplayUtils.px2mm(RuntimeEnvironment.getApplication(), 480), 0.001f);
    }
}
