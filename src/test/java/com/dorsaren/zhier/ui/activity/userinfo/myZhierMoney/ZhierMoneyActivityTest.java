/*
 * Earns coins at the server with one check-in and ten shares, then opens the coin screen. The
 * screen shows a balance of 25, then a header row followed by ten records a page, newest first.
 * Its rule link opens the web page of type 2.
 */
package com.dorsaren.zhier.ui.activity.userinfo.myZhierMoney;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.ui.activity.userinfo.UserInfoTestSupport;
import com.dorsaren.zhier.ui.activity.userinfo.WebViewActivity;
import com.dorsaren.zhier.view.SwipeRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZhierMoneyActivityTest extends UserInfoTestSupport {

    @Test
    public void balanceRecordsPagedAndRule() throws Exception {
        UserBean me = login("15150000131");
        api(me, "POST", "member/checkin");
        for (int i = 0; i < 10; i++) {
            api(me, "POST", "share/callback");
        }
        login("15150000131");
        final ZhierMoneyActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), ZhierMoneyActivity.class));
        final SwipeRecyclerView list = screen.findViewById(R.id.swipeRecyclerView);
        // 25 = 5 for the check-in (shown on its row below) + 20 for the ten shares, 2 each.
        assertTrue(texts(screen).contains("25知币"));

        // The header, then ten records a page, the newest first; the eleventh is the check-in.
        later(1100);
        // Row 0 is the header, so one page of ten records makes eleven rows.
        assertTrue(waitFor(() -> rows(list) == 11));
        assertEquals("分享", text(row(list, 1), R.id.tv_content));
        scrollToEnd(list);
        // The eleventh record, the oldest, comes with the second page at row 11.
        assertTrue(waitFor(() -> rows(list) == 12));
        assertTrue(noMore(list));
        assertEquals("签到", text(row(list, 11), R.id.tv_content));
        assertEquals("5", text(row(list, 11), R.id.tv_zhier_money));

        click(screen, R.id.tv_look_rule);
        Intent rule = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), rule.getComponent().getClassName());
        // The rule page is chosen by type 2.
        assertEquals(2, rule.getIntExtra("type", 0));
    }
}
