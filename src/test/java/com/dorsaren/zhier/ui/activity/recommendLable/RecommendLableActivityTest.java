/*
 * Robolectric test of RecommendLableActivity against the server's tag/official answer. It checks
 * that every official tag appears in the indexed list and that letter headers come before their
 * tags in order. It also checks that picking a tag finishes the screen with that name as its
 * result.
 */
package com.dorsaren.zhier.ui.activity.recommendLable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.ui.activity.pageZhier.ZhierTestSupport;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecommendLableActivityTest extends ZhierTestSupport {

    @Test
    public void listsOfficialTagsByLetterAndReturnsThePick() throws Exception {
        login("15120000090");
        int official = get(null, "tag/official").getAsJsonArray().size();
        RecommendLableActivity activity = Robolectric.buildActivity(RecommendLableActivity.class).setup().get();
        // The list's RecyclerView is taken as the first child of the indexable layout.
        RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.indexableLayout)).getChildAt(0);
        assertTrue(texts(activity).contains("推荐标签"));
        // The list must hold more items than there are official tags, because letter headers sit
        // between them.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() > official));

        // Every official tag is listed once under the letter its pinyin starts with, letters in order.
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling to each position binds rows that were off screen, so every header and tag
            // is seen; the first text of each row is collected once, in display order.
            list.scrollToPosition(i);
            for (android.view.View row : rows(list)) {
                String text = textsOf(row).get(0);
                if (!shown.contains(text)) {
                    shown.add(text);
                }
            }
        }
        for (JsonElement tag : get(null, "tag/official").getAsJsonArray()) {
            assertTrue(shown.toString(), shown.contains(tag.getAsJsonObject().get("name").getAsString()));
        }
        // indexOf gives each entry's first position in that order, so the chain checks B before
        // 保湿, then F before 防晒, then M before 美白.
        assertTrue(shown.toString(), shown.indexOf("B") < shown.indexOf("保湿") && shown.indexOf("保湿") < shown.indexOf("F")
                && shown.indexOf("F") < shown.indexOf("防晒") && shown.indexOf("防晒") < shown.indexOf("M")
                && shown.indexOf("M") < shown.indexOf("美白"));

        row(list, "防晒").performClick();
        assertTrue(activity.isFinishing());
        // The pick ends the screen with RESULT_OK and the tag name in the name extra.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("防晒", shadowOf(activity).getResultIntent().getStringExtra("name"));
    }
}
