/*
 * Robolectric tests that open the main screen, switch to the Zhier tab and check what the tab
 * loads from the test server and where each tap leads. Each test signs members in, seeds server
 * data with publish or setMaster, builds MainActivity and clicks the tab bar. It then polls with
 * waitFor until the asynchronous loads fill the tab's containers. Taps are checked by reading the
 * next started Intent from the Robolectric shadow, both its target class and its extras. One test
 * stops the server to reach the failure path and restarts it in a finally block; another passes a
 * hand-built banner map straight to showBanner.
 */
package com.dorsaren.zhier.ui.activity.pageZhier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.ui.activity.detail.DetailActivity;
import com.dorsaren.zhier.ui.activity.login.LoginActivity;
import com.dorsaren.zhier.ui.activity.main.MainActivity;
import com.dorsaren.zhier.ui.activity.pageZhier.answer.AnswerDynaActivity;
import com.dorsaren.zhier.ui.activity.pageZhier.evaluating.EvaluatingActivity;
import com.dorsaren.zhier.ui.activity.pageZhier.intelligentList.IntelligentListActivity;
import com.dorsaren.zhier.ui.activity.pageZhier.poPhotoDyna.PoPhotoDynaActivity;
import com.dorsaren.zhier.ui.activity.pageZhier.topic.TopicActivity;
import com.dorsaren.zhier.ui.activity.search.SearchActivity;
import com.dorsaren.zhier.ui.activity.userinfo.WebViewActivity;
import com.dorsaren.zhier.ui.activity.userinfo.userCenter.UserCenterActivity;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ZhierFragmentTest extends ZhierTestSupport {

    /**
     * Takes the next started Intent off the shadow's queue, so each call right after a tap reads
     * that tap's Intent; null when nothing was started.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The Zhier tab of the main screen, opened as a reader taps it. */
    private static MainActivity openTab() {
        // setup() runs the activity through create, start and resume, so the fragments exist
        // before the tab bar is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.lly_zhier_bar).performClick();
        return main;
    }

    /** A view of the Zhier tab (the other tabs use some of the same ids). */
    private static View tab(MainActivity main, int id) {
        // getView() is null until the fragment has created its view, so this is only usable after
        // openTab.
        return main.zhierFragment.getView().findViewById(id);
    }

    @Test
    public void tabShowsTopicsBannersAndMastersAndFollowRemovesTheRow() throws Exception {
        // The master is created and marked MASTER first, so the recommended-members row has
        // someone to show; the reader is logged in last and is the member whose follow list is
        // checked at the end.
        UserBean master = login("15120000002");
        server.setMaster(master.getMember_id(), "MASTER");
        UserBean reader = login("15120000001");
        // publish takes key/value pairs; tagging the diary with topic_id 1 gives topic 1 at least
        // one discussion.
        publish(reader, "diary", "title", "h12 topic diary", "content", "x", "topic_id", "1");
        // The expected count comes from the server's first recommend page rather than a fixed
        // number; if topic 1 is missing there, it stays 0 and the expected text becomes "0 条讨论".
        int discussions = 0;
        for (JsonElement t : get(null, "topic", "recommend", "1").getAsJsonArray()) {
            if (obj(t).get("topic_id").getAsInt() == 1) {
                discussions = obj(t).get("object_count").getAsInt();
            }
        }

        MainActivity main = openTab();
        ViewGroup topics = (ViewGroup) tab(main, R.id.lly_recommend_topic);
        ViewGroup content = (ViewGroup) tab(main, R.id.lly_recommend_content);
        ViewGroup masters = (ViewGroup) tab(main, R.id.lly_recommend_intelligent);
        // The loads are asynchronous, so waitFor polls for exactly 2 topic rows, 4 body images and
        // at least one master.
        assertTrue(waitFor(() -> topics.getChildCount() == 2 && content.getChildCount() == 4 && masters.getChildCount() > 0));
        assertEquals(discussions + " 条讨论", textsOf(topics.getChildAt(0)).get(0));
        // When signed in, the login prompt is hidden.
        assertEquals(View.GONE, tab(main, R.id.lly_view_login).getVisibility());

        // A hot topic opens its topic screen.
        topics.getChildAt(0).performClick();
        // The topic id travels as an int extra, and 0 is the default when it is absent.
        Intent topic = next(main);
        assertEquals(TopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(1, topic.getIntExtra("topic_id", 0));

        // The carousel's first page (data.json's COTERIE_HEAD: a Q&A area banner) opens the Q&A area.
        ViewGroup carousel = (ViewGroup) ((ViewGroup) tab(main, R.id.banner)).getChildAt(0);
        // The carousel's pages are added after the banner data arrives, so the test waits before
        // tapping page 0.
        assertTrue(waitFor(() -> carousel.getChildCount() > 0));
        carousel.getChildAt(0).performClick();
        assertEquals(AnswerDynaActivity.class.getName(), next(main).getComponent().getClassName());

        // Body images route by their type: official area, circle, Q&A area, PO area (data.json's COTERIE_BODY).
        content.getChildAt(0).findViewById(R.id.iv_img).performClick();
        Intent official = next(main);
        assertEquals(EvaluatingActivity.class.getName(), official.getComponent().getClassName());
        // The official area and the circle both open EvaluatingActivity; only the type extra tells
        // them apart, 2 here and 1 on the next tap.
        assertEquals(2, official.getIntExtra("type", 0));
        content.getChildAt(1).findViewById(R.id.iv_img).performClick();
        assertEquals(1, next(main).getIntExtra("type", 0));
        content.getChildAt(2).findViewById(R.id.iv_img).performClick();
        assertEquals(AnswerDynaActivity.class.getName(), next(main).getComponent().getClassName());
        content.getChildAt(3).findViewById(R.id.iv_img).performClick();
        assertEquals(PoPhotoDynaActivity.class.getName(), next(main).getComponent().getClassName());

        // The first recommended member: the avatar opens the member, 关注 follows and removes the row.
        View row = masters.getChildAt(0);
        // Captured before the follow so the wait can compare against one fewer row.
        int before = masters.getChildCount();
        row.findViewById(R.id.iv_icon).performClick();
        Intent user = next(main);
        assertEquals(UserCenterActivity.class.getName(), user.getComponent().getClassName());
        // The member id comes from the avatar's Intent, so the follow check below looks for the
        // member that row showed.
        int memberId = user.getIntExtra("member_id", 0);
        row.findViewById(R.id.tv_attation).performClick();
        assertTrue(waitFor(() -> masters.getChildCount() == before - 1));
        // -1 shows that this exact row view left the container, not merely that some row was
        // removed.
        assertEquals(-1, masters.indexOfChild(row));
        List<Integer> followed = new ArrayList<>();
        // The reader's follow list is read from the server, which proves the follow was stored
        // there and not only reflected in the UI.
        for (JsonElement m : get(reader, "member/follow").getAsJsonArray()) {
            followed.add(obj(m).get("member_id").getAsInt());
        }
        assertTrue(followed.contains(memberId));

        tab(main, R.id.tv_look_more).performClick();
        assertEquals(IntelligentListActivity.class.getName(), next(main).getComponent().getClassName());
        tab(main, R.id.tv_search).performClick();
        assertEquals(SearchActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void loggedOutShowsLoginPromptAndLoginLoadsMasters() throws Exception {
        // A master is created first, then the signed-in user is cleared, so the tab opens signed
        // out while a master exists to load later.
        UserBean master = login("15120000003");
        server.setMaster(master.getMember_id(), "MASTER");
        UserPrefs.getInstance().clearUser();
        MainActivity main = openTab();
        ViewGroup masters = (ViewGroup) tab(main, R.id.lly_recommend_intelligent);
        assertEquals(View.VISIBLE, tab(main, R.id.lly_view_login).getVisibility());
        // Signed out, the masters container is hidden in favour of the login prompt.
        assertEquals(View.GONE, masters.getVisibility());

        tab(main, R.id.tv_login).performClick();
        // peek leaves the Intent queued, so next() below still returns the same login Intent; the
        // request code lets the result be matched to this prompt.
        assertEquals(LoginActivity.REQUEST_RECOMMEND_LOGIN, shadowOf(main).peekNextStartedActivityForResult().requestCode);
        Intent loginIntent = next(main);
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        // The login screen signs the member in and answers RESULT_OK: the masters load.
        login("15120000004");
        // Delivers RESULT_OK for that login Intent, as when the login screen finishes
        // successfully.
        shadowOf(main).receiveResult(loginIntent, Activity.RESULT_OK, new Intent());
        assertTrue(waitFor(() -> masters.getChildCount() > 0));
        assertEquals(View.GONE, tab(main, R.id.lly_view_login).getVisibility());
        // After the result, the prompt and the masters swap visibility.
        assertEquals(View.VISIBLE, masters.getVisibility());
    }

    /** A pull-to-refresh while the server can't be reached ends with the network toast and the spinner stopped. */
    @Test
    public void refreshWithoutServerStopsTheSpinner() throws Exception {
        login("15120000006");
        MainActivity main = openTab();
        ViewGroup content = (ViewGroup) tab(main, R.id.lly_recommend_content);
        // Waits for the first load to finish before the refresh, so the failure seen afterwards
        // comes from the refresh alone.
        assertTrue(waitFor(() -> content.getChildCount() == 4));
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) tab(main, R.id.swipeRefreshView);
        // The listener the fragment registered is read from the private mListener field, so
        // onRefresh can be called as a pull would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        int port = server.getPort();
        server.stop();
        try {
            // Clears earlier toasts, so the latest toast can only come from this refresh.
            ShadowToast.reset();
            // The spinner is turned on first, as a pull shows it, so the wait below proves the
            // failure path turned it off.
            refresh.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
            assertTrue(waitFor(() -> !refresh.isRefreshing()));
            assertEquals("网络出错，请重新刷新", ShadowToast.getTextOfLatestToast());
        } finally {
            // Runs even when an assertion fails, so later tests find the server running.
            server.start(port);
        }
    }

    @Test
    public void bannerTapsRouteByTypeAndRef() throws Exception {
        login("15120000005");
        MainActivity main = openTab();
        ViewGroup content = (ViewGroup) tab(main, R.id.lly_recommend_content);
        // The first load must finish before the container is cleared, so only the views added by
        // showBanner remain.
        assertTrue(waitFor(() -> content.getChildCount() == 4));
        ZhierFragment fragment = main.zhierFragment;
        // Five COTERIE_BODY entries, each holding an empty image, a type and a ref; LinkedHashMap
        // keeps the key order.
        List<Map<String, String>> body = new ArrayList<>();
        for (String[] item : Arrays.asList(new String[]{"ARTICLE_QUESTION", "7"}, new String[]{"ARTICLE_DIARY", "8"},
                new String[]{"ARTICLE_VIDEO", "9"}, new String[]{"ARTICLE_PO", "10"}, new String[]{"WEB", "http://127.0.0.1/page"})) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("image", "");
            m.put("type", item[0]);
            m.put("ref", item[1]);
            body.add(m);
        }
        Map<String, Object> banners = new LinkedHashMap<>();
        banners.put("COTERIE_BODY", body);
        content.removeAllViews();
        // showBanner is called directly with the map, skipping the network; the fragment is in the
        // same package as this test.
        fragment.showBanner(banners);
        assertEquals(5, content.getChildCount());
        // The ARTICLE_ prefix is dropped and ref becomes article_id: i=0 gives ARTICLE_QUESTION
        // with "7", so QUESTION and 7; i=3 gives PO and 10.
        String[] types = {"QUESTION", "DIARY", "VIDEO", "PO"};
        for (int i = 0; i < 4; i++) {
            content.getChildAt(i).findViewById(R.id.iv_img).performClick();
            Intent detail = next(main);
            assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(types[i], detail.getStringExtra("type"));
            assertEquals(7 + i, detail.getIntExtra("article_id", 0));
        }
        content.getChildAt(4).findViewById(R.id.iv_img).performClick();
        Intent web = next(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // For WEB, ref is passed through unchanged as the url extra.
        assertEquals("http://127.0.0.1/page", web.getStringExtra("url"));
    }
}
