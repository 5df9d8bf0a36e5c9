/*
 * Checks the article comment list. Each test seeds comments and replies with the inherited
 * helpers, opens CommentListActivity for the article, drives sending, replying, liking and
 * deleting through its views, and confirms each result on the server. The loads counter, fed by an
 * adapter observer, lets a test wait for the list to be rebuilt even when the text it looks for is
 * already shown. row and replyRow find the comment row or the inline reply row that holds a text,
 * and findReply reads a stored reply.
 */
package com.dorsaren.zhier.ui.activity.comment.commentList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.ui.activity.comment.commentDetail.CommentDetailActivity;
import com.dorsaren.zhier.ui.activity.detail.DetailTestSupport;
import com.dorsaren.zhier.ui.activity.login.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommentListActivityTest extends DetailTestSupport {

    /** How often the list has been given new data. */
    private int loads;

    private CommentListActivity open(int articleId, int commentNum) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class)
                .putExtra("article_id", articleId).putExtra("comment_num", commentNum);
        final CommentListActivity activity = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
        // The observer is added after setup, so whether the first load is counted does not matter:
        // tests only compare loads with a value saved just before a send.
        activity.recyclerView.getRecyclerView().getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loads++;
            }
        });
        // Returns once the swipe-refresh indicator has stopped, after the first page request has
        // finished.
        settle(() -> !activity.recyclerView.getSwipeRefreshLayout().isRefreshing());
        return activity;
    }

    /** The list row (comment) that shows the text, or null. */
    private static View row(CommentListActivity a, String text) {
        // Looks only at the RecyclerView's attached children, so a comment scrolled out of view is
        // not found; callers settle until it appears.
        RecyclerView list = a.recyclerView.getRecyclerView();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textView(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The inline reply row (under lly_commends_show) that shows the text. */
    private static View replyRow(CommentListActivity a, String text) {
        // Searches the whole list for the text and climbs to the child of lly_commends_show that
        // holds it, giving the first matching reply row in any comment.
        View view = textView(a.recyclerView.getRecyclerView(), text);
        while (((View) view.getParent()).getId() != R.id.lly_commends_show) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static JsonObject findReply(UserBean viewer, int commentId, String content) throws Exception {
        // Returns the first of up to 50 stored replies whose content matches exactly, or null.
        for (com.google.gson.JsonElement r : data(viewer, "GET", "reply", "comment_id", commentId, "page_size", 50).getAsJsonArray()) {
            if (r.getAsJsonObject().get("content").getAsString().equals(content)) {
                return r.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void commentsWithFirstRepliesCommentReplyLikeAndDelete() throws Exception {
        UserBean author = login("15130000101");
        int id = publish(author, "question", "title", "评论列表", "content", "内容");
        int first = comment(author, id, "第一条评论");
        UserBean viewer = login("15130000102");
        reply(viewer, first, 0, "回复一");
        reply(author, first, 0, "回复二");
        reply(author, first, 0, "回复三");
        final CommentListActivity a = open(id, 1);

        assertTrue(texts(a).contains("1条评论"));
        settle(() -> row(a, "第一条评论") != null);
        View row = row(a, "第一条评论");
        // Each comment row shows only its first two replies in creation order, so 回复三 is left for
        // the detail screen, which tv_show_all opens with the comment's id.
        assertTrue(texts(a).contains("回复一") && texts(a).contains("回复二") && !texts(a).contains("回复三"));
        row.findViewById(R.id.tv_show_all).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first, next.getIntExtra("comment_id", 0));

        // A new comment.
        a.et_input.setText("我的评论");
        a.tv_send.performClick();
        settle(() -> row(a, "我的评论") != null);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // Ordered by NEW, the new comment is first in the server's list.
        assertEquals("我的评论", data(viewer, "GET", "comment/article", "article_id", id, "order", "NEW")
                .getAsJsonArray().get(0).getAsJsonObject().get("content").getAsString());

        // A reply to the comment, then a reply to a reply.
        row(a, "第一条评论").findViewById(R.id.tv_content).performClick();
        a.et_input.setText("回复评论");
        final int before = loads;
        a.tv_send.performClick();
        settle(() -> loads > before);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, findReply(viewer, first, "回复评论").get("target_reply_id").getAsInt());
        int replyOne = findReply(viewer, first, "回复一").get("reply_id").getAsInt();
        settle(() -> textView(a.recyclerView, "回复一") != null);
        // Tapping an inline reply targets it: the hint names its author, the viewer, and the
        // stored reply must carry 回复一's reply_id.
        textView(a.recyclerView, "回复一").performClick();
        assertEquals("回复用户" + viewer.getMember_id(), a.et_input.getHint().toString());
        a.et_input.setText("回复回复");
        final int again = loads;
        a.tv_send.performClick();
        settle(() -> loads > again && row(a, "第一条评论") != null);
        assertEquals(replyOne, findReply(viewer, first, "回复回复").get("target_reply_id").getAsInt());

        // Likes of a comment and of a reply.
        final TextView likeComment = row(a, "第一条评论").findViewById(R.id.tv_zan_num);
        likeComment.performClick();
        settle(() -> likeComment.getText().toString().equals("1"));
        assertEquals(1, data(viewer, "GET", "comment", "comment_id", first).getAsJsonObject().get("like").getAsInt());
        final TextView likeReply = replyRow(a, "回复二").findViewById(R.id.tv_zan_num);
        likeReply.performClick();
        settle(() -> likeReply.getText().toString().equals("1"));
        assertEquals(1, findReply(viewer, first, "回复二").get("like").getAsInt());

        // Deleting one's own comment, then one's own reply.
        row(a, "我的评论").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        settle(() -> row(a, "我的评论") == null && !a.recyclerView.getSwipeRefreshLayout().isRefreshing());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, data(viewer, "GET", "comment/article", "article_id", id).getAsJsonArray().size());
        // 回复二 is the author's, so its delete button stays INVISIBLE for the viewer.
        assertEquals(View.INVISIBLE, replyRow(a, "回复二").findViewById(R.id.tv_delete).getVisibility());
        replyRow(a, "回复一").findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        // With 回复一 gone, the next reply by creation, 回复三, moves into the two inline slots.
        settle(() -> textView(a.recyclerView, "回复一") == null && textView(a.recyclerView, "回复三") != null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(findReply(viewer, first, "回复一"));
    }

    @Test
    public void pagesEndWithNoMoreAndGatesHold() throws Exception {
        UserBean author = login("15130000103");
        int id = publish(author, "question", "title", "分页", "content", "内容");
        for (int i = 1; i <= 12; i++) {
            comment(author, id, "分页评论" + i);
        }
        UserPrefs.getInstance().clearUser();
        final CommentListActivity a = open(id, 12);
        final RecyclerView list = a.recyclerView.getRecyclerView();
        // Twelve comments, ten per page: the adapter holds ten comment rows plus one extra item.
        // Scrolling to position 10 loads the last two, giving 12 + 1 = 13, and scrolling to the
        // end then shows no_more_tips.
        assertEquals(10, a.recyclerView.getRecyclerView().getAdapter().getItemCount() - 1);
        list.scrollToPosition(10);
        settle(() -> list.getAdapter().getItemCount() == 13);
        list.scrollToPosition(12);
        settle(() -> textView(list, a.getString(R.string.no_more_tips)) != null);

        // Logged out: sending and liking lead to the login screen.
        a.et_input.setText("未登录");
        a.tv_send.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The user was cleared before opening, so liking the first row is gated as well; each
        // getNextStartedActivity call consumes its intent, so each check sees its own start.
        list.getChildAt(0).findViewById(R.id.tv_zan_num).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // page_size 20 covers all 12 comments, confirming the logged-out send added none.
        assertTrue(data(author, "GET", "comment/article", "article_id", id, "page_size", 20).getAsJsonArray().size() == 12);
    }
}
