/*
 * Collects six articles of four types, two of them deleted by their author, as one member. It then
 * checks the collect screen's paging, the detail intent each type starts, the confirm dialog for a
 * deleted article and a removal attempted with an expired session. The later steps depend on the
 * first removal: the session check expects five rows to remain.
 */
package com.dorsaren.zhier.ui.activity.userinfo.collect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.ui.activity.detail.DetailActivity;
import com.dorsaren.zhier.ui.activity.userinfo.UserInfoTestSupport;
import com.dorsaren.zhier.view.SwipeRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest extends UserInfoTestSupport {

    @Test
    public void collectedOfFourTypesPagedOpenedAndDeletedOneRemoved() throws Exception {
        UserBean author = login("15150000081");
        // Six articles, so paging at five a page leaves one for the second page; the last two "po"
        // are deleted below.
        String[] types = {"po", "diary", "video", "question", "po", "po"};
        int[] ids = new int[types.length];
        for (int i = 0; i < types.length; i++) {
            ids[i] = publish(author, types[i], "收藏" + i);
        }
        // `ids[5]` and `ids[4]` are deleted before they are collected, so they come back as
        // deleted entries.
        api(author, "DELETE", "article", "article_id", ids[5]);
        api(author, "DELETE", "article", "article_id", ids[4]);
        UserBean me = login("15150000082");
        for (int id : ids) {
            api(me, "POST", "collection/article", "article_id", id);
        }
        final CollectActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), CollectActivity.class));
        final SwipeRecyclerView list = screen.findViewById(R.id.swipeRecyclerView);

        // Five a page, the last collected first; the sixth comes with the next page, then no more.
        later(1100);
        assertTrue(waitFor(() -> rows(list) == 5));
        scrollToEnd(list);
        assertTrue(waitFor(() -> rows(list) == 6));
        assertTrue(noMore(list));

        // Posts open their detail page by type.
        row(list, 2).performClick();
        // Newest collected first: row 0 is `ids[5]`, row 2 is `ids[3]` (a question) and row 4 is
        // `ids[1]` (a diary).
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("QUESTION", detail.getStringExtra("type"));
        assertEquals(ids[3], detail.getIntExtra("article_id", 0));
        row(list, 4).performClick();
        detail = shadowOf(screen).getNextStartedActivity();
        assertEquals("DIARY", detail.getStringExtra("type"));
        assertEquals(ids[1], detail.getIntExtra("article_id", 0));

        // A deleted post asks first; "取消" keeps it, "确定" removes the collection.
        View deleted = row(list, 0);
        assertEquals("收藏5", text(deleted, R.id.tv_po_title));
        deleted.performClick();
        // A tap on a deleted article starts no activity; it only shows the dialog.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        click(dialog(), "取消");
        // Cancelling leaves all six rows.
        assertEquals(6, rows(list));
        row(list, 0).performClick();
        click(dialog(), "确定");
        assertTrue(waitFor(() -> rows(list) == 5));
        assertEquals("删除成功", toast());
        // A page size of 10 fits every remaining collection, so the count is not cut short by
        // paging.
        assertEquals(5, list(me, "collection/article", "page_size", 10).size());

        // Signed in elsewhere meanwhile, the screen's session has expired: the server's refusal is shown and the
        // screen is usable again.
        login("15150000082");
        // Saving the earlier `me` puts its older token back as the app's user, so the next request
        // carries that token.
        UserPrefs.getInstance().saveUser(me);
        row(list, 0).performClick();
        click(dialog(), "确定");
        assertTrue(waitFor(() -> "登录已失效，请重新登录".equals(toast())));
        // The dialog closes even when the server refuses, and the list keeps its five rows.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(5, rows(list));
    }
}
