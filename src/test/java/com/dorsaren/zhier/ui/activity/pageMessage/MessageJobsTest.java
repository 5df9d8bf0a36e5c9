/*
 * Checks the Message tab of a Robolectric MainActivity against the test server: the count tiles,
 * the message rows with their unread dots, and the presenter's choice of member per request. Each
 * test first creates the events over HTTP as two members, one acting on the other, and then reads
 * the tab as the receiving member. Rows are read by binding adapter positions into fresh holders,
 * between the header at position 0 and the footer at the end.
 */
package com.dorsaren.zhier.ui.activity.pageMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsaren.zhier.AppTestSupport;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.ui.activity.comment.commentDetail.CommentDetailActivity;
import com.dorsaren.zhier.ui.activity.main.MainActivity;
import com.dorsaren.zhier.ui.activity.userinfo.attation.AttationActivity;
import com.dorsaren.zhier.ui.activity.userinfo.collect.CollectActivity;
import com.dorsaren.zhier.ui.activity.userinfo.comment.CommentActivity;
import com.dorsaren.zhier.ui.activity.userinfo.fans.FansActivity;
import com.dorsaren.zhier.utils.PrefUtils;
import com.dorsaren.zhier.view.SwipeRecyclerView;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The Message tab: the member's counts, the message list with its unread dots, the tiles and the rows. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest extends AppTestSupport {


    /** A POST of the member, as the app sends it; returns the answer's data. */
    private static String post(UserBean member, String path, String... keyValues) throws Exception {
        // Every request carries the member's id and token, with time and sign fixed at "0".
        FormBody.Builder form = new FormBody.Builder().add("member_id", "" + member.getMember_id())
                .add("token", member.getToken()).add("time", "0").add("sign", "0");
        // keyValues must come in key, value pairs: ("title", "a", "content", "b") adds two fields,
        // and an odd count fails on keyValues[i + 1].
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        String json = new OkHttpClient().newCall(new Request.Builder().url(server.getBaseUrl() + path)
                .post(form.build()).build()).execute().body().string();
        // Returns only the answer's data member as JSON text; callers parse it again to read ids.
        return new JsonParser().parse(json).getAsJsonObject().get("data").toString();
    }

    /** The message rows as the list binds them (the header row and the footer left out). */
    private static List<RecyclerView.ViewHolder> rows(SwipeRecyclerView list) {
        RecyclerView rv = list.getRecyclerView();
        RecyclerView.Adapter adapter = rv.getAdapter();
        List<RecyclerView.ViewHolder> out = new ArrayList<>();
        // Starts at 1 to leave out the header and stops before the footer: 4 items give positions
        // 1 and 2, so two rows.
        for (int i = 1; i < adapter.getItemCount() - 1; i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(holder);
        }
        return out;
    }

    private static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void messageTab() throws Exception {
        // The member posts an article; the second member then follows and comments on it. The
        // follow comes first, so the comment is the newer message.
        UserBean me = login("15110000060");
        String article = post(me, "app/v1/article/diary", "title", "消息1511", "content", "正文");
        int articleId = new JsonParser().parse(article).getAsJsonObject().get("article_id").getAsInt();
        UserBean fan = login("15110000061");
        post(fan, "app/v1/member/follow", "target_member_id", "" + me.getMember_id());
        String comment = post(fan, "app/v1/comment/article", "article_id", "" + articleId, "content", "好用吗1511");
        int commentId = new JsonParser().parse(comment).getAsJsonObject().get("comment_id").getAsInt();
        // Logging in again switches the app's saved user back to the receiver of both messages.
        login("15110000060");

        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        m.findViewById(R.id.lly_find_bar).performClick();
        SwipeRecyclerView list = m.messageFragment.getView().findViewById(R.id.swipeRecyclerView);
        // Exactly two rows are expected: the comment and the follow.
        assertTrue(runUntil(() -> rows(list).size() == 2));

        // The tiles: collect, comment, follow, fans with the member's counts.
        List<RecyclerView.ViewHolder> messages = rows(list);
        ViewGroup tiles = list.findViewById(R.id.lly_view);
        assertEquals(4, tiles.getChildCount());
        // Only the fans tile counts the follow; collect, comment and follow stay at 0.
        String[] counts = {"0", "0", "0", "1"};
        Class<?>[] screens = {CollectActivity.class, CommentActivity.class, AttationActivity.class, FansActivity.class};
        for (int i = 0; i < 4; i++) {
            assertEquals(counts[i], ((TextView) tiles.getChildAt(i).findViewById(R.id.tv_count)).getText().toString());
            tiles.getChildAt(i).performClick();
            assertEquals(screens[i].getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        }

        // Newest first; both unread. A comment opens its detail, a new fan the fans list; each is then read.
        RecyclerView.ViewHolder commented = messages.get(0);
        assertEquals("好用吗1511", text(commented, R.id.tv_content));
        assertEquals(View.VISIBLE, commented.itemView.findViewById(R.id.tv_point).getVisibility());
        commented.itemView.performClick();
        Intent detail = shadowOf(m).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(commentId, detail.getIntExtra("comment_id", 0));
        // The detail is opened with the comment's id and type 1; the same holder's dot then turns
        // invisible, so the click marks it read.
        assertEquals(1, detail.getIntExtra("type", 0));
        assertEquals(View.INVISIBLE, commented.itemView.findViewById(R.id.tv_point).getVisibility());

        RecyclerView.ViewHolder followed = messages.get(1);
        assertTrue(text(followed, R.id.tv_title).endsWith("关注了你"));
        followed.itemView.performClick();
        assertEquals(FansActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        // These holders are bound anew, so their hidden dots show the read state is kept outside
        // the views.
        for (RecyclerView.ViewHolder row : rows(list)) {
            assertEquals(View.INVISIBLE, row.itemView.findViewById(R.id.tv_point).getVisibility());
        }
        // Read message ids are kept in prefs as a comma-joined string, one entry per row opened,
        // so two reads give two parts; the string itself is the failure message.
        assertTrue(PrefUtils.getMessageId(), PrefUtils.getMessageId().split(",").length == 2);
    }

    /**
     * The Message tab's presenter is made while logged out, before its gate's login; it asks as the member logged in
     * when it asks (the server answers that member's messages), and as nobody once the member is logged out (21005).
     */
    @Test
    public void requestsCarryTheMemberOfTheirTime() throws Exception {
        UserBean me = login("15110000062");
        UserBean fan = login("15110000063");
        post(fan, "app/v1/member/follow", "target_member_id", "" + me.getMember_id());
        UserPrefs.getInstance().clearUser();
        List<Object> answers = new ArrayList<>();
        // The view records each message answer as text and each error as its code in one shared
        // list, so their order tells which request answered.
        MessagePresenterImpl presenter = new MessagePresenterImpl(new MessageContract.MessageView() {
            @Override
            public void showMessages(Object messages) {
                answers.add(messages.toString());
            }

            @Override
            public void showUserInfo(Object user) {
            }

            @Override
            public void showError(int type, String msg, int code) {
                answers.add(code);
            }
        });

        // The presenter was built logged out, so finding the follow in the first answer shows it
        // uses the member saved at request time.
        login("15110000062");
        presenter.loadMessages(10, 1);
        assertTrue(waitFor(() -> answers.size() == 1));
        assertTrue(answers.get(0).toString(), answers.get(0).toString().contains("关注了你"));
        // With the user cleared, the same request must now fail with code 21005.
        UserPrefs.getInstance().clearUser();
        presenter.loadMessages(10, 1);
        assertTrue(waitFor(() -> answers.size() == 2));
        assertEquals(21005, answers.get(1));
    }
}
