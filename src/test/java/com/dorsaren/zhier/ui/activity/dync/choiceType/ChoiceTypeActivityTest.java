/*
 * Checks that the category picker groups categories under their pinyin initials in A-to-Z order,
 * and that tapping one finishes the screen with RESULT_OK, carrying the name under type and the id
 * under category_id.
 */
package com.dorsaren.zhier.ui.activity.dync.choiceType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorsaren.zhier.ui.activity.dync.PublishTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ChoiceTypeActivityTest extends PublishTestSupport {

    @Test
    public void listsCategoriesByLetterAndReturnsThePick() throws Exception {
        final ChoiceTypeActivity activity = Robolectric.buildActivity(ChoiceTypeActivity.class).setup().get();
        // Waiting for 洁面 ensures the list has loaded; subList(2, 9) below skips the first two
        // texts on the screen and takes seven letter headers and names.
        assertTrue(settle(() -> texts(activity).contains("洁面")));
        // Under their pinyin letters, A to Z: 防晒霜 F, 化妆水 H, 洁面 and 精华 J.
        assertEquals(Arrays.asList("F", "防晒霜", "H", "化妆水", "J", "洁面", "精华"),
                texts(activity).subList(2, 9));
        tap(activity, "洁面");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("洁面", result.getStringExtra("type"));
        // Getting 1 rather than the default 0 shows that the id came from the listed category.
        assertEquals(1, result.getIntExtra("category_id", 0));
    }
}
