/*
 * Exercises LoginActivity against the server: requesting and checking an SMS code, the resend
 * countdown, signing in by code and through a social platform, and opening the user agreement.
 * Most checks click a view and read the toast it causes through toastAfterClick. A sign-in is
 * judged by the activity finishing, the next activity it starts and the member stored in
 * UserPrefs. UserPrefs is shared across tests, so it is cleared where a test needs a signed-out
 * start.
 */
package com.dorsaren.zhier.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsaren.zhier.AppTestSupport;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.ui.activity.know.KnowActivity;
import com.dorsaren.zhier.ui.activity.userinfo.WebViewActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Login screen: SMS code with its checks and countdown, phone login, the agreement link. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends AppTestSupport {

    private static void type(LoginActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String toastAfterClick(LoginActivity a, int id) throws Exception {
        // Clearing the shadow toasts first means the wait only ends on a toast from this click. If
        // none comes, the wait's result is ignored and null is returned.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** A new mobile gets a code, logs in and goes on to KnowActivity; the same mobile again is a returning member. */
    @Test
    public void smsLogin() throws Exception {
        String mobile = "15110000001";
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.et_input, mobile);
        // For a new mobile the request succeeds, and the server then holds a code for it.
        assertEquals(a.getString(R.string.verfication_result_success), toastAfterClick(a, R.id.tv_get_code));
        assertNotNull(server.getSmsCode(mobile));
        TextView getCode = a.findViewById(R.id.tv_get_code);
        // Advancing the main looper's clock by two seconds moves the countdown on; the pattern
        // accepts any remaining count from 50 to 59 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(getCode.getText().toString(), getCode.getText().toString().matches("\\(5\\dS\\)重新获取验证码"));
        // Sixty-two seconds in all is past the countdown, so the label returns to its idle text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取验证码", getCode.getText().toString());

        type(a, R.id.et_code, server.getSmsCode(mobile));
        a.findViewById(R.id.tv_login).performClick();
        waitFor(a::isFinishing);
        // The first sign-in for this mobile leads on to KnowActivity.
        assertEquals(KnowActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(UserPrefs.getInstance().isLoggedIn());
        int memberId = UserPrefs.getInstance().getUser().getMember_id();

        // Returning: no KnowActivity, the screen just goes back.
        LoginActivity b = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(b, R.id.et_input, mobile);
        toastAfterClick(b, R.id.tv_get_code);
        type(b, R.id.et_code, server.getSmsCode(mobile));
        b.findViewById(R.id.tv_login).performClick();
        waitFor(b::isFinishing);
        // Signing in with the same mobile a second time starts nothing and keeps the member id, so
        // no new member was made.
        assertNull(shadowOf(b).getNextStartedActivity());
        assertEquals(memberId, UserPrefs.getInstance().getUser().getMember_id());
    }

    /** The mobile checks refuse with their toasts and send nothing; a wrong code is refused by the server. */
    @Test
    public void smsCodeChecks() throws Exception {
        // Starts signed out, so the final isLoggedIn check reflects only this test.
        UserPrefs.getInstance().clearUser();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty mobile, a short one (7 digits) and a number starting with 2 each get their own
        // toast.
        assertEquals("请输入手机号码", toastAfterClick(a, R.id.tv_get_code));
        type(a, R.id.et_input, "1511000");
        assertEquals("手机号码输入有误", toastAfterClick(a, R.id.tv_get_code));
        type(a, R.id.et_input, "25110000002");
        assertEquals("手机号错误", toastAfterClick(a, R.id.tv_get_code));
        // No code was stored for the refused number, so nothing was sent.
        assertNull(server.getSmsCode("25110000002"));

        type(a, R.id.et_input, "15110000002");
        // A valid mobile with an empty code is stopped by the screen before any request is made.
        assertEquals("验证码都不能为空", toastAfterClick(a, R.id.tv_login));
        type(a, R.id.et_code, "000000x");
        assertEquals("验证码错误", toastAfterClick(a, R.id.tv_login));
        assertFalse(UserPrefs.getInstance().isLoggedIn());
        assertFalse(a.isFinishing());
    }

    /**
     * WeChat sign-in with a platform profile: social_login makes a new member, whose platform avatar is
     * downloaded, uploaded to the storage and set with the nickname and sex by member/info; then KnowActivity.
     */
    @Test
    public void socialLogin() throws Exception {
        // The profile handed back by the WEIXIN sign-in: uid, name, gender, and an avatar URL that
        // putImage places in storage.
        Map<String, String> profile = new HashMap<>();
        profile.put("uid", "wx-1511-social");
        profile.put("name", "微信1511");
        profile.put("gender", "男");
        profile.put("iconurl", putImage("platform/1511.png"));
        UMShareAPI.setPlatformProfile(SHARE_MEDIA.WEIXIN, profile);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.findViewById(R.id.iv_weixin).performClick();
        assertTrue(waitFor(a::isFinishing));
        assertEquals(KnowActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        UserBean user = UserPrefs.getInstance().getUser();
        assertEquals("微信1511", user.getNickname());
        // The avatar is re-hosted under member/avatar/ rather than kept at the platform URL.
        assertTrue(user.getAvatar(), user.getAvatar().startsWith(server.getBaseUrl() + "member/avatar/"));
        JsonObject member = get("app/v1/member/info?time=0&sign=0&target_member_id=" + user.getMember_id());
        assertEquals("微信1511", member.get("nickname").getAsString());
        // Gender 男 is saved as MALE.
        assertEquals("MALE", member.get("sex").getAsString());
        assertEquals(user.getAvatar(), member.get("avatar").getAsString());

        // Cancelled on the platform: a toast, nothing sent.
        LoginActivity b = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Weibo, with no profile set here, ends in the 授权取消 toast and leaves the screen open.
        assertEquals("授权取消", toastAfterClick(b, R.id.iv_weibo));
        assertFalse(b.isFinishing());
    }

    /** An image put into the storage stand-in, as the platform's avatar host; returns its URL. */
    private static String putImage(String key) throws Exception {
        OkHttpClient http = new OkHttpClient();
        // The upload needs the security token from the sts endpoint, which is sent as the
        // x-oss-security-token header.
        String token = get("aliyunoss/v1/sts?time=0&sign=0").get("securityToken").getAsString();
        // An 8×8 bitmap compressed to PNG at quality 100 gives a small real image.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The response is closed without being read; only the stored object matters.
        http.newCall(new Request.Builder().url(server.getBaseUrl() + key).header("x-oss-security-token", token)
                .put(RequestBody.create(MediaType.parse("image/png"), png.toByteArray())).build()).execute().close();
        return server.getBaseUrl() + key;
    }

    /**
     * GETs a server path and returns the data object of its JSON reply.
     */
    private static JsonObject get(String path) throws Exception {
        String json = new OkHttpClient().newCall(new Request.Builder().url(server.getBaseUrl() + path).build())
                .execute().body().string();
        return new JsonParser().parse(json).getAsJsonObject().getAsJsonObject("data");
    }

    @Test
    public void agreementLink() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.findViewById(R.id.tv_user_agreement).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        // The WebView is found by walking the window's view tree.
        WebView view = findWebView(web.getWindow().getDecorView());
        // The agreement page is the server base URL plus about/agreement.
        assertEquals(server.getBaseUrl() + "about/agreement", shadowOf(view).getLastLoadedUrl());
    }

    /**
     * Searches depth-first in child order and returns the first WebView found, or null if the tree
     * holds none.
     */
    private static WebView findWebView(android.view.View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
