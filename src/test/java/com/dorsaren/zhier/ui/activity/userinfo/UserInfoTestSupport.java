package com.dorsaren.zhier.ui.activity.userinfo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsaren.zhier.AppTestSupport;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.view.SwipeRecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** What the member-screen tests share: the server's API as the app calls it, taps, screens opened and answered, paging. */
public abstract class UserInfoTestSupport extends AppTestSupport {

    private static final OkHttpClient HTTP = new OkHttpClient();

    /** Calls app/v1/PATH as the member (member_id, token, time; null: signed out) with the key/value pairs given. */
    public static JsonObject api(UserBean as, String method, String path, Object... keyValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("time", "0").add("sign", "0");
        if (as != null) {
            form.add("member_id", String.valueOf(as.getMember_id())).add("token", as.getToken());
        }
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(String.valueOf(keyValues[i]), String.valueOf(keyValues[i + 1]));
        }
        FormBody body = form.build();
        HttpUrl.Builder url = HttpUrl.parse(server.getBaseUrl() + "app/v1/" + path).newBuilder();
        Request.Builder request = new Request.Builder();
        if (method.equals("GET") || method.equals("DELETE")) {
            for (int i = 0; i < body.size(); i++) {
                url.addQueryParameter(body.name(i), body.value(i));
            }
            request.method(method, null);
        } else {
            request.method(method, body);
        }
        String json = HTTP.newCall(request.url(url.build()).build()).execute().body().string();
        return new JsonParser().parse(json).getAsJsonObject();
    }

    /** A list the server answers for the member ("data":"" when empty). */
    public static JsonArray list(UserBean as, String path, Object... keyValues) throws Exception {
        JsonElement data = api(as, "GET", path, keyValues).get("data");
        return data.isJsonArray() ? data.getAsJsonArray() : new JsonArray();
    }

    /** The member as the server now answers GET member/info for that member. */
    public static JsonObject info(UserBean me) throws Exception {
        return api(me, "GET", "member/info").getAsJsonObject("data");
    }

    /** Publishes an article of the type (po, diary, video, question) as the member; its title and text are the text given. */
    public static int publish(UserBean as, String type, String text) throws Exception {
        return api(as, "POST", "article/" + type, "title", text, "content", text).getAsJsonObject("data")
                .get("article_id").getAsInt();
    }

    /** Taps the shown view with the text (below root) as a finger would: it or the clickable view around it. */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view with the id. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view with the text below view, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The content of the dialog shown last. */
    public static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The activity the intent names, created, started and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return (T) Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the caller the result the activity it started for a result set, as the system does when that one ends. */
    public static void answer(Activity caller, Activity callee) {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).receiveResult(started.intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** Runs the main looper for the (real) time given. */
    public static void idleFor(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Moves the main looper's clock on (the lists wait a second before they ask the server), running what falls due. */
    public static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The list's rows (header included, footer not). */
    public static int rows(SwipeRecyclerView list) {
        return list.getRecyclerView().getAdapter().getItemCount() - 1;
    }

    /** The row view at the adapter position, scrolled into view. */
    public static View row(SwipeRecyclerView list, int position) {
        RecyclerView recycler = list.getRecyclerView();
        recycler.scrollToPosition(position);
        later(100);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Whether the list's footer, scrolled into view, tells there is no more. */
    public static boolean noMore(SwipeRecyclerView list) {
        return find(row(list, rows(list)), "没有更多了") != null;
    }

    /** Scrolls to the list's end, as a finger would to page on; the list asks for the next page a second later. */
    public static void scrollToEnd(SwipeRecyclerView list) {
        RecyclerView recycler = list.getRecyclerView();
        recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
        later(1100);
    }

    /** The text of the latest toast, plain or laid out (ToastUtils.showCustomToast). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null && toast.getView().findViewById(R.id.toast_text) != null) {
            return ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
