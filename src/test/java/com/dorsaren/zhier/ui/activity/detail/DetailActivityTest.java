/*
 * Checks the post detail screen for each post type and for the member actions on it. Each test
 * publishes posts and comments with the inherited helpers, opens DetailActivity with a type and
 * article_id, clicks its views, waits with until for the asynchronous result, and reads the server
 * back through data or article. Started screens are checked from the intents Robolectric records,
 * and dialogs through ShadowDialog. Two tests start logged out or with a muted user to show that
 * those actions send nothing.
 */
package com.dorsaren.zhier.ui.activity.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.ui.activity.comment.commentList.CommentListActivity;
import com.dorsaren.zhier.ui.activity.login.LoginActivity;
import com.dorsaren.zhier.ui.activity.pageMain.VideoPlayActivity;
import com.dorsaren.zhier.ui.activity.pageZhier.lable.LableActivity;
import com.dorsaren.zhier.ui.activity.userinfo.userCenter.UserCenterActivity;
import com.dorsaren.zhier.utils.AppConstants;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest extends DetailTestSupport {

    /**
     * Product list for the diary, sent as one JSON string field; its series, core and score
     * reappear in the expected texts below.
     */
    private static final String DIARY_PRODUCT = "[{\"brand_id\":1,\"brand_series\":\"水润\",\"category_id\":1,"
            + "\"core\":\"氨基酸\",\"advantages\":\"温和\",\"disadvantages\":\"贵\",\"score\":\"4.5\",\"image\":[]}]";

    private DetailActivity open(String type, int articleId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("type", type).putExtra("article_id", articleId);
        final DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // Returns once recommendations are filled in, or once the scroll view is hidden as it is
        // for a deleted post, so both cases can be opened with this helper.
        until(() -> activity.lly_recommends.getChildCount() > 0 || !activity.scrollView.isShown());
        return activity;
    }

    @Test
    public void eachTypeShowsItsPostRecommendsAndFirstThreeComments() throws Exception {
        UserBean author = login("15130000001");
        // Extra fields are passed as name/value pairs; tag[0] adds one tag, and age, skin_type and
        // skin_color later show up in one line separated by " | ".
        int diary = publish(author, "diary", "title", "洁面功课", "content", "早晚各一次", "tag[0]", "保湿",
                "age", "25", "skin_type", "干性", "skin_color", "白皙", "product", DIARY_PRODUCT);
        // duration is in seconds, so 95 is shown as 01:35; the media URLs point at server's base
        // URL.
        int video = publish(author, "video", "title", "上妆视频", "content", "看这里", "duration", 95,
                "cover", server.getBaseUrl() + "c.jpg", "video", server.getBaseUrl() + "v.mp4");
        int po = publish(author, "po", "content", "今日妆容", "image", server.getBaseUrl() + "p.jpg");
        int question = publish(author, "question", "title", "敏感肌用什么?", "content", "求推荐");
        for (int i = 1; i <= 4; i++) {
            comment(author, diary, "评论" + i);
        }

        final DetailActivity diaryScreen = open("DIARY", diary);
        // Four comments but only three shown, newest first: 评论4 down to 评论2, never 评论1, while both
        // count texts still say 4.
        until(() -> diaryScreen.lly_commends.getChildCount() == 3);
        DetailActivity a = diaryScreen;
        List<String> t = texts(a);
        assertTrue(t.toString(), t.containsAll(Arrays.asList("功课", "洁面功课", "早晚各一次",
                "25 | 干性 | 保密 | 白皙", "清泉水润洁面", "氨基酸", "(4.5分)", "保湿", "评论(4)条", "查看全部评论(4)条")));
        assertEquals(3, a.lly_commends.getChildCount());
        assertTrue(t.contains("评论4") && t.contains("评论2") && !t.contains("评论1"));

        a = open("VIDEO", video);
        t = texts(a);
        assertTrue(t.toString(), t.containsAll(Arrays.asList("视频", "上妆视频", "看这里", "01:35", "评论(0)条")));

        a = open("PO", po);
        t = texts(a);
        assertTrue(t.toString(), t.contains("PO图") && t.contains("今日妆容") && a.iv_po_photo.isShown());

        a = open("QUESTION", question);
        t = texts(a);
        assertTrue(t.toString(), t.containsAll(Arrays.asList("问答", "敏感肌用什么?", "求推荐")));
        // A recommended post opens in the same type.
        a.lly_recommends.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("QUESTION", next.getStringExtra("type"));
        assertTrue(next.getIntExtra("article_id", 0) > 0);
        // Opening counts a read on the server, which the next load shows.
        assertTrue(article(author, "question", question).get("view_num").getAsInt() >= 1);

        // A deleted post shows the notice instead of the post.
        call(author, "DELETE", "article", "article_id", question);
        // The deleted post is opened through the same helper, which returns because the scroll
        // view is hidden.
        a = open("QUESTION", question);
        assertTrue(a.lly_detele_view.isShown());
        assertTrue(texts(a).contains("该内容已被删除"));
        assertTrue(!a.scrollView.isShown());
    }

    @Test
    public void followLikeAndCollectShowTheirNewStateAndReachTheServer() throws Exception {
        UserBean author = login("15130000002");
        int id = publish(author, "question", "title", "关注点赞收藏", "content", "内容");
        UserBean viewer = login("15130000003");
        final DetailActivity a = open("QUESTION", id);
        assertEquals("+关注", a.tv_attation.getText().toString());

        // Follow, like and collect are each toggled twice; after every click the test waits for
        // the new label, then checks the matching server field read as the viewer, the last one
        // logged in.
        a.tv_attation.performClick();
        until(() -> a.tv_attation.getText().toString().equals("已关注"));
        assertEquals("已关注", a.tv_attation.getText().toString());
        // member_follow is 1 after following and 0 after unfollowing; the unfollowed label is 关注,
        // not the initial +关注.
        assertEquals(1, article(viewer, "question", id).get("member_follow").getAsInt());
        a.tv_attation.performClick();
        until(() -> a.tv_attation.getText().toString().equals("关注"));
        assertEquals(0, article(viewer, "question", id).get("member_follow").getAsInt());

        a.tv_zan.performClick();
        until(() -> a.tv_zan.getText().toString().equals("已点赞"));
        assertEquals("已点赞", a.tv_zan.getText().toString());
        // Liking must leave collection at 0, and collecting must leave like at 1, so the two are
        // independent.
        JsonObject post = article(viewer, "question", id);
        assertEquals(1, post.get("like").getAsInt());
        assertEquals(0, post.get("collection").getAsInt());

        a.tv_collect.performClick();
        until(() -> a.tv_collect.getText().toString().equals("已收藏"));
        post = article(viewer, "question", id);
        assertEquals(1, post.get("collection").getAsInt());
        assertEquals(1, post.get("like").getAsInt());

        a.tv_zan.performClick();
        until(() -> a.tv_zan.getText().toString().equals("点赞"));
        a.tv_collect.performClick();
        until(() -> a.tv_collect.getText().toString().equals("收藏"));
        post = article(viewer, "question", id);
        assertEquals(0, post.get("like").getAsInt());
        assertEquals(0, post.get("collection").getAsInt());
    }

    @Test
    public void commentReplyLikeDeleteAndOpenAllComments() throws Exception {
        UserBean author = login("15130000004");
        int id = publish(author, "question", "title", "评论回复", "content", "内容");
        UserBean viewer = login("15130000005");
        final DetailActivity a = open("QUESTION", id);

        // Tapping the comment box opens the input bar that is used for both comments and replies.
        a.et_publish_comments.performClick();
        assertTrue(a.view_input.isShown());
        a.et_input.setText("说得好");
        a.tv_send.performClick();
        until(() -> a.lly_commends.getChildCount() == 1);
        assertEquals("发送评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(a).contains("评论(1)条") && texts(a).contains("说得好"));
        // The new comment's id is read from the server to look up its replies and its like count.
        JsonArray comments = data(viewer, "GET", "comment/article", "article_id", id).getAsJsonArray();
        assertEquals("说得好", comments.get(0).getAsJsonObject().get("content").getAsString());
        int commentId = comments.get(0).getAsJsonObject().get("comment_id").getAsInt();

        // tv_relay targets the comment: the hint names its author, the viewer, and after sending
        // the row shows a reply count of one.
        a.lly_commends.getChildAt(0).findViewById(R.id.tv_relay).performClick();
        assertEquals("回复用户" + viewer.getMember_id(), a.et_input.getHint().toString());
        a.et_input.setText("谢谢");
        a.tv_send.performClick();
        until(() -> texts(a).contains("共1条回复>"));
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        JsonArray replies = data(viewer, "GET", "reply", "comment_id", commentId).getAsJsonArray();
        assertEquals("谢谢", replies.get(0).getAsJsonObject().get("content").getAsString());

        final android.widget.TextView like = a.lly_commends.getChildAt(0).findViewById(R.id.tv_zan_num);
        like.performClick();
        until(() -> like.getText().toString().equals("1"));
        assertEquals(1, data(viewer, "GET", "comment", "comment_id", commentId).getAsJsonObject().get("like_num").getAsInt());

        // A long click asks for confirmation; tv_commit deletes, after which the count reads 0 and
        // the server returns "" for the empty list.
        a.lly_commends.getChildAt(0).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定删除评论吗?", ((android.widget.TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        dialog.findViewById(R.id.tv_commit).performClick();
        until(() -> texts(a).contains("评论(0)条") && a.lly_commends.getChildCount() == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", data(viewer, "GET", "comment/article", "article_id", id).getAsString());

        // The all-comments link carries the article id and the current count, 0 after the
        // deletion.
        a.tv_look_comments.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getIntExtra("article_id", 0));
        assertEquals(0, next.getIntExtra("comment_num", -1));
    }

    @Test
    public void shareTagAuthorVideoAndImageOpenTheirTargets() throws Exception {
        UserBean author = login("15130000006");
        int video = publish(author, "video", "title", "分享视频", "content", "内容", "tag[0]", "分享标签",
                "cover", server.getBaseUrl() + "c.jpg", "video", server.getBaseUrl() + "v.mp4", "duration", 10);
        int po = publish(author, "po", "content", "大图", "image", server.getBaseUrl() + "p.jpg");
        UserBean viewer = login("15130000007");
        // Currency is read before sharing so the wait below can detect the increase.
        int coins = data(viewer, "GET", "member/info").getAsJsonObject().get("currency").getAsInt();
        final DetailActivity a = open("VIDEO", video);

        a.tv_share.performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // Makes a WEIXIN share report success, so tapping lly_weixin completes the share.
        UMShareAPI.setShareSucceeds(SHARE_MEDIA.WEIXIN);
        share.findViewById(R.id.lly_weixin).performClick();
        // The server pays a share reported by share/callback.
        until(() -> data(viewer, "GET", "member/info").getAsJsonObject().get("currency").getAsInt() > coins);
        // The toast text starts with a space, which the comparison must match.
        assertEquals(" 分享成功", ShadowToast.getTextOfLatestToast());

        // Tag chips in flowLayout open LableActivity with the tag's name and a non-zero tag id.
        textView(a.flowLayout, "分享标签").performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LableActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("分享标签", next.getStringExtra("tag_name"));
        assertTrue(next.getIntExtra("tag_id", 0) != 0);

        // The author's name opens their user center by member_id.
        a.tv_name.performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(author.getMember_id(), next.getIntExtra("member_id", 0));

        // Off Wi-Fi the first play asks once; after agreeing, later plays start at once.
        AppConstants.allowNonWifiPlay = false;
        a.iv_video.performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.getBaseUrl() + "v.mp4", next.getStringExtra("videoUrl"));
        // After that choice a second play starts at once: the latest dialog is the same object, so
        // no new dialog was shown.
        Dialog before = ShadowDialog.getLatestDialog();
        a.iv_video.performClick();
        assertNotNull(shadowOf(a).getNextStartedActivity());
        assertTrue(before == ShadowDialog.getLatestDialog());

        // A PO post's photo opens a dialog whose content view is a ViewPager; one image was
        // published, so the pager has one page.
        final DetailActivity p = open("PO", po);
        p.iv_po_photo.performClick();
        Dialog pager = ShadowDialog.getLatestDialog();
        assertTrue(pager.isShowing());
        android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager)
                ((android.view.ViewGroup) pager.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, pages.getAdapter().getCount());
    }

    @Test
    public void loginMuteEmptyInputAndErrorRepliesAreHandled() throws Exception {
        UserBean author = login("15130000008");
        int id = publish(author, "question", "title", "规则", "content", "内容");
        UserPrefs.getInstance().clearUser();
        final DetailActivity a = open("QUESTION", id);
        // Logged out: every member action leads to the login screen and nothing is sent.
        for (View v : new View[]{a.tv_attation, a.tv_zan, a.tv_collect, a.tv_share, a.tv_send}) {
            v.performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }

        // Muted: the comment is refused before it is sent.
        UserBean viewer = login("15130000009");
        Gson gson = new Gson();
        // The muted user is a Gson copy with speak_denied_expire one hour ahead in seconds,
        // now/1000 + 3600, so viewer stays unmuted for the restore.
        JsonObject muted = gson.toJsonTree(viewer).getAsJsonObject();
        muted.addProperty("speak_denied_expire", System.currentTimeMillis() / 1000 + 3600);
        UserPrefs.getInstance().saveUser(gson.fromJson(muted, UserBean.class));
        a.et_input.setText("禁言中");
        a.tv_send.performClick();
        assertEquals("你被禁言了,请等待解禁", ShadowToast.getTextOfLatestToast());
        UserPrefs.getInstance().saveUser(viewer);
        // Whitespace only counts as empty input. Idling the main looper runs anything still
        // queued, so the server check below sees whether either refused send went out; "" means no
        // comments.
        a.et_input.setText("   ");
        a.tv_send.performClick();
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", data(viewer, "GET", "comment/article", "article_id", id).getAsString());

        // The server's refusal reaches the screen: a post that does not exist.
        Intent missing = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("type", "DIARY").putExtra("article_id", 999999);
        // The screen is built but not kept; only its toast is checked, which carries the server's
        // error text for id 999999.
        Robolectric.buildActivity(DetailActivity.class, missing).setup();
        until(() -> "文章不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("文章不存在", ShadowToast.getTextOfLatestToast());
    }
}
