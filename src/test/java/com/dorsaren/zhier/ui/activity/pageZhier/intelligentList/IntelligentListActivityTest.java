/*
 * Robolectric tests of IntelligentListActivity, checked against the `server` that ZhierTestSupport
 * exposes. The first test has a reader follow every other master, so the new master is the only
 * one left to recommend. It then checks that master's row, the avatar tap and the follow button,
 * and reopens the screen to find the empty view. The second test makes the reader's stored token
 * invalid by logging the same account in again. It then checks that a failed follow closes its
 * loading dialog and leaves the row in place. Rows are found by a display name built from the
 * member id.
 */
package com.dorsaren.zhier.ui.activity.pageZhier.intelligentList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.ui.activity.pageZhier.ZhierTestSupport;
import com.dorsaren.zhier.ui.activity.userinfo.userCenter.UserCenterActivity;
import com.dorsaren.zhier.view.SwipeRecyclerView;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IntelligentListActivityTest extends ZhierTestSupport {

    /**
     * Returns the RecyclerView inside the screen's SwipeRecyclerView, since rows and item counts
     * are read from it.
     */
    private static RecyclerView list(IntelligentListActivity activity) {
        return ((SwipeRecyclerView) activity.findViewById(R.id.swipeRecyclerView)).getRecyclerView();
    }

    /**
     * Reads the newest toast's text through the R.id.toast_text view of its layout, so it only
     * works for toasts that carry that view; the failing-follow test reads its toast with
     * ShadowToast.getTextOfLatestToast instead.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    @Test
    public void listsMastersAndFollowingThemAllLeavesTheEmptyView() throws Exception {
        // The master publishes one diary, so its row can show an article count of 1 while its
        // follower count stays 0.
        UserBean master = login("15120000011");
        server.setMaster(master.getMember_id(), "MASTER");
        publish(master, "diary", "title", "h12 master diary", "content", "x");
        UserBean reader = login("15120000010");
        // The row is located by this text built from the master's id, e.g. member 42 gives 用户42.
        String name = "用户" + master.getMember_id();
        // The reader already follows every other master (other tests make masters too).
        for (JsonElement m : get(reader, "member/recommend", "master", "MASTER", "page_size", "1000").getAsJsonArray()) {
            // Skipping the master under test leaves it as the only master the reader does not
            // follow, so it alone should be recommended.
            if (obj(m).get("member_id").getAsInt() != master.getMember_id()) {
                post(reader, "member/follow", "target_member_id", obj(m).get("member_id").getAsString());
            }
        }

        // setup() takes the activity through create, start and resume, after which the test waits
        // for the list to fill.
        IntelligentListActivity activity = Robolectric.buildActivity(IntelligentListActivity.class).setup().get();
        RecyclerView list = list(activity);
        // The row exists only once the server's answer has reached the adapter, hence the wait
        // before reading it.
        assertTrue(afterDelay(() -> row(list, name) != null));
        View row = row(list, name);
        List<String> shown = textsOf(row);
        // The whole text list goes into the failure message, so a mismatch shows what the row
        // actually displayed.
        assertTrue(shown.toString(), shown.contains("LV.1") && shown.contains("文章 :1") && shown.contains("粉丝 :0"));
        // Robolectric's getNextStartedActivity returns the avatar tap's intent and removes it from
        // the queue.
        row.findViewById(R.id.iv_icon).performClick();
        assertEquals(UserCenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Following the master removes the row; the last one leaves the empty view.
        assertEquals(2, list.getAdapter().getItemCount());
        // Before this click the adapter holds 2 items; a successful follow must bring it to 1 and
        // show the 关注成功 toast.
        row.findViewById(R.id.tv_attation).performClick();
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
        assertEquals("关注成功", toast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lly_no_data_view).getVisibility());
        // The server's own follow list is read as well, proving the follow was stored and not only
        // drawn.
        List<Integer> followed = new ArrayList<>();
        for (JsonElement m : get(reader, "member/follow").getAsJsonArray()) {
            followed.add(obj(m).get("member_id").getAsInt());
        }
        assertTrue(followed.contains(master.getMember_id()));

        // Opened again, the server has no master left to recommend: the empty view at once.
        IntelligentListActivity again = Robolectric.buildActivity(IntelligentListActivity.class).setup().get();
        // A fresh activity: with every master followed the server returns none, so the empty view
        // and its message appear without any tap.
        assertTrue(afterDelay(() -> again.findViewById(R.id.lly_no_data_view).getVisibility() == View.VISIBLE));
        assertTrue(texts(again).contains("哎呀，达人都被你关注啦，\n去看看ta们的动态吧"));
    }

    @Test
    public void failedFollowClosesTheLoadingDialogAndKeepsTheRow() throws Exception {
        // A second pair of accounts keeps this test's follows apart from the first test's.
        UserBean master = login("15120000013");
        server.setMaster(master.getMember_id(), "MASTER");
        UserBean reader = login("15120000012");
        String name = "用户" + master.getMember_id();
        IntelligentListActivity activity = Robolectric.buildActivity(IntelligentListActivity.class).setup().get();
        RecyclerView list = list(activity);
        assertTrue(afterDelay(() -> row(list, name) != null));

        // The member signs in on another device: the token this device keeps is no longer valid.
        UserBean elsewhere = login("15120000012");
        // Restoring the earlier bean makes the follow request carry the session token the second
        // login invalidated.
        UserPrefs.getInstance().saveUser(reader);
        row(list, name).findViewById(R.id.tv_attation).performClick();
        // The loading dialog must be showing right after the tap and closed once the refused
        // request returns with the expired-login toast.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // The row stays, and the server, asked with the new session, lists no follow of the
        // master; the trailing comma in the searched text stops an id like 12 from matching 123.
        assertNotNull(row(list, name));
        assertFalse(get(elsewhere, "member/follow").toString().contains("\"member_id\":" + master.getMember_id() + ","));
    }
}
