/*
 * Robolectric test of StartActivity: it waits until the server's config is stored in PrefUtils,
 * then moves the main looper on three seconds and checks that the screen finished and started
 * MainActivity.
 */
package com.dorsaren.zhier.ui.activity.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorsaren.zhier.AppTestSupport;
import com.dorsaren.zhier.ui.activity.main.MainActivity;
import com.dorsaren.zhier.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The splash keeps the server's config and opens MainActivity on its timer. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest extends AppTestSupport {

    @Test
    public void launch() throws Exception {
        StartActivity s = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The system bean is stored once the server answers, and its error_report flag must be
        // true.
        assertTrue(waitFor(() -> PrefUtils.getSystemBean(s) != null));
        assertTrue(PrefUtils.getSystemBean(s).isError_report());
        // No activity has been started before the timer runs; peek leaves the queue unchanged for
        // the check below.
        assertNull(shadowOf(s).peekNextStartedActivity());
        // idleFor runs every main-looper task that falls due within three seconds, which includes
        // the splash's delayed start of the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(s.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }
}
