/*
 * Drives the question-publishing screen against the server. The first test fills a title, content,
 * one hot tag and one product, publishes, and reads the member's newest QUESTION article back to
 * check each field. The second walks the gates: no publish without a tag, the tag cap, removing
 * tags and product chips, the toasts for a brand before a category and for a missing series, and
 * the dialog shown on leaving with input. Every screen the activity starts is answered through
 * answer or pickProduct, which take the most recently started screen, so each tap that starts one
 * must come directly before its answer.
 */
package com.dorsaren.zhier.ui.activity.dync.answers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.ui.activity.dync.PublishTestSupport;
import com.dorsaren.zhier.ui.activity.recommendLable.RecommendLableActivity;
import com.dorsaren.zhier.ui.activity.userinfo.InputActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SendAnswersActivityTest extends PublishTestSupport {

    @Test
    public void publishesQuestionWithTagAndProduct() throws Exception {
        // Each test logs in its own phone number, and newestArticle filters by member id, so the
        // article read back can only be this test's.
        UserBean user = login("15140000001");
        final SendAnswersActivity activity = Robolectric.buildActivity(SendAnswersActivity.class,
                new Intent().putExtra("topic_id", 0)).setup().get();
        ((EditText) activity.findViewById(R.id.et_article_title)).setText("油皮怎么选面霜");
        ((EditText) activity.findViewById(R.id.et_article_content)).setText("求推荐清爽的面霜");
        chooseHotTags(activity, "保湿");
        assertTrue(texts(activity).contains("保湿"));

        tap(activity, "添加产品");
        pickProduct(activity, "精华", "青禾");
        ((EditText) activity.findViewById(R.id.et_series)).setText("水感");
        tap(activity, "确定");
        // The chip joins brand, series and category: 青禾 + 水感 + 精华 gives 青禾水感精华. If the check
        // fails, its message lists every text on the screen.
        assertTrue(texts(activity).toString(), texts(activity).contains("青禾水感精华"));

        // With a tag and a product set, this publishes; the screen finishes itself after the
        // server answers, which waitFor polls for.
        tap(activity, "下一步");
        assertTrue(waitFor(activity::isFinishing));
        assertEquals("发布成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // The fields are read back from the server rather than from the screen, so they show what
        // the request actually carried.
        JsonObject article = newestArticle(user.getMember_id(), "QUESTION");
        assertEquals("油皮怎么选面霜", article.get("title").getAsString());
        assertEquals("求推荐清爽的面霜", article.get("content").getAsString());
        assertEquals(Arrays.asList("保湿"), tagNames(article));
        // The product comes back with its names stored separately, matching the three parts of the
        // chip.
        JsonObject product = article.getAsJsonArray("product").get(0).getAsJsonObject();
        assertEquals("青禾", product.get("brand_name").getAsString());
        assertEquals("精华", product.get("category_name").getAsString());
        assertEquals("水感", product.get("brand_series_name").getAsString());
    }

    @Test
    public void tagsProductsGateAndLeaving() throws Exception {
        login("15140000002");
        final SendAnswersActivity activity = Robolectric.buildActivity(SendAnswersActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_article_title)).setText("标题");
        ((EditText) activity.findViewById(R.id.et_article_content)).setText("内容");
        // No tag yet: publishing is not offered.
        tap(activity, "下一步");
        // Without a tag, the tap neither finishes the screen nor starts another one.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // "更多标签" opens the recommended tags; a custom tag comes from the input screen.
        Dialog dialog = chooseHotTags(activity);
        // The dialog's decor view is kept so that later taps search only the sheet and not the
        // activity behind it.
        View sheet = dialog.getWindow().getDecorView();
        tap(sheet, "更多标签");
        answer(activity, RecommendLableActivity.class, screen -> tap(screen, "防晒"));
        // With 防晒 already chosen, 自定1 to 自定9 bring the count to ten, so the tenth round is the one
        // refused.
        for (int i = 1; i <= 10; i++) {
            final String name = "自定" + i;
            tap(sheet, "添加");
            answer(activity, InputActivity.class, screen -> {
                ((EditText) screen.findViewById(R.id.et_input)).setText(name);
                tap(screen, "添加");
            });
        }
        // At most 10: the tenth custom tag is refused.
        assertEquals("最多选择10个标签", ShadowToast.getTextOfLatestToast());
        assertNull(find(sheet, "自定10"));
        // A selected tag is removed by tapping it.
        tap(sheet.findViewById(R.id.choice_flow_layout), "防晒");
        tap(sheet, "完成");
        // 完成 closes the sheet and copies the selection onto the screen: 自定1 and 自定9 show there,
        // and the removed 防晒 does not.
        assertFalse(dialog.isShowing());
        assertTrue(texts(activity).containsAll(Arrays.asList("自定1", "自定9")));
        assertFalse(texts(activity).contains("防晒"));

        // A brand needs a category first.
        tap(activity, "添加产品");
        tap(activity, "选择品牌");
        // The toast is the only effect: no brand screen is started.
        assertEquals("请先选择产品类目", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        pickProduct(activity, "精华", "青禾");
        tap(activity, "确定");
        // 确定 with an empty series is refused and leaves the form open, so the series can still be
        // typed.
        assertEquals("请输入产品系列名称", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_series)).setText("一号");
        tap(activity, "确定");
        // A product chip is removed by tapping it.
        tap(activity, "青禾一号精华");
        assertNull(find(activity.getWindow().getDecorView(), "青禾一号精华"));
        // Removing the last chip turns the product header back into its 添加产品 prompt.
        assertEquals("添加产品", ((TextView) activity.findViewById(R.id.tv_goods_msg)).getText().toString());

        // Leaving with input asks first, by the back key as by "返回"; "继续分享" stays.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The key-up completes the press begun above; waitFor then runs the posted work so the
        // dialog can appear.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitFor(() -> true);
        assertFalse(activity.isFinishing());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        tap(ask.getWindow().getDecorView(), "继续分享");
        assertFalse(activity.isFinishing());
        tap(activity, "返回");
        // The 返回 button raises the same dialog, and only 不分享了 finishes the screen.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不分享了");
        assertTrue(activity.isFinishing());
    }
}
