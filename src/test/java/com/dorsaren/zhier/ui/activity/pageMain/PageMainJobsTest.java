/*
 * Checks the Home tab's Recommend and Attention pages inside a Robolectric MainActivity, against
 * the test server from AppTestSupport. Data is seeded straight over HTTP with OkHttp as a member
 * before the screens are built. The lists are then read by binding their adapter rows into fresh
 * views, so rows off screen count too. Asynchronous answers are awaited by passing conditions to
 * runUntil and asserting the result.
 */
package com.dorsaren.zhier.ui.activity.pageMain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsaren.zhier.AppTestSupport;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.ui.activity.detail.DetailActivity;
import com.dorsaren.zhier.ui.activity.login.LoginActivity;
import com.dorsaren.zhier.ui.activity.main.MainActivity;
import com.dorsaren.zhier.ui.activity.search.SearchActivity;
import com.dorsaren.zhier.ui.activity.userinfo.userCenter.UserCenterActivity;
import com.dorsaren.zhier.view.SwipeRecyclerView;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The Home tab: the Recommend feed and the Attention page. */
@RunWith(RobolectricTestRunner.class)
public class PageMainJobsTest extends AppTestSupport {


    /** Publishes a diary as the member, as the publish screen does. */
    static void postDiary(UserBean author, String title) throws Exception {
        // member_id with token names the author; time and sign are fixed at "0" in each request
        // this file builds.
        FormBody form = new FormBody.Builder().add("member_id", "" + author.getMember_id())
                .add("token", author.getToken()).add("time", "0").add("sign", "0")
                .add("title", title).add("content", title + " 正文").build();
        // The response is closed unread, which releases its connection; only later title checks
        // show whether the post was stored.
        new OkHttpClient().newCall(new Request.Builder().url(server.getBaseUrl() + "app/v1/article/diary").post(form)
                .build()).execute().close();
    }

    /** The list's rows as its adapter binds them: each row's view, by position (without the footer). */
    static List<View> rows(SwipeRecyclerView list) {
        RecyclerView rv = list.getRecyclerView();
        RecyclerView.Adapter adapter = rv.getAdapter();
        List<View> out = new ArrayList<>();
        // The last position is the footer and is skipped: 8 items give positions 0 to 6, so 7
        // rows, and a footer-only adapter gives an empty list.
        for (int i = 0; i < adapter.getItemCount() - 1; i++) {
            // Each position gets a new holder of its own view type, bound by the adapter. The
            // views are detached copies that still carry the adapter's click listeners. Each call
            // builds new views, so read the list again after any change.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(holder.itemView);
        }
        return out;
    }

