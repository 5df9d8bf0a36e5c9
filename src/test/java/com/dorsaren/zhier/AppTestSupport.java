package com.dorsaren.zhier;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.network.NetworkConstant;
import com.dorsaren.zhier.utils.AppConstants;
import com.dorsaren.zhier.utils.OssUploadManager;
import com.dorsaren.zhier.utils.OssUploader;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stub.server.ApiServer;

/**
 * Shared by the job tests and the launcher: one server stand-in on 127.0.0.1 for the whole run, the app's URL
 * settings pointed at it, and the loop that lets the app's background requests reach the main thread.
 */
public abstract class AppTestSupport {

    protected static ApiServer server;

    @Before
    public void pointAppAtServer() throws Exception {
        // Robolectric builds a new Application for every test but keeps the classes' statics: the app's singletons
        // and shared fields start as a new process has them.
        clearStatic(UserPrefs.class, "instance");
        clearStatic(EventBus.class, "defaultInstance");
        AppConstants.currentTab = 1;
        AppConstants.lastTabIndex = -1;
        AppConstants.allowNonWifiPlay = false;
        if (server == null) {
            server = new ApiServer();
            // A free port named to the server, which then binds it for reuse: a test can stop and start it there again.
            int port;
            try (ServerSocket free = new ServerSocket(0)) {
                port = free.getLocalPort();
            }
            server.start(port);
        }
        String url = server.getBaseUrl();
        NetworkConstant.BASE_URL = url;
        NetworkConstant.BASE_WEBVIEW_URL = url;
        OssUploadManager.getInstance().endpoint = url;
        OssUploader.getInstance().endpoint = url;
    }

    /**
     * Signs a member in as the SMS login does (the server draws the code, mobile_login answers the member) and keeps
     * the member in UserPrefs, as the app does after its login.
     */
    public static UserBean login(String mobile) throws Exception {
        OkHttpClient http = new OkHttpClient();
        String url = server.getBaseUrl() + "app/v1/";
        http.newCall(new Request.Builder().url(url + "smscode?time=0&sign=0&mobile=" + mobile).build()).execute().close();
        FormBody form = new FormBody.Builder().add("time", "0").add("sign", "0").add("mobile", mobile)
                .add("smscode", server.getSmsCode(mobile)).build();
        String json = http.newCall(new Request.Builder().url(url + "member/mobile_login").post(form).build())
                .execute().body().string();
        JsonObject data = new JsonParser().parse(json).getAsJsonObject().getAsJsonObject("data");
        UserBean user = new Gson().fromJson(data, UserBean.class);
        UserPrefs.getInstance().saveUser(user);
        return user;
    }

    @After
    public void endProcess() {
        // A process's crash handlers end with it; the next test's app installs its own from none.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper until the condition holds or thirty seconds pass; returns whether it held. */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Like waitFor, and lets the app's timers run too, 200 ms of the main looper's clock a round. */
    public static boolean runUntil(Callable<Boolean> condition) throws Exception {
        return waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.call();
        });
    }

    /** The texts the screen shows, in view order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
