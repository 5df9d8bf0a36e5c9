package com.dorsaren.zhier.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsaren.zhier.AppTestSupport;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.ui.activity.dync.answers.SendAnswersActivity;
import com.dorsaren.zhier.ui.activity.dync.diary.SendDiaryActivity;
import com.dorsaren.zhier.ui.activity.dync.video.SendVideoActivity;
import com.dorsaren.zhier.ui.activity.login.LoginActivity;
import com.dorsaren.zhier.ui.activity.userinfo.ChoicePhotoTypeActivity;
import com.dorsaren.zhier.view.PublishDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/** MainActivity: the tabs and their login gates, the version check, the publish dialog, forced re-login. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest extends AppTestSupport {


    /** Lets a second of the app's time and of real time pass, for answers that should not come. */
    private static void pause() throws Exception {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private static String startedBy(MainActivity m, int id) {
        m.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(m).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void tabsAndLoginGates() throws Exception {
        UserPrefs.getInstance().clearUser();
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(m.mainFragment.isVisible());
        assertEquals(LoginActivity.class.getName(), startedBy(m, R.id.lly_find_bar));
        assertEquals(LoginActivity.class.getName(), startedBy(m, R.id.lly_mine_bar));
        assertEquals(LoginActivity.class.getName(), startedBy(m, R.id.iv_publish));
        assertTrue(m.mainFragment.isVisible());
        assertNull(startedBy(m, R.id.lly_zhier_bar));
        assertTrue(m.zhierFragment.isVisible());
        assertEquals(View.VISIBLE, m.zhierFragment.lly_view_login.getVisibility());

        login("15110000010");
        assertNull(startedBy(m, R.id.lly_find_bar));
        assertTrue(m.messageFragment.isVisible());
        assertNull(startedBy(m, R.id.lly_mine_bar));
        assertTrue(m.mineFragment.isVisible());
        assertFalse(m.messageFragment.isVisible());
        assertNull(startedBy(m, R.id.lly_main_bar));
        assertTrue(m.mainFragment.isVisible());

        // Back shows the home screen and keeps this one.
        m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(m).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(m.isFinishing());
    }

    /**
     * A newer version on the server shows the update dialog with its notes; a forced one can't be cancelled. The app
     * compares the code it makes of its version name (1.0.0 gives 10000).
     */
    @Test
    public void versionCheck() throws Exception {
        server.publishVersion(10100, 1, server.getBaseUrl() + "zhier-2.apk", "1511 新版本");
        try {
            ShadowDialog.reset();
            Robolectric.buildActivity(MainActivity.class).setup();
            assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() != null));
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(d.isShowing());
            assertEquals("1511 新版本", ((TextView) d.findViewById(R.id.tv_des)).getText().toString());
            assertEquals(View.INVISIBLE, d.findViewById(R.id.tv_cancle).getVisibility());
            // The installed version: no dialog.
            server.publishVersion(10000, 1, "", "");
            ShadowDialog.reset();
            Robolectric.buildActivity(MainActivity.class).setup();
            pause();
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            server.publishVersion(1, 0, "", "");
        }
    }

    /** The publish dialog's entries open their screens; video only for the master statuses the code allows. */
    @Test
    public void publishDialog() throws Exception {
        UserBean user = login("15110000011");
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] entries = {R.id.lly_diary, R.id.lly_po_photo, R.id.lly_answer, R.id.lly_video};
        Class<?>[] screens = {SendDiaryActivity.class, ChoicePhotoTypeActivity.class, SendAnswersActivity.class,
                SendVideoActivity.class};
        for (int i = 0; i < entries.length; i++) {
            m.findViewById(R.id.iv_publish).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(d instanceof PublishDialog && d.isShowing());
            d.findViewById(entries[i]).performClick();
            assertFalse(d.isShowing());
            assertEquals(screens[i].getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        }

        server.setMaster(user.getMember_id(), "MASTER");
        login("15110000011");
        m.findViewById(R.id.iv_publish).performClick();
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.lly_video).performClick();
        assertEquals("达人才可以发视频哦～", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(m).getNextStartedActivity());
    }

    /** Makes the saved token stale, as a login of the same member on another device does. */
    private static void loginElsewhere(String mobile) throws Exception {
        UserBean stale = UserPrefs.getInstance().getUser();
        login(mobile);
        UserPrefs.getInstance().saveUser(stale);
    }

    /** Taps the Message tab, whose message list then answers 21005; returns the login screen opened. */
    private static Intent kickedOut(MainActivity m) throws Exception {
        m.findViewById(R.id.lly_find_bar).performClick();
        assertTrue(runUntil(() -> shadowOf(m).peekNextStartedActivity() != null));
        return shadowOf(m).getNextStartedActivity();
    }

    /**
     * The member logs in on another device: the next request answers 21005, the user is cleared and the login
     * screen opens with isAgainLog; logging in there goes back to MainActivity. The closed MainActivity opens no
     * second login screen at the next 21005.
     */
    @Test
    public void forcedRelogin() throws Exception {
        String mobile = "15110000012";
        login(mobile);
        loginElsewhere(mobile);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = first.get();
        ShadowToast.reset();
        Intent login = kickedOut(m);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isAgainLog", false));
        assertFalse(UserPrefs.getInstance().isLoggedIn());
        assertEquals("您的账号在其他设备登录了，如非本人操作，请立即修改密码", ShadowToast.getTextOfLatestToast());
        assertTrue(m.isFinishing());
        first.pause().stop().destroy();

        LoginActivity l = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) l.findViewById(R.id.et_input)).setText(mobile);
        l.findViewById(R.id.tv_get_code).performClick();
        assertTrue(runUntil(() -> server.getSmsCode(mobile) != null));
        ((EditText) l.findViewById(R.id.et_code)).setText(server.getSmsCode(mobile));
        l.findViewById(R.id.tv_login).performClick();
        assertTrue(runUntil(() -> shadowOf(l).peekNextStartedActivity() != null));
        Intent main = shadowOf(l).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(UserPrefs.getInstance().isLoggedIn());

        loginElsewhere(mobile);
        MainActivity again = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(LoginActivity.class.getName(), kickedOut(again).getComponent().getClassName());
        assertNull(shadowOf(m).getNextStartedActivity());
    }
}
