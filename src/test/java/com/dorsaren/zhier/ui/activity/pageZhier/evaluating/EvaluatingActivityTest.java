/*
 * Tests EvaluatingActivity in its two modes, chosen by the "type" extra. With 1 it is the circle:
 * its tabs are recommended tags, and choosing one filters the list by tag. With 2 it is the
 * official area: its tabs are official members, and choosing one keeps only that member's
 * articles. The helpers find the swipe list and the RadioGroup the activity places in its tab bar.
 * Each test publishes a matching and a non-matching article, taps a tab and checks that only the
 * matching row remains.
 */
package com.dorsaren.zhier.ui.activity.pageZhier.evaluating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.ui.activity.pageZhier.ZhierTestSupport;
import com.dorsaren.zhier.view.SwipeRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EvaluatingActivityTest extends ZhierTestSupport {

    private static EvaluatingActivity open(int type) {
        // The type extra is set in the launching Intent before setup, so the activity has it from
        // creation.
        return Robolectric.buildActivity(EvaluatingActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    private static RecyclerView list(EvaluatingActivity activity) {
        return ((SwipeRecyclerView) activity.findViewById(R.id.swipeRecyclerView)).getRecyclerView();
    }

    private static RadioGroup tabs(EvaluatingActivity activity) {
        ViewGroup bar = (ViewGroup) activity.findViewById(R.id.ll_activity_tabbar_content);
        // Null until the activity has added the RadioGroup, so waitFor can poll for the tabs to
        // load.
        return bar.getChildCount() == 0 ? null : (RadioGroup) bar.getChildAt(0);
    }

    /** Taps the tab as a finger does (pressed while it is checked). */
    private static void tap(View tab) {
        tab.setPressed(true);
        tab.performClick();
        tab.setPressed(false);
    }

    @Test
    public void circleTabsFilterByRecommendedTag() throws Exception {
        UserBean author = login("15120000070");
        // The tag[0] form parameter tags this diary with 保湿; the second diary has no tag and must
        // disappear under that tab.
        publish(author, "diary", "title", "h12 circle moist", "content", "a", "tag[0]", "保湿");
        publish(author, "diary", "title", "h12 circle plain", "content", "b");

        EvaluatingActivity activity = open(1);
        assertTrue(waitFor(() -> tabs(activity) != null));
        RadioGroup group = tabs(activity);
        List<String> names = textsOf(group);
        assertEquals("全部", names.get(0));
        // The full name list is the failure message; 全部 must come first and the four tags may
        // appear in any order.
        assertTrue(names.toString(), names.containsAll(java.util.Arrays.asList("保湿", "美白", "防晒", "敏感肌")));
        assertTrue(texts(activity).contains("圈子"));
        RecyclerView list = list(activity);
        // Under 全部, both diaries are present before any filtering.
        assertTrue(afterDelay(() -> row(list, "h12 circle plain") != null && row(list, "h12 circle moist") != null));

        // Back to the first row and laid out again before the tab changes, so the list starts from
        // its top.
        list.scrollToPosition(0);
        rows(list);
        tap(findText(group, "保湿"));
        assertTrue(afterDelay(() -> row(list, "h12 circle moist") != null));
        // row() scans every position before returning null, so null means no row shows the
        // untagged diary.
        assertNull(row(list, "h12 circle plain"));
    }

    @Test
    public void officialTabsFilterByOfficialMember() throws Exception {
        UserBean official = login("15120000071");
        // Marking the member OFFICIAL gives it a tab labelled 用户 plus its member id.
        server.setMaster(official.getMember_id(), "OFFICIAL");
        publish(official, "diary", "title", "h12 official diary", "content", "a");
        UserBean reader = login("15120000072");
        // A different member's video, which the official member's tab must leave out.
        publish(reader, "video", "title", "h12 reader video", "content", "b");

        EvaluatingActivity activity = open(2);
        assertTrue(waitFor(() -> tabs(activity) != null && findText(tabs(activity), "用户" + official.getMember_id()) != null));
        assertTrue(texts(activity).contains("官方评测区"));
        RecyclerView list = list(activity);
        tap(findText(tabs(activity), "用户" + official.getMember_id()));
        // The tapped tab must end checked, confirming the tap took effect in the RadioGroup.
        assertTrue(((android.widget.RadioButton) findText(tabs(activity), "用户" + official.getMember_id())).isChecked());
        assertTrue(afterDelay(() -> row(list, "h12 official diary") != null));
        assertNull(row(list, "h12 reader video"));
    }
}
