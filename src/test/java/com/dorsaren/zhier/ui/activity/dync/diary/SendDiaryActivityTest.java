/*
 * Tests the product-diary publishing screen end to end. The first test fills the title, content
 * and two hot tags, then the personal condition through MyConditionActivity and its region picker.
 * It adds one product entry with series, effects, pros, cons, a star rating and two gallery
 * images, publishes, and checks each field on the member's newest DIARY article. The second test
 * checks the entry gate (an entry saves only when complete, and publishing needs a saved entry),
 * then adds a second entry and re-edits the first to another category and brand. The helpers rate
 * and addImages act on one entry view taken from lly_edit_goods_view.
 */
package com.dorsaren.zhier.ui.activity.dync.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.ui.activity.dync.PublishTestSupport;
import com.dorsaren.zhier.ui.activity.userinfo.MyConditionActivity;
import com.dorsaren.zhier.ui.activity.userinfo.myAdress.ChoiceAdressActivity;
import com.dorsaren.zhier.view.StarRatingView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SendDiaryActivityTest extends PublishTestSupport {

    private static void inDialog(String text) throws Exception {
        // Choice dialogs are reached as the latest shown dialog, so each inDialog call must follow
        // the tap that opens its dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.getWindow().getDecorView(), text);
    }

    /** Rates the entry by touching its stars at the given half star (1..10). */
    static void rate(View entry, int halves) {
        StarRatingView stars = (StarRatingView) entry.findViewById(R.id.srv_ratable);
        // Each half star is taken to be 11 dp wide, and the density turns that width into pixels.
        float step = 11 * stars.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        // x is the middle of the chosen half: halves 7 gives 6.5 steps, which the screen shows as
        // (3.5)分. Only ACTION_DOWN is sent.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, (halves - 0.5f) * step, 5, 0));
    }

    /** Picks the images for the entry through its grid's add cell and the gallery (Matisse) and waits for the upload. */
    static void addImages(Activity activity, View entry, String... paths) throws Exception {
        final GridView grid = (GridView) entry.findViewById(R.id.gridview);
        // The count is taken before picking so that the wait below can check the exact growth.
        final int before = grid.getAdapter().getCount();
        // The grid's last child is the add cell, and its index serves as both position and id.
        int add = grid.getChildCount() - 1;
        grid.performItemClick(grid.getChildAt(add), add, add);
        Intent picked = new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH,
                new ArrayList<>(Arrays.asList(paths)));
        // Matisse is answered with file paths, not Uris, under EXTRA_RESULT_SELECTION_PATH.
        reply(activity, MatisseActivity.class.getName(), Activity.RESULT_OK, picked);
        // The count rises only once the upload is done: if before is 1, two paths wait for 3.
        assertTrue("upload", settle(() -> grid.getAdapter().getCount() == before + paths.length));
    }

    @Test
    public void publishesDiaryWithConditionAndRatedProductWithImages() throws Exception {
        UserBean user = login("15140000011");
        final SendDiaryActivity activity = Robolectric.buildActivity(SendDiaryActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_article_title)).setText("混油皮的夏天");
        ((EditText) activity.findViewById(R.id.et_article_content)).setText("一个月的洁面功课");
        chooseHotTags(activity, "保湿", "祛痘");

        activity.findViewById(R.id.iv_edit).performClick();
        // The age, skin type and skin colour rows each open a choice dialog, while the region row
        // starts ChoiceAdressActivity, which is answered from inside this step with the condition
        // screen as its starter.
        answer(activity, MyConditionActivity.class, screen -> {
            tap(screen, "年龄");
            inDialog("20");
            tap(screen, "肤质");
            inDialog("油性皮肤");
            tap(screen, "肤色");
            inDialog("中一白");
            tap(screen, "所在地");
            answer(screen, ChoiceAdressActivity.class, area -> {
                tap(area, "广东省");
                // Province comes first, then city; the city tap has to finish the region picker,
                // or answer fails.
                tap(area, "广州市");
            });
            // 返回 finishes the condition screen, whose result answer then hands to the activity.
            tap(screen, "返回");
        });
        // A second visit changes only the skin colour: the region picked on the first stays with the rest.
        activity.findViewById(R.id.iv_edit).performClick();
        answer(activity, MyConditionActivity.class, screen -> {
            tap(screen, "肤色");
            inDialog("中二白");
            tap(screen, "返回");
        });
        // The summary joins age, skin type, region and skin colour with |; only the colour differs
        // from the first visit.
        assertEquals("个人情况:20岁 | 油性皮肤 | 广东省广州 | 中二白",
                ((android.widget.TextView) activity.findViewById(R.id.tv_mycondition)).getText().toString());

        // The screen starts with one entry, and the 选择类目/选择品牌 taps made by pickProduct land in it.
        View entry = ((android.view.ViewGroup) activity.findViewById(R.id.lly_edit_goods_view)).getChildAt(0);
        pickProduct(activity, "洁面", "清泉");
        ((EditText) entry.findViewById(R.id.et_series)).setText("氨基酸");
        ((EditText) entry.findViewById(R.id.et_goods_issus)).setText("清洁");
        ((EditText) entry.findViewById(R.id.et_core_element)).setText("甘氨酸");
        ((EditText) entry.findViewById(R.id.et_advantage)).setText("温和");
        ((EditText) entry.findViewById(R.id.et_disadvantage)).setText("泡沫少");
        rate(entry, 7);
        assertEquals("(3.5)分", ((android.widget.TextView) entry.findViewById(R.id.tv_sorce)).getText().toString());
        addImages(activity, entry, picture("d1.png", 0xffff0000).getPath(), picture("d2.png", 0xff00ff00).getPath());
        // 完成 inside the entry saves it and sets the header to brand + series + category: 清泉 + 氨基酸
        // + 洁面.
        tap(entry, "完成");
        assertEquals("产品: 清泉氨基酸洁面",
                ((android.widget.TextView) entry.findViewById(R.id.tv_top_goods)).getText().toString());

        tap(activity, "下一步");
        assertTrue(settle(activity::isFinishing));
        assertEquals("发布成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        JsonObject diary = newestArticle(user.getMember_id(), "DIARY");
        assertEquals("混油皮的夏天", diary.get("title").getAsString());
        assertTrue(tagNames(diary).containsAll(Arrays.asList("保湿", "祛痘")));
        assertEquals(20, diary.get("age").getAsInt());
        assertEquals("油性皮肤", diary.get("skin_type").getAsString());
        assertEquals("中二白", diary.get("skin_color").getAsString());
        assertEquals("广东省", diary.get("province_area_name").getAsString());
        assertEquals("广州市", diary.get("city_area_name").getAsString());
        JsonObject product = diary.getAsJsonArray("product").get(0).getAsJsonObject();
        assertEquals("清泉", product.get("brand_name").getAsString());
        assertEquals("洁面", product.get("category_name").getAsString());
        assertEquals("3.5", product.get("score").getAsString());
        assertEquals("温和", product.get("advantages").getAsString());
        JsonArray images = product.getAsJsonArray("image");
        assertEquals(2, images.size());
        // Uploaded images come back as full URLs under the server base and the article/diary/
        // prefix, and the cover uses the same prefix.
        assertTrue(images.get(0).getAsString(), images.get(0).getAsString().startsWith(server.getBaseUrl() + "article/diary/"));
        assertTrue(diary.get("cover").getAsString().startsWith(server.getBaseUrl() + "article/diary/"));
    }

    /**
     * Fills the text fields the entry rule needs and leaves rating and images to the caller; 贵 is
     * the cons for both entries.
     */
    private static void fill(View entry, String series, String advantage) {
        ((EditText) entry.findViewById(R.id.et_series)).setText(series);
        ((EditText) entry.findViewById(R.id.et_advantage)).setText(advantage);
        ((EditText) entry.findViewById(R.id.et_disadvantage)).setText("贵");
    }

    @Test
    public void entryRulesGateAndEditingAnOlderEntry() throws Exception {
        UserBean user = login("15140000012");
        final SendDiaryActivity activity = Robolectric.buildActivity(SendDiaryActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_article_title)).setText("两件功课");
        ((EditText) activity.findViewById(R.id.et_article_content)).setText("内容");
        chooseHotTags(activity, "美白");
        android.view.ViewGroup entries = (android.view.ViewGroup) activity.findViewById(R.id.lly_edit_goods_view);
        View first = entries.getChildAt(0);

        // An entry is saved only with series, pros, cons, a rating and an image; without a saved entry no publish.
        fill(first, "一号", "好用");
        tap(first, "完成");
        // Series and pros alone are refused with this toast.
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
        tap(activity, "下一步");
        // Without a saved entry, 下一步 neither finishes the screen nor starts anything.
        assertTrue(!activity.isFinishing() && shadowOf(activity).getNextStartedActivity() == null);
        pickProduct(activity, "洁面", "清泉");
        // 10 halves is full marks, which reaches the server as 5.0.
        rate(first, 10);
        addImages(activity, first, picture("e1.png", 0xff0000ff).getPath());
        tap(first, "完成");
        // tv_next is selected once a saved entry exists, which marks publishing as offered.
        assertTrue(activity.findViewById(R.id.tv_next).isSelected());

        // A second entry, then the first is edited to another category and brand.
        tap(activity, "添加产品");
        View second = entries.getChildAt(1);
        // pickProduct searches the whole screen and taps the first 选择类目 it finds, so this relies
        // on the saved first entry no longer showing one.
        pickProduct(activity, "洁面", "清泉");
        fill(second, "二号", "便宜");
        addImages(activity, second, picture("e2.png", 0xff00ffff).getPath());
        // Unrated, it is refused although the first entry was rated.
        ShadowToast.reset();
        tap(second, "完成");
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
        rate(second, 4);
        tap(second, "完成");
        // 编辑 reopens the saved first entry; its category row shows 洁面, which is tapped to start
        // the category picker again.
        tap(first, "编辑");
        tap(first, "洁面");
        answer(activity, com.dorsaren.zhier.ui.activity.dync.choiceType.ChoiceTypeActivity.class,
                screen -> tap(screen, "精华"));
        // After the category change the entry shows 选择品牌 again, so a brand has to be picked anew.
        tap(first, "选择品牌");
        answer(activity, com.dorsaren.zhier.ui.activity.dync.choiceBrand.ChoiceBrandActivity.class,
                screen -> tap(screen, "青禾"));
        tap(first, "完成");
        assertEquals("产品: 青禾一号精华",
                ((android.widget.TextView) first.findViewById(R.id.tv_top_goods)).getText().toString());

        tap(activity, "下一步");
        assertTrue(settle(activity::isFinishing));
        JsonArray products = newestArticle(user.getMember_id(), "DIARY").getAsJsonArray("product");
        assertEquals(2, products.size());
        // After the edit, the first entry keeps its place as product 0, with its new names and its
        // 5.0 score.
        assertEquals("精华", products.get(0).getAsJsonObject().get("category_name").getAsString());
        assertEquals("青禾", products.get(0).getAsJsonObject().get("brand_name").getAsString());
        assertEquals("5.0", products.get(0).getAsJsonObject().get("score").getAsString());
        assertEquals("洁面", products.get(1).getAsJsonObject().get("category_name").getAsString());
        assertEquals("清泉", products.get(1).getAsJsonObject().get("brand_name").getAsString());
        // The four halves given to the second entry come back as 2.0.
        assertEquals("2.0", products.get(1).getAsJsonObject().get("score").getAsString());
    }
}
