/*
 * Robolectric test of LableActivity paging. It publishes six posts of mixed types under one new
 * tag and reads that tag's id back from the server. It then opens the screen for the tag and walks
 * page 1, page 2, the end-of-list footer and a pull-down refresh by watching the adapter's item
 * count.
 */
package com.dorsaren.zhier.ui.activity.pageZhier.lable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.ui.activity.pageZhier.ZhierTestSupport;
import com.dorsaren.zhier.view.SwipeRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LableActivityTest extends ZhierTestSupport {

    @Test
    public void pagesTheTagsPostsUntilNoMore() throws Exception {
        UserBean author = login("15120000030");
        // Six posts across four types check that the tag screen lists every type; their titles run
        // from h12 tag post 0 to 5.
        String[] types = {"diary", "po", "question", "video", "diary", "question"};
        int last = 0;
        for (int i = 0; i < types.length; i++) {
            String text = "h12 tag post " + i;
            // publish returns the new article's id; only the last one is kept, and the lookup
            // below is worked out from it.
            last = publish(author, types[i], "title", text, "content", text, "tag[0]", "h12标签");
        }
        // last - 1 is the fifth post, types[4], a diary, which is why article/diary is the
        // endpoint asked; its first tag gives the id the screen needs.
        int tagId = obj(get(null, "article/diary", "article_id", String.valueOf(last - 1)))
                .getAsJsonArray("tag").get(0).getAsJsonObject().get("tag_id").getAsInt();

        // The screen takes the tag's id and name as extras; the name shows in the header checked
        // just below.
        Intent intent = new Intent().putExtra("tag_id", tagId).putExtra("tag_name", "h12标签");
        LableActivity activity = Robolectric.buildActivity(LableActivity.class, intent).setup().get();
        SwipeRecyclerView swipe = (SwipeRecyclerView) activity.findViewById(R.id.swipeRecyclerView);
        RecyclerView list = swipe.getRecyclerView();
        assertTrue(texts(activity).contains("当前标签:h12标签"));
        // Page 1: the five newest, no "no more" yet.
        assertTrue(afterDelay(() -> list.getAdapter().getItemCount() == 6));
        assertNotNull(row(list, "h12 tag post 5"));
        // No footer text yet, so more pages can still be requested.
        assertNull(findText(list, "没有更多了"));

        // Scrolled to the end, page 2 brings the last post and the end of the list.
        scrollToEnd(list);
        // Page 2 adds one item, so 6 becomes 7, and the oldest post, number 0, is now in the list.
        assertTrue(afterDelay(() -> list.getAdapter().getItemCount() == 7));
        assertNotNull(row(list, "h12 tag post 0"));
        // A second scroll to the end brings up the 没有更多了 footer.
        scrollToEnd(list);
        assertNotNull(findText(list, "没有更多了"));
        // At the end no further page is asked for.
        settle();
        // The count is still 7 after settling, so reaching the end triggered no further request.
        assertEquals(7, list.getAdapter().getItemCount());

        // Pulled down, the list starts again from page 1.
        pullDown(swipe);
        assertTrue(afterDelay(() -> list.getAdapter().getItemCount() == 6));
        // Once the reload settles back to 6 items, the refresh indicator must be off and the list
        // visible.
        assertFalse(swipe.getSwipeRefreshLayout().isRefreshing());
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
