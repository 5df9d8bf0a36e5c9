/*
 * Checks the sign-in screen for a member who has not signed in yet. It starts at zero days, and a
 * tap signs in and shows 5 coins and one day. A second tap leaves the server's count at one, and a
 * screen opened again shows the signed state. The rule link opens the check-in rule page in the
 * web view.
 */
package com.dorsaren.zhier.ui.activity.userinfo.sign;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.ui.activity.userinfo.UserInfoTestSupport;
import com.dorsaren.zhier.ui.activity.userinfo.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignActivityTest extends UserInfoTestSupport {

    @Test
    public void statusCheckInAndRule() throws Exception {
        UserBean me = login("15150000031");
        final SignActivity sign = open(new Intent(RuntimeEnvironment.getApplication(), SignActivity.class));
        // Waits for the status to load before the button is read.
        assertTrue(waitFor(() -> text(sign, R.id.tv_total_day).equals("0")));
        assertEquals("签到", text(sign, R.id.tv_sign));

        click(sign, R.id.tv_sign);
        assertTrue(waitFor(() -> text(sign, R.id.tv_zhier_money).equals("5")));
        assertEquals("已签到", text(sign, R.id.tv_sign));
        assertEquals("1", text(sign, R.id.tv_total_day));
        assertEquals("1", text(sign, R.id.tv_day));
        // Signed: a second tap asks nothing more.
        click(sign, R.id.tv_sign);
        // A fixed wait, since what is expected is no change: the server count must stay at 1.
        idleFor(300);
        assertEquals(1, api(me, "GET", "member/checkin").getAsJsonObject("data").get("checkin_day").getAsInt());
        // Opened again the same day, the screen knows it is signed.
        final SignActivity again = open(new Intent(RuntimeEnvironment.getApplication(), SignActivity.class));
        // Asserted straight after open, with no wait for a load.
        assertEquals("已签到", text(again, R.id.tv_sign));

        click(sign, R.id.tv_sign_rule);
        // getNextStartedActivity takes the rule intent off the queue; type 3 picks the check-in
        // rule.
        Intent rule = shadowOf(sign).getNextStartedActivity();
        assertEquals(3, rule.getIntExtra("type", 0));
        WebViewActivity page = open(rule);
        WebView web = page.findViewById(R.id.webView);
        // The web view loads the rule from the server's base URL.
        assertEquals(server.getBaseUrl() + "about/checkin_rule", shadowOf(web).getLastLoadedUrl());
    }
}
