package com.dorsaren.zhier.ui.activity.detail;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsaren.zhier.AppTestSupport;
import com.dorsaren.zhier.model.UserBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Shared by the detail and comment tests: calls the server stand-in as the app does (member_id, token, time, sign)
 * to make the posts, comments and replies a screen is to show, and to read back what the screens sent.
 */
public abstract class DetailTestSupport extends AppTestSupport {

    private static final OkHttpClient HTTP = new OkHttpClient();

    /** Calls app/v1/{path} as the member (null: logged out); params alternate key, value. Returns the answer. */
    public static JsonObject call(UserBean member, String method, String path, Object... params) throws Exception {
        HttpUrl.Builder url = HttpUrl.parse(server.getBaseUrl() + "app/v1/" + path).newBuilder();
        FormBody.Builder form = new FormBody.Builder();
        Map<String, String> all = new java.util.LinkedHashMap<>();
        all.put("time", "0");
        all.put("sign", "0");
        if (member != null) {
            all.put("member_id", String.valueOf(member.getMember_id()));
            all.put("token", member.getToken());
        }
        for (int i = 0; i < params.length; i += 2) {
            all.put(String.valueOf(params[i]), String.valueOf(params[i + 1]));
        }
        for (Map.Entry<String, String> e : all.entrySet()) {
            if (method.equals("POST")) {
                form.add(e.getKey(), e.getValue());
            } else {
                url.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        Request.Builder request = new Request.Builder().url(url.build());
        request.method(method, method.equals("POST") ? form.build() : null);
        String json = HTTP.newCall(request.build()).execute().body().string();
        return new JsonParser().parse(json).getAsJsonObject();
    }

    /** The answer's data. */
    public static JsonElement data(UserBean member, String method, String path, Object... params) throws Exception {
        return call(member, method, path, params).get("data");
    }

    /** Publishes a post of the type (diary, video, po, question) as the member; returns its id. */
    public static int publish(UserBean member, String type, Object... params) throws Exception {
        JsonObject answer = call(member, "POST", "article/" + type, params);
        return answer.getAsJsonObject("data").get("article_id").getAsInt();
    }

    /** Comments on the post as the member; returns the comment's id. */
    public static int comment(UserBean member, int articleId, String content) throws Exception {
        return data(member, "POST", "comment/article", "article_id", articleId, "content", content)
                .getAsJsonObject().get("comment_id").getAsInt();
    }

    /** Replies to the comment (and to the reply, if replyId is not 0) as the member; returns the reply's id. */
    public static int reply(UserBean member, int commentId, int replyId, String content) throws Exception {
        JsonObject answer = replyId == 0
                ? call(member, "POST", "reply", "comment_id", commentId, "content", content)
                : call(member, "POST", "reply", "comment_id", commentId, "reply_id", replyId, "content", content);
        return answer.getAsJsonObject("data").get("reply_id").getAsInt();
    }

    /** The post as the member sees it (GET article/{type}). */
    public static JsonObject article(UserBean member, String type, int articleId) throws Exception {
        return data(member, "GET", "article/" + type, "article_id", articleId).getAsJsonObject();
    }

    /** Waits as waitFor does, and fails when the condition does not come to hold. */
    public static void until(Callable<Boolean> condition) throws Exception {
        if (!waitFor(condition)) {
            throw new AssertionError("condition did not hold in time");
        }
    }

    /**
     * As until, but lets the main looper's clock run too, so delayed work (the list screens start their loads a
     * second late) and layout passes happen.
     */
    public static void settle(final Callable<Boolean> condition) throws Exception {
        until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.call();
        });
    }

    /** The first shown TextView under root whose text is the text, or null. */
    public static TextView textView(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
