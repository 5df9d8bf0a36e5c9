/*
 * Tests the brand picker, which is opened with a category_id, against the server's brand list. A
 * search with no match offers a single 添加品牌 row; that row creates the brand and returns its name
 * and id as the result. The list loads fifteen rows per page and shows 没有更多了 once the last page is
 * in. When the server refuses an add, the screen stays open and shows the server's message as a
 * toast. The helper open waits for the first page to arrive, and rows counts the adapter's items
 * minus its footer.
 */
package com.dorsaren.zhier.ui.activity.dync.choiceBrand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.ui.activity.dync.PublishTestSupport;
import com.dorsaren.zhier.view.SwipeRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class ChoiceBrandActivityTest extends PublishTestSupport {

    private static ChoiceBrandActivity open(int categoryId) throws Exception {
        final ChoiceBrandActivity activity = Robolectric.buildActivity(ChoiceBrandActivity.class,
                new Intent().putExtra("category_id", categoryId)).setup().get();
        // The list starts its load after a delay, so settle advances the main looper until rows
        // appear.
        assertTrue(settle(() -> rows(activity) > 0));
        return activity;
    }

    /** The rows the list holds (without its footer). */
    private static int rows(Activity activity) {
        RecyclerView list = ((SwipeRecyclerView) activity.findViewById(R.id.swipeRecyclerView)).getRecyclerView();
        // The footer item is subtracted: 15 rows means the adapter reports 16 items.
        return list.getAdapter().getItemCount() - 1;
    }

    private static void search(Activity activity, String keyword) throws Exception {
        ((EditText) activity.findViewById(R.id.et_word)).setText(keyword);
        tap(activity, "搜索");
    }

    @Test
    public void searchFindsNoneSoAddsTheBrandAndReturnsIt() throws Exception {
        ChoiceBrandActivity activity = open(4);
        assertTrue(texts(activity).contains("白露"));
        search(activity, "雪松");
        assertTrue(settle(() -> texts(activity).contains("添加品牌")));
        // When nothing matches, the add row is the only row.
        assertEquals(1, rows(activity));
        tap(activity, "添加品牌");
        assertTrue(settle(activity::isFinishing));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("雪松", result.getStringExtra("brandName"));
        // 0 is the default when brand_id is absent, so id > 0 shows that the server assigned one.
        int id = result.getIntExtra("brand_id", 0);
        assertTrue(id > 0);

        // The server keeps it for the category: adding the same name again gives the same brand.
        FormBody form = new FormBody.Builder().add("time", "0").add("sign", "0").add("name", "雪松")
                .add("category_id", "4").build();
        String json = new OkHttpClient().newCall(new Request.Builder().url(server.getBaseUrl() + "app/v1/brand")
                .post(form).build()).execute().body().string();
        // The trailing comma keeps a longer id from matching: with id 3, a body holding
        // "brand_id":31, would not pass.
        assertTrue(json, json.contains("\"brand_id\":" + id + ","));
    }

    @Test
    public void pagesOfFifteenEndWithNoMoreAndRefusedAddKeepsTheList() throws Exception {
        // 化妆水 has 17 official brands.
        ChoiceBrandActivity activity = open(2);
        assertEquals(15, rows(activity));
        assertFalse(texts(activity).contains("没有更多了"));
        RecyclerView list = ((SwipeRecyclerView) activity.findViewById(R.id.swipeRecyclerView)).getRecyclerView();
        // Scrolling far past the end triggers the next page: the first 15 rows plus the remaining
        // 2 make 17.
        list.scrollBy(0, 100000);
        assertTrue(settle(() -> rows(activity) == 17));
        // A second scroll finds no further page, so the footer switches to 没有更多了 while the count
        // stays at 17.
        list.scrollBy(0, 100000);
        assertTrue(settle(() -> texts(activity).contains("没有更多了")));
        assertEquals(17, rows(activity));

        // A blank name is offered for adding but refused by the server: its message shows, the list stays.
        ChoiceBrandActivity other = open(5);
        // A single space is searched, so the 添加品牌 row offers to add a blank name.
        search(other, " ");
        assertTrue(settle(() -> texts(other).contains("添加品牌")));
        assertEquals(2, rows(other));
        tap(other, "添加品牌");
        assertTrue(settle(() -> "请输入品牌名称".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(other.isFinishing());
        assertEquals(2, rows(other));
        // No result Intent is set, which shows that the refusal did not end the picker.
        assertNull(shadowOf(other).getResultIntent());
    }
}
