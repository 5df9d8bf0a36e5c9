/*
 * Robolectric tests of TopicActivity. The first test publishes a question into topic 2 and checks
 * the header against desc/topic and the intent a row tap starts. It then goes through the publish
 * dialog to SendAnswersActivity, publishes a second question on the server and feeds RESULT_OK
 * back so the screen reloads. The second test clears the stored user and checks that publishing
 * opens LoginActivity instead of the dialog.
 */
package com.dorsaren.zhier.ui.activity.pageZhier.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.ui.activity.detail.DetailActivity;
import com.dorsaren.zhier.ui.activity.dync.answers.SendAnswersActivity;
import com.dorsaren.zhier.ui.activity.login.LoginActivity;
import com.dorsaren.zhier.ui.activity.pageZhier.ZhierTestSupport;
import com.dorsaren.zhier.view.PublishDialog;
import com.dorsaren.zhier.view.SwipeRecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TopicActivityTest extends ZhierTestSupport {

    /**
     * Opens the screen with the topic_id extra; setup() takes it through resume, so its loads
     * start.
     */
    private static TopicActivity open(int topicId) {
        Intent intent = new Intent().putExtra("topic_id", topicId);
        return Robolectric.buildActivity(TopicActivity.class, intent).setup().get();
    }

    private static RecyclerView list(Activity activity) {
        return ((SwipeRecyclerView) activity.findViewById(R.id.swipeRecyclerView)).getRecyclerView();
    }

    @Test
    public void showsTheTopicAndItsPostsAndReloadsAfterAPublish() throws Exception {
        UserBean reader = login("15120000020");
        // topic_id 2 files the question under the topic the screen is opened with.
        int first = publish(reader, "question", "title", "h12 topic question one", "content", "q1", "topic_id", "2");
        // Read after the publish, so its counts already include this question.
        JsonObject detail = obj(get(null, "desc/topic", "topic_id", "2"));

        TopicActivity activity = open(2);
        RecyclerView list = list(activity);
        assertTrue(afterDelay(() -> row(list, "h12 topic question one") != null));
        assertTrue(texts(activity).contains(detail.get("object_count").getAsInt() + " 条讨论"));
        assertTrue(texts(activity).contains("换季怎么护肤"));
        assertTrue(texts(activity).contains("换季时皮肤容易干燥，说说你的办法"));
        assertEquals(detail.getAsJsonArray("member_arr").size(),
                ((ViewGroup) activity.findViewById(R.id.lly_icons)).getChildCount());

        row(list, "h12 topic question one").performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(first, opened.getIntExtra("article_id", 0));

        // 发布: the publish dialog for this topic; a question is asked in it, and the list shows it on return.
        activity.findViewById(R.id.tv_publish_article).performClick();
        // getLatestDialog returns the last dialog created, so the instanceof check makes sure it
        // is the publish dialog and not an earlier one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PublishDialog && dialog.isShowing());
        // The lly_answer option must start SendAnswersActivity and pass the topic id on.
        dialog.findViewById(R.id.lly_answer).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(SendAnswersActivity.class.getName(), send.getComponent().getClassName());
        assertEquals(2, send.getIntExtra("topic_id", 0));
        // SendAnswersActivity itself is not run; the second question is published straight to the
        // server before its result is delivered.
        publish(reader, "question", "title", "h12 topic question two", "content", "q2", "topic_id", "2");
        // Delivering RESULT_OK for that intent is what makes the screen fetch its list again,
        // after which the new question appears.
        shadowOf(activity).receiveResult(send, Activity.RESULT_OK, null);
        assertTrue(afterDelay(() -> row(list, "h12 topic question two") != null));
    }

    @Test
    public void publishWhenLoggedOutOpensLogin() throws Exception {
        // Without a stored user the publish button must lead to login.
        UserPrefs.getInstance().clearUser();
        TopicActivity activity = open(3);
        activity.findViewById(R.id.tv_publish_article).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Passes when no publish dialog was created or the latest one is not showing.
        assertFalse(ShadowDialog.getLatestDialog() instanceof PublishDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
