/*
 * Checks the Q&A area screen's two orderings. Two questions are published, the first is read 60
 * times to make it the most read, and then AnswerDynaActivity opens. The hot tab must lead with
 * the most-read question and the newest tab with the later one. afterDelay is used because the
 * list waits a second before loading.
 */
package com.dorsaren.zhier.ui.activity.pageZhier.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.ui.activity.pageZhier.ZhierTestSupport;
import com.dorsaren.zhier.view.SwipeRecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnswerDynaActivityTest extends ZhierTestSupport {

    /** The text of the first question row (the header is row 0). */
    private static String firstQuestion(RecyclerView list) {
        // Row 0 is skipped; the row's texts are joined by List.toString, so contains matches a
        // title anywhere in the row, and the same string serves as the assertion message.
        return textsOf(rows(list).get(1)).toString();
    }

    @Test
    public void listsQuestionsUnderHotAndNewest() throws Exception {
        UserBean asker = login("15120000060");
        int hot = publish(asker, "question", "title", "h12 hot question", "content", "a");
        publish(asker, "question", "title", "h12 new question", "content", "b");
        // Sixty anonymous reads of the first question are meant to make it the most read.
        for (int i = 0; i < 60; i++) {
            get(null, "article/question", "article_id", String.valueOf(hot));
        }
        // desc/question supplies the object_count the header is expected to show with " 条讨论".
        JsonObject desc = obj(get(null, "desc/question"));

        AnswerDynaActivity activity = Robolectric.buildActivity(AnswerDynaActivity.class).setup().get();
        RecyclerView list = ((SwipeRecyclerView) activity.findViewById(R.id.swipeRecyclerView)).getRecyclerView();
        // 热门 first: the most read question leads.
        assertTrue(afterDelay(() -> list.getAdapter().getItemCount() > 2));
        assertTrue(firstQuestion(list), firstQuestion(list).contains("h12 hot question"));
        assertTrue(texts(activity).contains(desc.get("object_count").getAsInt() + " 条讨论"));
        assertTrue(texts(activity).contains("有问题就来问大家"));

        // 最新: the newest question leads, and the tab shows as chosen.
        ViewGroup newest = (ViewGroup) activity.findViewById(R.id.lly_newest_view);
        newest.performClick();
        assertTrue(afterDelay(() -> firstQuestion(list).contains("h12 new question")));
        // Child 1 of each tab view is its marker: VISIBLE on the chosen tab and INVISIBLE (still
        // taking space) on the other.
        assertEquals(View.VISIBLE, newest.getChildAt(1).getVisibility());
        assertEquals(View.INVISIBLE, ((ViewGroup) activity.findViewById(R.id.lly_hot_view)).getChildAt(1).getVisibility());
    }
}
