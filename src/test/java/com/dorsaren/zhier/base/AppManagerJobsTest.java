package com.dorsaren.zhier.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorsaren.zhier.AppTestSupport;
import com.dorsaren.zhier.ui.activity.start.StartActivity;
import com.dorsaren.zhier.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/** The Application's jobs: the server clock on coming to the foreground, the crash report at the next launch. */
@RunWith(RobolectricTestRunner.class)
public class AppManagerJobsTest extends AppTestSupport {

    /** Both clocks here are the same, so a synced offset is 0 (±1 s for a second boundary between them). */
    @Test
    public void serverClockOnForeground() throws Exception {
        PrefUtils.setTimeOffset(5000);
        ActivityController<StartActivity> c = Robolectric.buildActivity(StartActivity.class).setup();
        assertTrue(waitFor(() -> Math.abs(PrefUtils.getTimeOffset()) <= 1));

        c.pause().stop();
        PrefUtils.setTimeOffset(5000);
        c.start();
        assertTrue(waitFor(() -> Math.abs(PrefUtils.getTimeOffset()) <= 1));
    }

    /** A screen that is closed leaves the app's list of open screens. */
    @Test
    public void closedScreenLeavesTheList() throws Exception {
        ActivityController<StartActivity> c = Robolectric.buildActivity(StartActivity.class).setup();
        Field field = AppManager.class.getDeclaredField("activities");
        field.setAccessible(true);
        List<?> open = (List<?>) field.get(AppManager.getInstance());
        assertTrue(open.contains(c.get()));
        c.get().finish();
        c.pause().stop().destroy();
        assertFalse(open.contains(c.get()));
    }

    /** A crash leaves error.log; the next launch uploads it once, as the server's config allows. */
    @Test
    public void crashReportedAtNextLaunch() throws Exception {
        StartActivity s = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(waitFor(() -> PrefUtils.getSystemBean(s) != null));
        // As in a new process, the app's handler is the only one (other test sandboxes in this JVM set theirs too).
        Thread.setDefaultUncaughtExceptionHandler(null);
        CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                new IllegalStateException("crash 1511"));
        assertTrue(PrefUtils.isBreak());

        int before = server.getErrorReports().size();
        RuntimeEnvironment.getApplication().onCreate();
        assertTrue(waitFor(() -> server.getErrorReports().size() == before + 1));
        Map<String, String> report = server.getErrorReports().get(before);
        assertTrue(report.get("desc"), report.get("desc").contains("IllegalStateException: crash 1511"));
        assertEquals("ANDROID", report.get("platform"));
        assertEquals("10000", report.get("version"));

        // Reported once: the next launch sends nothing more.
        RuntimeEnvironment.getApplication().onCreate();
        Thread.sleep(500);
        assertEquals(before + 1, server.getErrorReports().size());
    }
}
