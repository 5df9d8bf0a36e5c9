/*
 * Robolectric test that each listed member screen is declared in the manifest, opens and shows its
 * title text. It then checks that UpateAppActivity's version check shows a loading dialog, closes
 * it when the server answers and leaves the screen open.
 */
package com.dorsaren.zhier.ui.activity.userinfo;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.ui.activity.userinfo.intelligent.IntelligentActivity;
import com.dorsaren.zhier.ui.activity.userinfo.invite.InviteActivity;
import com.dorsaren.zhier.ui.activity.userinfo.myTry.MyTryActivity;
import com.dorsaren.zhier.ui.activity.userinfo.suggestFeedback.SuggestFeedbackActivity;
import com.dorsaren.zhier.ui.activity.userinfo.upateApp.UpateAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The member screens nothing in the app starts: each is declared, opens, and does what its code does. */
@RunWith(RobolectricTestRunner.class)
public class LeftoverScreensTest extends UserInfoTestSupport {

    @Test
    public void declaredScreensOpenWithTheirTitles() throws Exception {
        login("15150000151");
        // Each pair is an activity class and a title text that must appear on it.
        Object[][] screens = {{UpateAppActivity.class, "当前版本"}, {IntelligentActivity.class, "申请达人"},
                {InviteActivity.class, "我的邀请"}, {MyTryActivity.class, "我的试用"}, {SuggestFeedbackActivity.class, "意见反馈"}};
        for (Object[] screen : screens) {
            ComponentName name = new ComponentName(RuntimeEnvironment.getApplication(), (Class<?>) screen[0]);
            // getActivityInfo throws for an undeclared component, so the test fails when a screen
            // is missing from the manifest.
            assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(name, 0));
            // Opened through an explicit component intent, as the platform would start it.
            Activity activity = open(new Intent().setComponent(name));
            assertTrue(texts(activity).contains((String) screen[1]));
        }

        // The version screen asks the server and closes its loading when the answer comes.
        UpateAppActivity update = open(new Intent(RuntimeEnvironment.getApplication(), UpateAppActivity.class));
        update.findViewById(R.id.tv_new_version).performClick();
        // The dialog must show right after the tap and close once the answer arrives, while the
        // screen itself stays open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertFalse(update.isFinishing());
    }
}