    static List<String> titles(SwipeRecyclerView list, int titleId) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) {
            out.add(((TextView) row.findViewById(titleId)).getText().toString());
        }
        return out;
    }

    /** What the pull gesture does: the spinner shows and the list is told to refresh. */
    static void pullToRefresh(SwipeRecyclerView list) {
        // Setting the spinner first matches the gesture's state when onRefresh runs; calling
        // onRefresh directly skips the touch handling.
        list.getSwipeRefreshLayout().setRefreshing(true);
        list.onRefresh();
    }

    /** Scrolls to the end, as the user does, until the list shows its "no more" footer. */
    static boolean scrollToNoMore(MainActivity m, SwipeRecyclerView list) throws Exception {
        String noMore = m.getString(R.string.no_more_tips);
        return runUntil(() -> {
            RecyclerView rv = list.getRecyclerView();
            // A small move back first, so each round is a scroll the list hears even when it already stands at the end.
            rv.scrollBy(0, -1);
            // Targets the footer's position, so each round reaches the end and can bring in the
            // next page; the round succeeds once the footer's no-more text is on screen.
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            return texts(m).contains(noMore);
        });
    }

    @Test
    public void recommendFeed() throws Exception {
        // Seven diaries are posted before any screen exists, and the user is then cleared, so the
        // feed is read logged out.
        UserBean author = login("15110000040");
        for (int i = 1; i <= 7; i++) {
            postDiary(author, "推荐1511-" + i);
        }
        UserPrefs.getInstance().clearUser();
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        SwipeRecyclerView list = m.mainFragment.recommendFragment.getView().findViewById(R.id.swipeRecyclerView);
        // Waits for at least five rows, not all seven; the rest arrive only through scrolling.
        assertTrue(runUntil(() -> rows(list).size() >= 5));
        List<String> first = titles(list, R.id.tv_work_title);
        assertEquals("推荐1511-7", first.get(0));

        View row = rows(list).get(0);
        // The row body opens the detail screen with the post's type, while the avatar in the same
        // row opens the author's page with their member_id.
        row.performClick();
        Intent detail = shadowOf(m).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("DIARY", detail.getStringExtra("type"));
        row.findViewById(R.id.iv_work_icon).performClick();
        Intent profile = shadowOf(m).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(author.getMember_id(), profile.getIntExtra("member_id", 0));
        m.findViewById(R.id.iv_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());

        assertTrue(scrollToNoMore(m, list));
        List<String> all = titles(list, R.id.tv_work_title);
        // Newest first across both pages: all.get(7 - i) puts post 7 at index 0 and post 1 at
        // index 6.
        for (int i = 1; i <= 7; i++) {
            assertEquals("推荐1511-" + i, all.get(7 - i));
        }

        postDiary(author, "推荐1511-8");
        // A post made after loading appears only after the refresh, as the new first title.
        pullToRefresh(list);
        assertTrue(runUntil(() -> titles(list, R.id.tv_work_title).get(0).equals("推荐1511-8")));
    }

    /** Logs in on the login screen with an SMS code, as the member does. */
    static void smsLogin(LoginActivity l, String mobile) throws Exception {
        ((EditText) l.findViewById(R.id.et_input)).setText(mobile);
        l.findViewById(R.id.tv_get_code).performClick();
        assertTrue(runUntil(() -> server.getSmsCode(mobile) != null));
        ((EditText) l.findViewById(R.id.et_code)).setText(server.getSmsCode(mobile));
        l.findViewById(R.id.tv_login).performClick();
        assertTrue(runUntil(l::isFinishing));
    }

    /**
     * Scans the layout's direct children for the row whose tv_name equals the nickname, returning
     * null if none does, which is what the test waits for after following.
     */
    private static View masterRow(LinearLayout rows, String nickname) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (nickname.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /**
     * Logged out: a prompt to log in, whose login comes back to the page. Following nobody: recommended masters,
     * and following one removes the row. Then the followed member's posts.
     */
    @Test
    public void attentionPage() throws Exception {
        // The master gets the nickname through a PUT to member/info and is marked MASTER on the
        // server, so the page's row can be found by that name.
        UserBean master = login("15110000051");
        FormBody nickname = new FormBody.Builder().add("member_id", "" + master.getMember_id())
                .add("token", master.getToken()).add("time", "0").add("sign", "0").add("nickname", "达人1511").build();
        new OkHttpClient().newCall(new Request.Builder().url(server.getBaseUrl() + "app/v1/member/info").put(nickname)
                .build()).execute().close();
        server.setMaster(master.getMember_id(), "MASTER");
        // The viewer logs in once and is then cleared, so the app starts logged out with that
        // mobile already used.
        login("15110000050");
        UserPrefs.getInstance().clearUser();

        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = c.get();
        m.mainFragment.viewPager.setCurrentItem(1);
        View page = m.mainFragment.attentionFragment.getView();
        View prompt = page.findViewById(R.id.view_attened_login);
        assertTrue(runUntil(() -> prompt.getVisibility() == View.VISIBLE));
        page.findViewById(R.id.tv_login).performClick();
        // The prompt's button starts the login screen for a result with REQUEST_ATTENTION_LOGIN;
        // the same intent is used below to hand the result back.
        ShadowActivity.IntentForResult login = shadowOf(m).getNextStartedActivityForResult();
        assertEquals(LoginActivity.REQUEST_ATTENTION_LOGIN, login.requestCode);
        // The steps follow Android's order: MainActivity stops while the login screen is on top,
        // restarts after it finishes, receives RESULT_OK with its data and only then resumes.
        c.pause().stop();
        LoginActivity l = Robolectric.buildActivity(LoginActivity.class, login.intent).setup().get();
        smsLogin(l, "15110000050");
        assertEquals(Activity.RESULT_OK, shadowOf(l).getResultCode());
        c.restart().start();
        shadowOf(m).receiveResult(login.intent, Activity.RESULT_OK, shadowOf(l).getResultIntent());
        c.resume();

        LinearLayout masters = page.findViewById(R.id.linearLayout);
        assertTrue(runUntil(() -> masterRow(masters, "达人1511") != null));
        assertEquals(View.VISIBLE, page.findViewById(R.id.view_no_attention).getVisibility());
        assertEquals(View.GONE, prompt.getVisibility());
        // Following removes the row; the master's fans_num, asked without the viewer's token, must
        // then be 1.
        masterRow(masters, "达人1511").findViewById(R.id.tv_attation).performClick();
        assertTrue(runUntil(() -> masterRow(masters, "达人1511") == null));
        String json = new OkHttpClient().newCall(new Request.Builder().url(server.getBaseUrl()
                + "app/v1/member/info?time=0&sign=0&target_member_id=" + master.getMember_id()).build())
                .execute().body().string();
        assertEquals(1, new JsonParser().parse(json).getAsJsonObject().getAsJsonObject("data").get("fans_num").getAsInt());

        // After the master posts, the Home tab is tapped again so the page asks anew; the list
        // must then hold exactly that title.
        postDiary(master, "关注1511-1");
        m.findViewById(R.id.lly_main_bar).performClick();
        SwipeRecyclerView list = page.findViewById(R.id.swipeRecyclerView);
        assertTrue(runUntil(() -> titles(list, R.id.tv_work_title).equals(Arrays.asList("关注1511-1"))));
        assertEquals(View.VISIBLE, page.findViewById(R.id.view_attened).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.view_no_attention).getVisibility());
    }
}
