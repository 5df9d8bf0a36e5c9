/*
 * Checks a member's own PO list. Six PO posts and one diary are published, and the screen lists
 * only the six, five a page and newest first. Tapping a row opens its detail, and deleting asks
 * first, then removes the post on screen and at the server. The publish button starts the
 * photo-type choice with topic 0.
 */
package com.dorsaren.zhier.ui.activity.userinfo.myPoPhoto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.ui.activity.detail.DetailActivity;
import com.dorsaren.zhier.ui.activity.userinfo.ChoicePhotoTypeActivity;
import com.dorsaren.zhier.ui.activity.userinfo.UserInfoTestSupport;
import com.dorsaren.zhier.view.SwipeRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyPoPhotoActivityTest extends UserInfoTestSupport {

    private static String title(SwipeRecyclerView list, int position) {
        return text(row(list, position), R.id.tv_po_title);
    }

    @Test
    public void ownPoPagedOpenedDeletedAndPublishStarted() throws Exception {
        UserBean me = login("15150000121");
        int[] ids = new int[6];
        for (int i = 0; i < ids.length; i++) {
            // ids[i] is the article id of "我的PO" + i; the highest index is the newest.
            ids[i] = publish(me, "po", "我的PO" + i);
        }
        // A diary by the same member, expected to stay out of this list: six rows in all, not
        // seven.
        publish(me, "diary", "不是PO");
        final MyPoPhotoActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), MyPoPhotoActivity.class));
        final SwipeRecyclerView list = screen.findViewById(R.id.swipeRecyclerView);

        later(1100);
        // Six posts at five a page.
        assertTrue(waitFor(() -> rows(list) == 5));
        assertEquals("我的PO5", title(list, 0));
        scrollToEnd(list);
        assertTrue(waitFor(() -> rows(list) == 6));
        assertTrue(noMore(list));

        row(list, 1).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 1 is the second newest, "我的PO4", so its id is ids[4].
        assertEquals(ids[4], detail.getIntExtra("article_id", 0));

        // Delete asks first; "确定" deletes the post at the server and takes its row away.
        row(list, 0).findViewById(R.id.iv_po_delete).performClick();
        // The delete tap opens a confirmation dialog; the row stays until "确定" is pressed.
        click(dialog(), "确定");
        assertTrue(waitFor(() -> rows(list) == 5));
        assertEquals("删除成功", toast());
        // With "我的PO5" gone, the top row is "我的PO4", and the server holds five PO posts.
        assertEquals("我的PO4", title(list, 0));
        assertEquals(5, list(me, "article", "target_member_id", me.getMember_id(), "type", "PO").size());

        // Publishing a new one starts with the photo choice.
        click(screen, R.id.tv_po);
        Intent publish = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChoicePhotoTypeActivity.class.getName(), publish.getComponent().getClassName());
        // Using -1 as the default tells an absent extra apart from a topic of 0.
        assertEquals(0, publish.getIntExtra("topic_id", -1));
    }
}
