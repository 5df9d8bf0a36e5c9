/*
 * Tests the rich-text diary editor. A picture picked from the gallery goes on to the cropper,
 * which writes its output; the picture is then uploaded and inserted as an image block after the
 * current text block, and its storage key is kept in imageUrls. The test fetches that key from the
 * server to prove the upload landed. The second test covers failures: a crop error's message is
 * toasted, and an upload made with a cached storage token that the server refuses toasts 上传图片失败
 * and keeps no key.
 */
package com.dorsaren.zhier.ui.activity.dync.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.model.EditBean;
import com.dorsaren.zhier.model.StsBean;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.ui.activity.dync.PublishTestSupport;
import com.dorsaren.zhier.view.RichTextEditor;
import com.google.gson.Gson;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class SendDiaryActivity2Test extends PublishTestSupport {

    private static void pickPicture(Activity activity, String name) throws Exception {
        tap(activity, "添加图片");
        // The gallery is answered as ACTION_PICK with a file Uri of a freshly written PNG; the
        // cropper must be answered next, because the picture goes on to it.
        reply(activity, Intent.ACTION_PICK, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(name, 0xff808000))));
    }

    @Test
    public void insertsUploadedPictureAndPublishesNothing() throws Exception {
        UserBean user = login("15140000051");
        final SendDiaryActivity2 activity = Robolectric.buildActivity(SendDiaryActivity2.class).setup().get();
        final RichTextEditor editor = (RichTextEditor) activity.findViewById(R.id.et_article_content);
        EditText first = (EditText) ((LinearLayout) editor.getChildAt(0)).getChildAt(0);
        first.setText("第一段");
        // Putting the cursor at the end of 第一段 makes the picture land after that text, as the
        // block order checked below shows.
        first.setSelection(3);
        pickPicture(activity, "r1.png");
        crop(activity, 0xff0080ff);
        assertTrue("upload", settle(() -> editor.getEditData().size() == 2));
        List<EditBean> blocks = editor.getEditData();
        assertEquals("第一段", blocks.get(0).getInputStr());
        // The stored file ends in .jpg even though a PNG was picked.
        assertTrue(blocks.get(1).getImagePath().endsWith(".jpg"));
        String key = activity.imageUrls.get(0);
        assertTrue(key, key.startsWith("article/diary/"));
        // A 200 for the server base plus the key shows the object was stored under exactly that
        // key.
        try (Response stored = new OkHttpClient().newCall(new Request.Builder().url(server.getBaseUrl() + key).build()).execute()) {
            assertEquals(200, stored.code());
        }

        // Its "下一步" only logs the blocks: nothing is sent.
        tap(activity, "下一步");
        assertFalse(activity.isFinishing());
        assertNull(newestArticle(user.getMember_id(), "DIARY"));
    }

    @Test
    public void cropErrorAndRefusedUploadAreTold() throws Exception {
        login("15140000052");
        final SendDiaryActivity2 activity = Robolectric.buildActivity(SendDiaryActivity2.class).setup().get();
        pickPicture(activity, "r2.png");
        // UCrop.RESULT_ERROR carries the Throwable in EXTRA_ERROR, and its message is what the
        // toast shows.
        reply(activity, com.yalantis.ucrop.UCropActivity.class.getName(), UCrop.RESULT_ERROR,
                new Intent().putExtra(UCrop.EXTRA_ERROR, new IllegalStateException("裁剪失败")));
        assertEquals("裁剪失败", ShadowToast.getTextOfLatestToast());

        // The expiration is in seconds and ten minutes ahead (a current time of 1000000 gives
        // 1000600), so the cached token has not expired when the upload runs.
        String sts = "{\"accessKeyId\":\"STS.old\",\"accessKeySecret\":\"old\",\"securityToken\":\"revoked\",\"expiration\":"
                + (System.currentTimeMillis() / 1000 + 600) + "}";
        UserPrefs.getInstance().saveSts(new Gson().fromJson(sts, StsBean.class));
        pickPicture(activity, "r3.png");
        crop(activity, 0xff101010);
        assertTrue(settle(() -> "上传图片失败".equals(ShadowToast.getTextOfLatestToast())));
        // A failed upload adds nothing to imageUrls.
        assertEquals(0, activity.imageUrls.size());
    }
}
