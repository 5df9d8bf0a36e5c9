/*
 * Robolectric tests of SearchActivity and its two tab fragments, ContentFragment for articles and
 * UserFragment for members. The article test goes through hot words, suggestions, a search through
 * tv_cancel, a search with no result, the history shown when the input is cleared and clearing
 * that history in PrefUtils. The member test switches to the user tab and checks that it shows no
 * suggestions, a member row and its tap, and its own history. open() empties the stored article
 * history first, so each test starts without entries.
 */
package com.dorsaren.zhier.ui.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.ui.activity.detail.DetailActivity;
import com.dorsaren.zhier.ui.activity.pageZhier.ZhierTestSupport;
import com.dorsaren.zhier.ui.activity.userinfo.userCenter.UserCenterActivity;
import com.dorsaren.zhier.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends ZhierTestSupport {

    /** The view of the tab's fragment (both tabs use the same layout ids). */
    private static View tab(SearchActivity activity, Class<? extends Fragment> type) {
        // Returns the view of the first fragment the manager holds that is of the wanted class, or
        // null when there is none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    private static SearchActivity open() {
        // Emptied before setup, so history from earlier tests is not what the screen shows.
        PrefUtils.setArticleSearchHistory("");
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    @Test
    public void searchesArticlesThroughHotWordsSuggestionsAndHistory() throws Exception {
        UserBean author = login("15120000080");
        // The title, content and tag are used later to find the suggestion row and to check the
        // result row.
        int id = publish(author, "diary", "title", "h12面霜日记", "content", "很好用", "tag[0]", "h12面霜");
        SearchActivity activity = open();
        View articles = tab(activity, ContentFragment.class);
        EditText input = (EditText) activity.findViewById(R.id.et_input);
        View flow = articles.findViewById(R.id.flow_layout);
        // The hot words come from the server, so the test waits for 面霜 before reading them; the
        // full list and its order must match exactly.
        assertTrue(waitFor(() -> findText(flow, "面霜") != null));
        assertEquals(Arrays.asList("保湿", "防晒", "面霜", "敏感肌"), textsOf(flow));

        // A hot word fills the input; the suggestions for it follow, and a suggestion fills the input.
        findText(flow, "面霜").performClick();
        // Clicking a hot word puts it in the input, and the suggestion list for that text follows.
        assertEquals("面霜", input.getText().toString());
        // The suggestion list is read through the swipeRecyclerView id as a plain RecyclerView.
        RecyclerView suggestions = (RecyclerView) activity.findViewById(R.id.swipeRecyclerView);
        assertTrue(waitFor(() -> suggestions.getVisibility() == View.VISIBLE && row(suggestions, "h12面霜日记") != null));
        row(suggestions, "h12面霜日记").performClick();
        assertEquals("h12面霜日记", input.getText().toString());
        // Picking a suggestion hides the list again.
        assertEquals(View.GONE, suggestions.getVisibility());

        // 搜索: the article row; a tap opens it.
        activity.findViewById(R.id.tv_cancel).performClick();
        // With text in the input, tv_cancel searches; results land in the article tab's
        // linearLayout_search_content, one child per result.
        ViewGroup results = (ViewGroup) articles.findViewById(R.id.linearLayout_search_content);
        assertTrue(waitFor(() -> results.getChildCount() == 1));
        List<String> row = textsOf(results.getChildAt(0));
        // The row shows the type label 日记, the title, the content, the tag as #name followed by a
        // comma, and the author's default name.
        assertTrue(row.toString(), row.containsAll(Arrays.asList("日记", "h12面霜日记", "很好用", "#h12面霜,", "用户" + author.getMember_id())));
        results.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // A diary opens DetailActivity with type DIARY and the id that publish returned.
        assertEquals("DIARY", detail.getStringExtra("type"));
        assertEquals(id, detail.getIntExtra("article_id", 0));

        // Nothing found: "no result" instead of the tabs.
        input.setText("h12无此文章");
        // A search that finds nothing shows tv_no_result and hides the viewpager.
        activity.findViewById(R.id.tv_cancel).performClick();
        assertTrue(waitFor(() -> activity.findViewById(R.id.tv_no_result).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, activity.findViewById(R.id.viewpager).getVisibility());

        // Emptied input: the tabs and the history, each keyword once; a history entry fills the input; 清除 empties it.
        activity.findViewById(R.id.iv_clear).performClick();
        // iv_clear empties the input and hides the no-result view.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_result).getVisibility());
        ViewGroup history = (ViewGroup) articles.findViewById(R.id.linearLayout_history);
        // Only the two searched keywords are listed, in the order they were first searched, e.g.
        // [h12面霜日记, h12无此文章].
        assertEquals(Arrays.asList("h12面霜日记", "h12无此文章"), textsOf(history));
        // Tapping the second entry fills the input, and searching it again must add no duplicate.
        history.getChildAt(1).performClick();
        assertEquals("h12无此文章", input.getText().toString());
        activity.findViewById(R.id.tv_cancel).performClick();
        // The stored form is each keyword followed by a comma: h12面霜日记,h12无此文章,
        assertEquals("h12面霜日记,h12无此文章,", PrefUtils.getArticleSearchHistory());
        // tv_clear empties the stored history and hides the history block.
        articles.findViewById(R.id.tv_clear).performClick();
        assertEquals("", PrefUtils.getArticleSearchHistory());
        assertEquals(View.GONE, articles.findViewById(R.id.lly_history_view).getVisibility());

        // 取消 closes the screen.
        activity.findViewById(R.id.iv_clear).performClick();
        // With the input emptied, tv_cancel closes the screen instead of searching.
        activity.findViewById(R.id.tv_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchesMembersInTheUserTab() throws Exception {
        UserBean member = login("15120000081");
        // The nickname is set through the server so the member can be searched by it.
        send("PUT", member, "member/info", "nickname", "h12搜索达人");
        // One diary gives the 文章 :1 count the row must show.
        publish(member, "diary", "title", "h12 member diary", "content", "x");
        SearchActivity activity = open();
        // The user tab is chosen by tapping its 用户 label in line_indicator.
        findText(activity.findViewById(R.id.line_indicator), "用户").performClick();
        waitFor(() -> true);
        // Looked up after the tab switch, since the user fragment's view is read from here on.
        View users = tab(activity, UserFragment.class);
        EditText input = (EditText) activity.findViewById(R.id.et_input);
        input.setText("h12搜索达人");
        // No suggestions are asked for members.
        waitFor(() -> true);
        assertEquals(View.GONE, activity.findViewById(R.id.swipeRecyclerView).getVisibility());

        // With text in the input, tv_cancel searches the user tab, where one member matches.
        activity.findViewById(R.id.tv_cancel).performClick();
        ViewGroup results = (ViewGroup) users.findViewById(R.id.linearLayout_search_content);
        assertTrue(waitFor(() -> results.getChildCount() == 1));
        List<String> row = textsOf(results.getChildAt(0));
        // The row shows the nickname, level, article count and follower count.
        assertTrue(row.toString(), row.containsAll(Arrays.asList("h12搜索达人", "LV.1", "文章 :1", "粉丝 :0")));
        results.getChildAt(0).performClick();
        Intent user = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(member.getMember_id(), user.getIntExtra("member_id", 0));

        // The history is kept for the user tab too.
        activity.findViewById(R.id.iv_clear).performClick();
        // Clearing the input shows the user tab's history with the one searched name.
        assertEquals(Arrays.asList("h12搜索达人"), textsOf(users.findViewById(R.id.linearLayout_history)));
    }
}
