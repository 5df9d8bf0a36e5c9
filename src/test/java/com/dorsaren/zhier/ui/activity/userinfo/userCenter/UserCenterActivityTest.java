/*
 * Opens a member's home page as another member and checks the header (name, signature, follow
 * button) and the member's posts, five a page. It follows and unfollows against the server's fans
 * count and checks the avatar viewer. Finally it checks that, signed out, the follow button leads
 * to login. openFor passes the member id in the intent, and the header is row 0 of the list, which
 * both helpers read.
 */
package com.dorsaren.zhier.ui.activity.userinfo.userCenter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.ui.activity.login.LoginActivity;
import com.dorsaren.zhier.ui.activity.userinfo.UserInfoTestSupport;
import com.dorsaren.zhier.view.SwipeRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest extends UserInfoTestSupport {

    private static UserCenterActivity openFor(UserBean member) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), UserCenterActivity.class)
                .putExtra("member_id", member.getMember_id()));
    }

    /**
     * Reads from row 0, the header.
     */
    private static String text(SwipeRecyclerView list, int id) {
        return text(row(list, 0), id);
    }

    /** The number of pages the avatar viewer opened with. */
    private static int avatarPages(SwipeRecyclerView list) {
        // Tapping the avatar opens a dialog whose content's first child is the pager. The pager is
        // kept before the dialog is dismissed, so its adapter count can still be read afterwards.
        row(list, 0).findViewById(R.id.iv_icon).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        ViewPager pager = (ViewPager) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        viewer.dismiss();
        return pager.getAdapter().getCount();
    }

    @Test
    public void headerPostsFollowAvatarAndLoginGate() throws Exception {
        UserBean author = login("15150000141");
        // Sets the author's profile at the server, with an avatar URL on the test server, so the
        // header has a name, a signature and one image to show.
        api(author, "PUT", "member/info", "nickname", "主页作者", "signature", "爱分享", "sex", "FAMALE",
                "avatar", server.getBaseUrl() + "member/avatar/a.jpg");
        // Six posts of four types, all expected on the home page: the header plus five posts makes
        // a first page of six rows, and the sixth post makes the seventh row.
        String[] types = {"po", "diary", "video", "question", "po", "diary"};
        for (int i = 0; i < types.length; i++) {
            publish(author, types[i], "主页文章" + i);
        }
        // The viewer is a second member.
        login("15150000142");
        final UserCenterActivity screen = openFor(author);
        final SwipeRecyclerView list = screen.findViewById(R.id.swipeRecyclerView);

        // The header, then the member's posts five a page.
        later(1100);
        assertTrue(waitFor(() -> rows(list) == 6));
        assertEquals("主页作者", text(list, R.id.tv_name));
        assertEquals("爱分享", text(list, R.id.tv_note));
        assertEquals("关注", text(list, R.id.tv_btn_attation));
        scrollToEnd(list);
        assertTrue(waitFor(() -> rows(list) == 7));
        assertTrue(noMore(list));

        // Follow, then unfollow, at the server too.
        row(list, 0).findViewById(R.id.tv_btn_attation).performClick();
        assertTrue(waitFor(() -> text(list, R.id.tv_btn_attation).equals("已关注")));
        // The server's count of the author's fans follows the button: 1 after follow, 0 after
        // unfollow.
        assertEquals(1, info(author).get("fans_num").getAsInt());
        row(list, 0).findViewById(R.id.tv_btn_attation).performClick();
        assertTrue(waitFor(() -> text(list, R.id.tv_btn_attation).equals("关注")));
        assertEquals(0, info(author).get("fans_num").getAsInt());

        // The avatar viewer shows the avatar, also after a pull to refresh.
        assertEquals(1, avatarPages(list));
        // After a pull to refresh, the viewer still opens with one page, not two.
        list.onRefresh();
        later(1100);
        assertTrue(waitFor(() -> rows(list) == 6));
        assertEquals(1, avatarPages(list));

        // Signed out, follow asks for the login first.
        UserPrefs.getInstance().clearUser();
        final UserCenterActivity signedOut = openFor(author);
        final SwipeRecyclerView other = signedOut.findViewById(R.id.swipeRecyclerView);
        later(1100);
        // The page still loads for a signed-out viewer.
        assertTrue(waitFor(() -> rows(other) == 6 && text(other, R.id.tv_name).equals("主页作者")));
        row(other, 0).findViewById(R.id.tv_btn_attation).performClick();
        // Follow starts the login screen instead, and the author gains no fan.
        assertEquals(LoginActivity.class.getName(), shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, info(author).get("fans_num").getAsInt());
    }
}
