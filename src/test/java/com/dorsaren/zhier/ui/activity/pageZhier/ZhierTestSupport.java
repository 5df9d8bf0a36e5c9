package com.dorsaren.zhier.ui.activity.pageZhier;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsaren.zhier.AppTestSupport;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.view.SwipeRecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * What the tests of the Zhier tab, topic, tag and search screens share: posting articles and reading the server as
 * the app does (OkHttp, member_id and token of a signed-in member), and letting the list screens' one-second
 * delayed loads start.
 */
public abstract class ZhierTestSupport extends AppTestSupport {

    private static final OkHttpClient HTTP = new OkHttpClient();

    /** Publishes an article of the type (diary, video, po, question) as the member; returns its article_id. */
    public static int publish(UserBean member, String type, String... params) throws Exception {
        return post(member, "article/" + type, params).getAsJsonObject().get("article_id").getAsInt();
    }

    /** The data of a POST on the server as the member. */
    public static JsonElement post(UserBean member, String path, String... params) throws Exception {
        return send("POST", member, path, params);
    }

    /** The data of a POST or PUT (form parameters) on the server as the member. */
    public static JsonElement send(String method, UserBean member, String path, String... params) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("time", "0").add("sign", "0")
                .add("member_id", String.valueOf(member.getMember_id())).add("token", member.getToken());
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(server.getBaseUrl() + "app/v1/" + path).method(method, form.build()).build();
        String json = HTTP.newCall(request).execute().body().string();
        return new JsonParser().parse(json).getAsJsonObject().get("data");
    }

    /** The data of a GET on the server (as the member, when one is given). */
    public static JsonElement get(UserBean member, String path, String... params) throws Exception {
        HttpUrl.Builder url = HttpUrl.parse(server.getBaseUrl() + "app/v1/" + path).newBuilder()
                .addQueryParameter("time", "0").addQueryParameter("sign", "0");
        if (member != null) {
            url.addQueryParameter("member_id", String.valueOf(member.getMember_id()))
                    .addQueryParameter("token", member.getToken());
        }
        for (int i = 0; i < params.length; i += 2) {
            url.addQueryParameter(params[i], params[i + 1]);
        }
        String json = HTTP.newCall(new Request.Builder().url(url.build()).build()).execute().body().string();
        return new JsonParser().parse(json).getAsJsonObject().get("data");
    }

    /** Lets the delayed loads (the list screens wait one second) start, then waits for the condition. */
    public static boolean afterDelay(Callable<Boolean> condition) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return waitFor(condition);
    }

    /** Lets the delayed loads start and what they ask for come back. */
    public static void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out again at its size on the screen; its rows on screen, as views one can read and tap. */
    public static List<View> rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    /** The row that shows the text, scrolling down to it as a reader does; null when no row shows it. */
    public static View row(RecyclerView list, String text) {
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            for (View row : rows(list)) {
                if (findText(row, text) != null) {
                    return row;
                }
            }
            list.scrollToPosition(position);
        }
        return null;
    }

    /** Scrolls the list to its end, as a reader does before the next page loads. */
    public static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        rows(list);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the list down from its top: the spinner shows and the list reloads. */
    public static void pullDown(SwipeRecyclerView swipe) {
        swipe.getRecyclerView().scrollToPosition(0);
        rows(swipe.getRecyclerView());
        swipe.getSwipeRefreshLayout().setRefreshing(true);
        swipe.onRefresh();
    }

    /** The texts shown under the view, in view order. */
    public static List<String> textsOf(View view) {
        List<String> out = new ArrayList<>();
        collectTexts(view, out);
        return out;
    }

    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The first view under the root (itself included) that shows the text, or null. */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static JsonObject obj(JsonElement e) {
        return e.getAsJsonObject();
    }
}
