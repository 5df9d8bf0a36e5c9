/*
 * Checks the Mine tab of a Robolectric MainActivity for a member with posts on the test server:
 * the header values, paging to the end, deleting a post, the header's entries and share, and a
 * check-in done on the sign screen. Data is seeded and checked over HTTP with OkHttp, and the post
 * list is read by binding adapter positions between its header and footer into fresh views.
 */
package com.dorsaren.zhier.ui.activity.pageMine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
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
import com.dorsaren.zhier.ui.activity.main.MainActivity;
import com.dorsaren.zhier.ui.activity.start.StartActivity;
import com.dorsaren.zhier.ui.activity.userinfo.SettingActivity;
import com.dorsaren.zhier.ui.activity.userinfo.WebViewActivity;
import com.dorsaren.zhier.ui.activity.userinfo.message.MessageActivity;
import com.dorsaren.zhier.ui.activity.userinfo.myPoPhoto.MyPoPhotoActivity;
import com.dorsaren.zhier.ui.activity.userinfo.myZhierMoney.ZhierMoneyActivity;
import com.dorsaren.zhier.ui.activity.userinfo.sign.SignActivity;
import com.dorsaren.zhier.utils.PrefUtils;
import com.dorsaren.zhier.view.SwipeRecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The Mine tab: header, own posts with paging, deleting a post, sign status, the entries and sharing the app. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest extends AppTestSupport {


    private static void postDiary(UserBean author, String title) throws Exception {
        FormBody form = new FormBody.Builder().add("member_id", "" + author.getMember_id())
                .add("token", author.getToken()).add("time", "0").add("sign", "0")
                .add("title", title).add("content", title + " 正文").build();
        new OkHttpClient().newCall(new Request.Builder().url(server.getBaseUrl() + "app/v1/article/diary").post(form)
                .build()).execute().close();
    }

    /**
     * pathAndQuery must already hold a query, since the member's fields are appended with "&";
     * e.g. "app/v1/member/info?target_member_id=7" gets "&time=0&sign=0&member_id=7&token=…". The
     * whole answer is returned, and callers pick its data.
     */
    private static JsonObject get(UserBean member, String pathAndQuery) throws Exception {
        String json = new OkHttpClient().newCall(new Request.Builder().url(server.getBaseUrl() + pathAndQuery
                + "&time=0&sign=0&member_id=" + member.getMember_id() + "&token=" + member.getToken()).build())
                .execute().body().string();
        return new JsonParser().parse(json).getAsJsonObject();
    }

    /** The post rows as the list binds them (the header row and the footer left out). */
    private static List<View> rows(SwipeRecyclerView list) {
        RecyclerView rv = list.getRecyclerView();
        RecyclerView.Adapter adapter = rv.getAdapter();
        List<View> out = new ArrayList<>();
        // Position 0 is the header and the last one the footer, so 8 items give the six posts at
        // positions 1 to 6.
        for (int i = 1; i < adapter.getItemCount() - 1; i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(holder.itemView);
        }
        return out;
    }

    private static List<String> titles(SwipeRecyclerView list) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) {
            out.add(((TextView) row.findViewById(R.id.tv_work_title)).getText().toString());
        }
        return out;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void mineTab() throws Exception {
        UserBean me = login("15110000070");
        for (int i = 1; i <= 6; i++) {
            postDiary(me, "我的1511-" + i);
        }
        // The launch keeps the config, with the image the app shares.
        server.setConfig("share_app_image", server.getBaseUrl() + "share/app-1511.png");
        // The splash stores the config in prefs while the share image is set; the finally clears
        // it on the server only, and the stored copy stays.
        try {
            StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
            assertTrue(runUntil(() -> PrefUtils.getSystemBean(splash) != null));
        } finally {
            server.setConfig("share_app_image", "");
        }
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        m.findViewById(R.id.lly_mine_bar).performClick();
        SwipeRecyclerView list = m.mineFragment.getView().findViewById(R.id.swipeRecyclerView);
        // At least five rows means the first page arrived; the header is read from the list's
        // attached views.
        assertTrue(runUntil(() -> rows(list).size() >= 5));
        assertEquals(me.getNickname(), text(list, R.id.tv_name));
        assertEquals("LV.1", text(list, R.id.tv_levle));
        assertEquals("0粉丝/0关注", text(list, R.id.tv_fans_attation_num));
        // The header starts with level 1, no fans or follows, and the not-yet-checked-in label.
        assertEquals("签到", text(list, R.id.tv_sign_statu));

        // Paging: the sixth post on the next page, then the "no more" end.
        String noMore = m.getString(R.string.no_more_tips);
        assertTrue(runUntil(() -> {
            // A small move back first, so each round is a scroll the list hears even when it already stands at the end.
            list.getRecyclerView().scrollBy(0, -1);
            list.getRecyclerView().scrollToPosition(list.getRecyclerView().getAdapter().getItemCount() - 1);
            return texts(m).contains(noMore);
        }));
        // After paging, all six posts are listed newest first.
        assertEquals(6, titles(list).size());
        assertEquals("我的1511-6", titles(list).get(0));
        assertEquals("我的1511-1", titles(list).get(5));

        // Delete the newest post after confirming.
        rows(list).get(0).findViewById(R.id.iv_work_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除该分享吗?", ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        // Tapping tv_cancel here is what deletes: the list drops to five, and the server's first
        // page agrees.
        confirm.findViewById(R.id.tv_cancel).performClick();
        assertTrue(runUntil(() -> titles(list).size() == 5));
        assertEquals("我的1511-5", titles(list).get(0));
        assertEquals(5, get(me, "app/v1/article?target_member_id=" + me.getMember_id() + "&page_size=10&page=1")
                .getAsJsonArray("data").size());

        // The entries, in the header.
        list.getRecyclerView().scrollToPosition(0);
        // Scrolling back and idling puts the header on screen again, so list.findViewById can find
        // its views.
        shadowOf(Looper.getMainLooper()).idle();
        int[] ids = {R.id.tv_sign_statu, R.id.tv_levle, R.id.iv_msg, R.id.rly_setting};
        // Both the check-in label and the level open the sign screen.
        Class<?>[] screens = {SignActivity.class, SignActivity.class, MessageActivity.class, SettingActivity.class};
        for (int i = 0; i < ids.length; i++) {
            list.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        }
        // Children 0, 2 and 3 of rg_tab2 open screens; child 3 opens the web view with type 4, and
        // child 1 opens the share dialog, used next.
        ViewGroup tabs = list.findViewById(R.id.rg_tab2);
        tabs.getChildAt(0).performClick();
        assertEquals(MyPoPhotoActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        tabs.getChildAt(2).performClick();
        assertEquals(ZhierMoneyActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        tabs.getChildAt(3).performClick();
        Intent master = shadowOf(m).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), master.getComponent().getClassName());
        assertEquals(4, master.getIntExtra("type", 0));

        // Sharing the app to WeChat is reported to the server, which adds the share coins.
        int coins = get(me, "app/v1/member/info?target_member_id=" + me.getMember_id()).getAsJsonObject("data")
                .get("currency").getAsInt();
        // Marks WEIXIN shares as succeeding before the dialog is used, so the app reports the
        // share and the server adds two coins.
        UMShareAPI.setShareSucceeds(SHARE_MEDIA.WEIXIN);
        tabs.getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lly_weixin).performClick();
        assertTrue(runUntil(() -> get(me, "app/v1/member/info?target_member_id=" + me.getMember_id())
                .getAsJsonObject("data").get("currency").getAsInt() == coins + 2));
        // The expected toast text starts with a space.
        assertEquals(" 分享成功", ShadowToast.getTextOfLatestToast());
        tabs.getChildAt(1).performClick();
        // A second share dialog is dismissed by its cancel button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A check-in from the tab's 我的等级 shows on the tab, and the coin centre opened from the tab counts its coins. */
    @Test
    public void checkInReachesMineTabAndCoinCentre() throws Exception {
        login("15110000071");
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        m.findViewById(R.id.lly_mine_bar).performClick();
        SwipeRecyclerView list = m.mineFragment.getView().findViewById(R.id.swipeRecyclerView);
        // The tab must first show the unchecked label, so the later change comes from the
        // check-in.
        assertTrue(runUntil(() -> "签到".equals(text(list, R.id.tv_sign_statu))));
        list.findViewById(R.id.tv_levle).performClick();
        // Builds the sign screen from the intent the level tap started, so it runs as if opened
        // from the tab.
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
        assertTrue(runUntil(() -> "0".equals(text(sign.getWindow().getDecorView(), R.id.tv_total_day))));
        sign.findViewById(R.id.tv_sign).performClick();
        assertTrue(runUntil(() -> "5".equals(text(sign.getWindow().getDecorView(), R.id.tv_zhier_money))));
        // The Mine tab, still open underneath, shows the checked label and the saved user holds 5
        // coins, without the tab being reopened.
        assertTrue(runUntil(() -> "已签到".equals(text(list, R.id.tv_sign_statu))
                && UserPrefs.getInstance().getUser().getCurrency() == 5));

        ((ViewGroup) list.findViewById(R.id.rg_tab2)).getChildAt(2).performClick();
        // The coin centre is opened from rg_tab2's child 2 and must show the 5 coins.
        ZhierMoneyActivity coins = Robolectric.buildActivity(ZhierMoneyActivity.class, shadowOf(m).getNextStartedActivity())
                .setup().get();
        assertTrue(texts(coins).contains("5知币"));
    }
}
