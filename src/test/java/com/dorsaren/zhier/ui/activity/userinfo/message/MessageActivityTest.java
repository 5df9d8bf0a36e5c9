/*
 * Builds messages for one member at the server and checks the message screen: ten a page, newest
 * first, each row opening the screen its message points at and being marked read. The member's
 * article gets the member's own comment, nine follows, and, from another member, a comment on the
 * article and a reply to the member's comment. The eleven rows expected are the nine follows, the
 * comment and the reply, so the member's own comment adds no row.
 */
package com.dorsaren.zhier.ui.activity.userinfo.message;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.ui.activity.comment.commentDetail.CommentDetailActivity;
import com.dorsaren.zhier.ui.activity.userinfo.UserInfoTestSupport;
import com.dorsaren.zhier.ui.activity.userinfo.userCenter.UserCenterActivity;
import com.dorsaren.zhier.utils.PrefUtils;
import com.dorsaren.zhier.view.SwipeRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest extends UserInfoTestSupport {

    @Test
    public void messagesPagedAndEachOpensWhatItRefersTo() throws Exception {
        UserBean me = login("15150000101");
        int article = publish(me, "po", "我的PO");
        // mine is the comment that the reply below answers.
        int mine = api(me, "POST", "comment/article", "article_id", article, "content", "我先说")
                .getAsJsonObject("data").get("comment_id").getAsInt();
        UserBean fan = null;
        // Follower numbers run from 15150000110 to 15150000118; fan ends as the last of them, the
        // newest follow.
        for (int i = 0; i < 9; i++) {
            fan = login("151500001" + (10 + i));
            api(fan, "POST", "member/follow", "target_member_id", me.getMember_id());
        }
        UserBean other = login("15150000120");
        int comment = api(other, "POST", "comment/article", "article_id", article, "content", "好看")
                .getAsJsonObject("data").get("comment_id").getAsInt();
        int reply = api(other, "POST", "reply", "comment_id", mine, "content", "同意")
                .getAsJsonObject("data").get("reply_id").getAsInt();
        // Signs in as the member again after the other accounts' logins, before the screen opens.
        login("15150000101");
        final MessageActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class));
        final SwipeRecyclerView list = screen.findViewById(R.id.swipeRecyclerView);

        later(1100);
        // Eleven messages at ten a page: ten rows first, and the eleventh after one load-more.
        assertTrue(waitFor(() -> rows(list) == 10));
        scrollToEnd(list);
        assertTrue(waitFor(() -> rows(list) == 11));
        assertTrue(noMore(list));

        // The reply, the comment and the newest follow, newest first; each opens what it tells of and is marked read.
        View row = row(list, 0);
        // Row 0 is the reply. It opens comment detail with the reply's id under comment_id and
        // type 2.
        row.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(reply, opened.getIntExtra("comment_id", 0));
        assertEquals(2, opened.getIntExtra("type", 0));
        // The unread dot is hidden once the row is tapped.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.tv_point).getVisibility());
        row(list, 1).performClick();
        opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(comment, opened.getIntExtra("comment_id", 0));
        // Row 1, the comment on the article, opens the same screen with type 1.
        assertEquals(1, opened.getIntExtra("type", 0));
        row(list, 2).performClick();
        opened = shadowOf(screen).getNextStartedActivity();
        // Row 2 is the newest follow and opens the follower's member page.
        assertEquals(UserCenterActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(fan.getMember_id(), opened.getIntExtra("member_id", 0));
        // The three tapped messages are kept as read in one comma-separated preference, so
        // splitting it gives three ids.
        assertEquals(3, PrefUtils.getMessageId().split(",").length);
    }
}
