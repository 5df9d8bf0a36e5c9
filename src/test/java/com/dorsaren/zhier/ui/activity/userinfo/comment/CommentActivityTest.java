/*
 * Posts eleven comments from one member on one diary. It then checks that the my-comments screen
 * pages them ten and then one with the newest first, opens the comment detail for a tapped row,
 * and deletes a comment through the confirm dialog. The remaining comments are checked both on
 * screen and at the server.
 */
package com.dorsaren.zhier.ui.activity.userinfo.comment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.ui.activity.comment.commentDetail.CommentDetailActivity;
import com.dorsaren.zhier.ui.activity.userinfo.UserInfoTestSupport;
import com.dorsaren.zhier.view.SwipeRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest extends UserInfoTestSupport {

    /**
     * Reads a TextView in the row at the position; `row` first scrolls that row into view so its
     * holder exists.
     */
    private static String text(SwipeRecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void myCommentsPagedOpenedAndDeleted() throws Exception {
        UserBean author = login("15150000091");
        int article = publish(author, "diary", "被评论的日记");
        UserBean me = login("15150000092");
        // Eleven comments, one more than the ten-row first page, so the eleventh needs a second
        // page.
        int[] ids = new int[11];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = api(me, "POST", "comment/article", "article_id", article, "content", "评论" + i)
                    .getAsJsonObject("data").get("comment_id").getAsInt();
        }
        final CommentActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class));
        final SwipeRecyclerView list = screen.findViewById(R.id.swipeRecyclerView);

        later(1100);
        assertTrue(waitFor(() -> rows(list) == 10));
        // Newest first: row 0 holds "评论10", the comment posted when i was 10.
        assertEquals("评论10", text(list, 0, R.id.tv_content));
        assertEquals("评论于被评论的日记", text(list, 0, R.id.tv_comment_title));
        scrollToEnd(list);
        assertTrue(waitFor(() -> rows(list) == 11));
        assertTrue(noMore(list));

        // Row 1 is the second newest, `ids[9]`, and its detail is asked for with type 1.
        row(list, 1).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(ids[9], detail.getIntExtra("comment_id", 0));
        assertEquals(1, detail.getIntExtra("type", 0));

        // Delete asks first; "确定" deletes it at the server.
        row(list, 0).findViewById(R.id.iv_delete).performClick();
        click(dialog(), "确定");
        // After the delete, ten rows remain and "评论9" moves up to row 0.
        assertTrue(waitFor(() -> rows(list) == 10));
        assertEquals("评论9", text(list, 0, R.id.tv_content));
        // A page size of 20 fits every remaining comment, so the count of ten is not capped by
        // paging.
        assertEquals(10, list(me, "comment/article", "target_member_id", me.getMember_id(), "page_size", 20).size());
    }
}
