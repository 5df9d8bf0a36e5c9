/*
 * Checks the comment detail screen end to end. Each test seeds a post, a head comment and replies
 * through the inherited helpers, opens CommentDetailActivity by Intent, clicks its views, and
 * compares what is shown with the server's records. Screen updates land asynchronously, so every
 * check after a click first waits with until on a visible condition. row finds a reply's own row
 * so its buttons can be used, and findReply fetches the stored reply to check fields such as like
 * and target_reply_id.
 */
package com.dorsaren.zhier.ui.activity.comment.commentDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.ui.activity.detail.DetailActivity;
import com.dorsaren.zhier.ui.activity.detail.DetailTestSupport;
import com.dorsaren.zhier.ui.activity.login.LoginActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommentDetailActivityTest extends DetailTestSupport {

    /**
     * Passes the three extras the screen reads and returns once tv_name has text, that is, once
     * the head comment has loaded.
     */
    private CommentDetailActivity open(int id, int type, boolean showAll) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class)
                .putExtra("comment_id", id).putExtra("type", type).putExtra("isShowAll", showAll);
        final CommentDetailActivity activity = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();
        until(() -> activity.tv_name.getText().length() > 0);
        return activity;
    }

    /** The reply row (under lly_commends_show) that shows the text, or null. */
    private static View row(CommentDetailActivity a, String text) {
        View view = textView(a.lly_commends_show, text);
        while (view != null && view.getParent() != a.lly_commends_show) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Returns the first of up to 50 replies whose content matches exactly. When the server sends
     * no list, data is not an array, so the empty-array fallback makes that case return null
     * instead of throwing.
     */
    private static JsonObject findReply(UserBean viewer, int commentId, String content) throws Exception {
        JsonElement list = data(viewer, "GET", "reply", "comment_id", commentId, "page_size", 50);
        for (JsonElement r : list.isJsonArray() ? list.getAsJsonArray() : new com.google.gson.JsonArray()) {
            if (r.getAsJsonObject().get("content").getAsString().equals(content)) {
                return r.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void headCommentRepliesPagingLikeReplyDeleteAndSeeThePost() throws Exception {
        UserBean author = login("15130000201");
        int id = publish(author, "diary", "title", "评论详情", "content", "内容");
        int commentId = comment(author, id, "楼主评论");
        UserBean viewer = login("15130000202");
        int firstReply = reply(viewer, commentId, 0, "回复1");
        for (int i = 2; i <= 5; i++) {
            reply(author, commentId, 0, "回复" + i);
        }
        final CommentDetailActivity a = open(commentId, 1, true);

        // Five replies, three per page, newest first: the first page holds 回复5, 回复4 and 回复3, so
        // 回复2 is absent until more are loaded, which brings the count to 5 and leaves nothing
        // further.
        until(() -> a.lly_commends_show.getChildCount() == 3);
        assertTrue(texts(a).contains("楼主评论"));
        assertTrue(row(a, "回复5") != null && row(a, "回复3") != null && row(a, "回复2") == null);
        assertEquals("点击加载更多", a.tv_show_all.getText().toString());
        a.tv_show_all.performClick();
        until(() -> a.lly_commends_show.getChildCount() == 5);
        assertTrue(row(a, "回复1") != null && row(a, "回复2") != null);
        assertEquals("无更多回复", a.tv_show_all.getText().toString());
        assertFalse(a.tv_show_all.isEnabled());

        // The head comment is the same when the screen is opened by one of its replies.
        final CommentDetailActivity byReply = open(firstReply, 2, false);
        assertTrue(texts(byReply).contains("楼主评论"));
        assertFalse(byReply.tv_look_detail.isShown());

        a.tv_zan_num.performClick();
        until(() -> a.tv_zan_num.getText().toString().equals("1"));
        assertEquals(1, data(viewer, "GET", "comment", "comment_id", commentId).getAsJsonObject().get("like").getAsInt());
        final TextView likeReply = row(a, "回复4").findViewById(R.id.tv_zan_num);
        likeReply.performClick();
        until(() -> likeReply.getText().toString().equals("1"));
        assertEquals(1, findReply(viewer, commentId, "回复4").get("like").getAsInt());

        // A reply to the comment, then a reply to a reply.
        a.et_input.performClick();
        a.et_input.setText("回复楼主");
        a.tv_send.performClick();
        until(() -> row(a, "回复楼主") != null);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, findReply(viewer, commentId, "回复楼主").get("target_reply_id").getAsInt());
        // Tapping a reply's text makes it the target: the hint names its author, and the new reply
        // must store 回复3's reply_id as its target.
        textView(a.lly_commends_show, "回复3").performClick();
        assertEquals("回复用户" + author.getMember_id(), a.et_input.getHint().toString());
        a.et_input.setText("回复三楼");
        a.tv_send.performClick();
        until(() -> findReply(viewer, commentId, "回复三楼") != null && texts(a).contains("回复用户" + author.getMember_id() + "回复三楼"));
        assertEquals(findReply(viewer, commentId, "回复3").get("reply_id").getAsInt(),
                findReply(viewer, commentId, "回复三楼").get("target_reply_id").getAsInt());

        // Deleting one's own reply: only one's own rows offer it.
        assertEquals(View.INVISIBLE, row(a, "回复4").findViewById(R.id.tv_delete).getVisibility());
        // 回复楼主 belongs to the logged-in viewer, unlike 回复4, so its delete button works; tv_commit
        // in the confirmation dialog carries the deletion out.
        row(a, "回复楼主").findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        until(() -> row(a, "回复楼主") == null && a.lly_commends_show.getChildCount() > 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(findReply(viewer, commentId, "回复楼主"));

        a.tv_look_detail.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("DIARY", next.getStringExtra("type"));
        assertEquals(id, next.getIntExtra("article_id", 0));
    }

    @Test
    public void deletedCommentOrReplyShowNoticesAndGatesHold() throws Exception {
        UserBean author = login("15130000203");
        int id = publish(author, "question", "title", "删除提示", "content", "内容");
        int commentId = comment(author, id, "将删的评论");
        int replyId = reply(author, commentId, 0, "将删的回复");
        int other = comment(author, id, "留着的评论");
        int otherReply = reply(author, other, 0, "回复");

        // Opening by a deleted reply's id (type 2) shows the reply-deleted notice but still shows
        // the surviving head comment.
        call(author, "DELETE", "reply", "reply_id", otherReply);
        CommentDetailActivity a = open(otherReply, 2, false);
        assertTrue(a.tv_relay_delete.isShown());
        assertTrue(texts(a).contains("留着的评论"));

        // A deleted head comment also hides the input bar, so no reply can be written to it.
        call(author, "DELETE", "comment", "comment_id", commentId);
        a = open(commentId, 1, false);
        assertTrue(a.lly_detele_view.isShown());
        assertFalse(a.view_input.isShown());
        assertTrue(replyId != 0);

        // Logged out: a like or a reply leads to the login screen; a muted member's reply is refused.
        UserPrefs.getInstance().clearUser();
        final CommentDetailActivity b = open(other, 1, false);
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // intent started by tv_send.
        b.tv_zan_num.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
        b.tv_send.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
        UserBean viewer = login("15130000204");
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // A Gson copy of the viewer with speak_denied_expire one hour ahead in seconds (now/1000 +
        // 3600); viewer itself stays unmuted for the restore after the refusal.
        JsonObject muted = gson.toJsonTree(viewer).getAsJsonObject();
        muted.addProperty("speak_denied_expire", System.currentTimeMillis() / 1000 + 3600);
        UserPrefs.getInstance().saveUser(gson.fromJson(muted, UserBean.class));
        b.et_input.setText("禁言");
        b.tv_send.performClick();
        assertEquals("你被禁言了,请等待解禁", ShadowToast.getTextOfLatestToast());
        UserPrefs.getInstance().saveUser(viewer);
        // A single space counts as empty, and neither this nor the muted attempt may reach the
        // server.
        b.et_input.setText(" ");
        b.tv_send.performClick();
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(findReply(viewer, other, "禁言"));
    }
}
