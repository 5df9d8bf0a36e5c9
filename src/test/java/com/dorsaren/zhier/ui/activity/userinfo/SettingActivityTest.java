package com.dorsaren.zhier.ui.activity.userinfo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.ui.activity.main.MainActivity;
import com.dorsaren.zhier.ui.activity.userinfo.myAdress.ChoiceAdressActivity;
import com.dorsaren.zhier.ui.activity.userinfo.suggestFeedback.SuggestFeedbackActivity;
import com.dorsaren.zhier.utils.ImageUtils2;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingActivityTest extends UserInfoTestSupport {

    private MainActivity main;

    /** The settings screen as the mine tab opens it (for result 2), the main screen left open behind it. */
    private SettingActivity openFromMine() throws Exception {
        main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main, R.id.lly_mine_bar);
        // The mine tab loads the member first and keeps what the server answers.
        assertTrue(waitFor(() -> texts(main).contains("LV.1")));
        click(main, R.id.rly_setting);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(2, started.requestCode);
        return open(started.intent);
    }

    /** Edits the text on the nickname/signature screen the tap opened and returns with it. */
    private static void edit(SettingActivity setting, int tap, String text) throws Exception {
        click(setting, tap);
        ModifyNickNameActivity edit = open(shadowOf(setting).peekNextStartedActivity());
        ((EditText) edit.findViewById(R.id.et_nickname)).setText(text);
        click(edit, R.id.right);
        if (edit.isFinishing()) {
            answer(setting, edit);
        }
    }

    @Test
    public void profileEditsReachServerAndMineTab() throws Exception {
        final UserBean me = login("15150000001");
        final SettingActivity setting = openFromMine();
        assertTrue(texts(setting).containsAll(Arrays.asList(me.getNickname(), "未设置", "1.0.0")));

        // Nickname (an empty one refused) and signature: saved, shown, stored and told to the mine tab.
        edit(setting, R.id.tv_nick_name_edit, "   ");
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        shadowOf(setting).getNextStartedActivityForResult();
        edit(setting, R.id.tv_nick_name_edit, " 小林 ");
        assertTrue(waitFor(() -> text(setting, R.id.tv_nick_name).equals("小林")));
        assertEquals("小林", info(me).get("nickname").getAsString());
        assertEquals("小林", UserPrefs.getInstance().getUser().getNickname());
        assertTrue(texts(main).contains("小林"));
        edit(setting, R.id.tv_sign_edit, "爱护肤");
        assertTrue(waitFor(() -> text(setting, R.id.tv_sign).equals("爱护肤")));
        assertEquals("爱护肤", info(me).get("signature").getAsString());

        // Gender from the options window
        click(setting, R.id.ll_sex);
        PopupWindow genders = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(genders.getContentView(), "女");
        assertTrue(waitFor(() -> text(setting, R.id.tv_sex).equals("女")));
        assertEquals("FAMALE", info(me).get("sex").getAsString());

        // Birthday: the picker is set to 1990 and confirmed; the age follows.
        click(setting, R.id.ll_birthday);
        ViewGroup pickers = (ViewGroup) ((ViewGroup) ((ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        ((NumberPicker) pickers.getChildAt(0)).setValue(1990);
        click(dialog(), "OK");
        assertTrue(waitFor(() -> text(setting, R.id.tv_birthday).startsWith("1990-")));
        assertEquals(text(setting, R.id.tv_birthday), info(me).get("birthday").getAsString());
        assertEquals(info(me).get("age").getAsString(), text(setting, R.id.tv_age));

        // Skin type and colour from their dialogs
        click(setting, R.id.lly_skin_type);
        click(dialog(), "油性皮肤");
        assertTrue(waitFor(() -> text(setting, R.id.tv_skin_type).equals("油性皮肤")));
        click(setting, R.id.lly_skin_color);
        click(dialog(), "暖二白");
        assertTrue(waitFor(() -> text(setting, R.id.tv_skin_color).equals("暖二白")));
        assertEquals("油性皮肤", info(me).get("skin_type").getAsString());
        assertEquals("暖二白", info(me).get("skin_color").getAsString());

        // Region: province, then city, on the area screen
        click(setting, R.id.lly_coordinate);
        final ChoiceAdressActivity areas = open(shadowOf(setting).peekNextStartedActivity());
        assertTrue(waitFor(() -> find(areas.getWindow().getDecorView(), "广东省") != null));
        click(areas.getWindow().getDecorView(), "广东省");
        assertTrue(waitFor(() -> find(areas.getWindow().getDecorView(), "深圳市") != null));
        click(areas.getWindow().getDecorView(), "深圳市");
        answer(setting, areas);
        assertTrue(waitFor(() -> text(setting, R.id.tv_coordinate).equals("广东省深圳")));
        assertEquals("深圳市", info(me).get("city_area_name").getAsString());
        assertEquals(9, UserPrefs.getInstance().getUser().getCity_area_id());
    }

    private static File image(String name, int color) throws Exception {
        Bitmap image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        image.eraseColor(color);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(color == 0 ? "not an image".getBytes() : bytes.toByteArray());
        }
        return file;
    }

    /** The gallery answers with the file; the crop stand-in takes it and answers the screen. */
    private static void pickAndCrop(SettingActivity setting, File picked) throws Exception {
        click(setting, R.id.iv_icon);
        click(dialog(), "从相册中选择");
        Intent pick = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(setting).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        answer(setting, open(shadowOf(setting).peekNextStartedActivity()));
    }

    @Test
    public void avatarFromCameraAndGalleryIsUploadedAndSaved() throws Exception {
        final UserBean me = login("15150000002");
        final SettingActivity setting = openFromMine();

        // Camera: the camera app writes the picture to the Uri the screen handed it.
        click(setting, R.id.iv_icon);
        click(dialog(), "拍照");
        Intent camera = shadowOf(setting).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(setting.getContentResolver()).registerInputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
                new java.io.FileInputStream(image("camera.jpg", 0xffff0000)));
        shadowOf(setting).receiveResult(camera, Activity.RESULT_OK, null);
        answer(setting, open(shadowOf(setting).peekNextStartedActivity()));
        assertTrue(waitFor(() -> info(me).get("avatar").getAsString().startsWith(server.getBaseUrl() + "member/avatar/")));
        final String first = info(me).get("avatar").getAsString();
        assertTrue(waitFor(() -> first.equals(UserPrefs.getInstance().getUser().getAvatar())));

        // Gallery
        pickAndCrop(setting, image("picked.jpg", 0xff00ff00));
        assertTrue(waitFor(() -> !info(me).get("avatar").getAsString().equals(first)));
        assertTrue(waitFor(() -> info(me).get("avatar").getAsString().equals(UserPrefs.getInstance().getUser().getAvatar())));

        // A file the cropper can't read: its error is shown and nothing is uploaded.
        final String second = info(me).get("avatar").getAsString();
        pickAndCrop(setting, image("broken.jpg", 0));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("not an image"));
        idleFor(500);
        assertEquals(second, info(me).get("avatar").getAsString());
        // An image that can't be compressed leaves no empty file behind to be uploaded.
        assertFalse(new File(ImageUtils2.compressImage(Uri.fromFile(image("unreadable.jpg", 0)), 30)).exists());
    }

    @Test
    public void socialBindVersionCheckAndLogout() throws Exception {
        // Another member has bound a WeChat account (through the server, as their own app would).
        UserBean other = login("15150000004");
        api(other, "POST", "member/social_bind", "social_platform", "WECHAT", "uid", "wx-15150000004");
        final UserBean me = login("15150000003");
        final SettingActivity setting = openFromMine();

        // QQ: the platform answers with its uid; the label and the server's binding follow.
        UMShareAPI.setPlatformProfile(SHARE_MEDIA.QQ, Collections.singletonMap("uid", "qq-15150000003"));
        click(setting, R.id.rly_bind_qq);
        assertTrue(waitFor(() -> text(setting, R.id.tv_bind_qq).equals("已绑定")));
        // WeChat: backing out of the platform's screen changes nothing; an account bound to another is refused.
        click(setting, R.id.rly_bind_weixin);
        UMShareAPI.setPlatformProfile(SHARE_MEDIA.WEIXIN, Collections.singletonMap("uid", "wx-15150000004"));
        click(setting, R.id.rly_bind_weixin);
        assertTrue(waitFor(() -> "该账号已绑定其他用户".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(text(setting, R.id.tv_bind_weixin).equals("已绑定"));

        // Version (the app's code of 1.0.0 is 10000): a newer one is offered with its notes, else "latest".
        try {
            server.publishVersion(10001, 0, server.getBaseUrl() + "zhier-1515.apk", "1515 新版本");
            click(setting, R.id.ll_current_version);
            assertTrue(waitFor(() -> find(dialog(), "1515 新版本") != null));
            ShadowDialog.getLatestDialog().dismiss();
            server.publishVersion(10000, 0, "", "");
            click(setting, R.id.ll_current_version);
            assertTrue(waitFor(() -> "当前是最新版本".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            server.publishVersion(1, 0, "", "");
        }

        click(setting, R.id.ll_comment);
        assertEquals(SuggestFeedbackActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        click(setting, R.id.ll_about_us);
        assertEquals(AboutUsActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        // Clearing the cloud-record data keeps the member signed in.
        UserPrefs.getInstance().clearLocalKml();
        assertTrue(UserPrefs.getInstance().isLoggedIn());

        // Logout: "取消" keeps the member in; "确定" logs out at the server and ends with RESULT_OK.
        click(setting, R.id.tv_out_loging);
        click(dialog(), "取消");
        assertTrue(UserPrefs.getInstance().isLoggedIn());
        click(setting, R.id.tv_out_loging);
        click(dialog(), "确定");
        assertTrue(waitFor(setting::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertFalse(UserPrefs.getInstance().isLoggedIn());
        assertEquals(21005, api(me, "GET", "member/info").get("code").getAsInt());
        // The QQ account now signs in as this member.
        assertEquals(me.getMember_id(), api(null, "POST", "member/social_login", "social_platform", "QQ",
                "uid", "qq-15150000003").getAsJsonObject("data").get("member_id").getAsInt());
    }
}
