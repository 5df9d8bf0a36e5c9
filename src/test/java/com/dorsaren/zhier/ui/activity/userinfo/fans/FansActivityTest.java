/*
 * Drives the fans screen against the test server. Eleven members follow one user, and the screen
 * lists them newest first, ten to a page. A load-more that fails is retried at the next load-more.
 * Following a fan back turns that fan's button to followed on screen and at the server.
 */
package com.dorsaren.zhier.ui.activity.userinfo.fans;

import static org.junit.Assert.*;

import android.content.Intent;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.ui.activity.userinfo.UserInfoTestSupport;
import com.dorsaren.zhier.view.SwipeRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FansActivityTest extends UserInfoTestSupport {

    private static String button(SwipeRecyclerView list, int position) {
        return text(row(list, position), R.id.tv_attation);
    }

    @Test
    public void fansPagedAndFollowBack() throws Exception {
        UserBean me = login("15150000060");
        UserBean[] fans = new UserBean[11];
        for (int i = 0; i < fans.length; i++) {
            // The fans' numbers run from 15150000061 to 15150000071; fans[10], the last to follow,
            // is expected at the top.
            fans[i] = login("151500000" + (61 + i));
            api(fans[i], "POST", "member/follow", "target_member_id", me.getMember_id());
        }
        // me logs in again after the eleven fans, so that me is the last login before the screen
        // opens.
        me = login("15150000060");
        final FansActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), FansActivity.class));
        final SwipeRecyclerView list = screen.findViewById(R.id.swipeRecyclerView);

        later(1100);
        // Eleven fans at ten a page: the first page holds ten rows, and the eleventh comes with
        // the second page.
        assertTrue(waitFor(() -> rows(list) == 10));
        assertEquals(fans[10].getNickname(), text(row(list, 0), R.id.tv_name));
        // A load-more that fails asks for the same page again at the next load-more.
        int port = server.getPort();
        server.stop();
        try {
            ShadowToast.reset();
            scrollToEnd(list);
            assertTrue(waitFor(() -> "网络出错，请重新刷新".equals(toast())));
        } finally {
            // Restarted in finally, so the server is back even when the toast wait fails.
            server.start(port);
        }
        // Scrolling back to the top and down again fires a fresh load-more, which has to fetch the
        // page that failed and bring the eleventh row.
        list.getRecyclerView().scrollToPosition(0);
        later(100);
        scrollToEnd(list);
        assertTrue(waitFor(() -> rows(list) == 11));
        assertTrue(noMore(list));
        // One more scroll past the end with nothing left to load. A fixed wait is used because the
        // expected outcome is that the count stays at eleven.
        scrollToEnd(list);
        idleFor(300);
        assertEquals(11, rows(list));

        // Follow back: the list reloads and the fan shows as followed, at the server too.
        assertEquals("关注", button(list, 0));
        // Row 0 is fans[10]; the server is then asked whether me follows that member.
        row(list, 0).findViewById(R.id.tv_attation).performClick();
        assertTrue(waitFor(() -> "已关注".equals(button(list, 0))));
        assertEquals(1, api(me, "GET", "member/info", "target_member_id", fans[10].getMember_id())
                .getAsJsonObject("data").get("follow").getAsInt());
        // Row 1 (fans[9]) keeps its unfollowed label, so the tap changed only the row it was made
        // on.
        assertEquals("关注", button(list, 1));
    }
}
