/*
 * Drives the photo-post flow end to end against the server. A picture is taken or picked in
 * ChoicePhotoTypeActivity, then cropped and uploaded. The intent the chooser starts next is used
 * to build SendPoPhotoActivity, where text, tags and a product are filled in before publishing.
 * Each test signs in its own mobile and reads that member's newest PO article back, so the
 * screen's extras and the stored article must agree.
 */
package com.dorsaren.zhier.ui.activity.dync.poPotho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.ui.activity.dync.PublishTestSupport;
import com.dorsaren.zhier.ui.activity.userinfo.ChoicePhotoTypeActivity;
import com.dorsaren.zhier.ui.activity.userinfo.myPoPhoto.MyPoPhotoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SendPoPhotoActivityTest extends PublishTestSupport {

    /** ChoicePhotoTypeActivity after its picture is cropped: waits for the upload and returns how it went on. */
    private static Intent uploaded(final ChoicePhotoTypeActivity choose) throws Exception {
        // Finishing is the chooser's sign that the upload is done, so the next started activity is
        // read only after settle reports it; before that nothing has been launched.
        assertTrue("upload", settle(choose::isFinishing));
        return shadowOf(choose).getNextStartedActivity();
    }

    @Test
    public void photoFromCameraCroppedUploadedThenPublished() throws Exception {
        UserBean user = login("15140000031");
        final ChoicePhotoTypeActivity choose = Robolectric.buildActivity(ChoicePhotoTypeActivity.class,
                new Intent().putExtra("topic_id", 0)).setup().get();
        tap(choose, "拍照");
        // The camera is answered with no data intent, so the picture has to travel through the
        // EXTRA_OUTPUT Uri that the chooser put on its request, which the next line requires.
        Intent camera = reply(choose, MediaStore.ACTION_IMAGE_CAPTURE, Activity.RESULT_OK, null);
        assertNotNull(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        crop(choose, 0xffcc8844);
        Intent next = uploaded(choose);
        assertEquals(SendPoPhotoActivity.class.getName(), next.getComponent().getClassName());
        String object = next.getStringExtra("object");
        // The object key and photourl describe the same upload: photourl is the server base URL
        // followed by that key, and the article's stored image is later checked against exactly
        // this pair.
        assertTrue(object, object.startsWith("article/po/"));
        assertTrue(next.getStringExtra("photourl").startsWith(server.getBaseUrl() + "article/po/"));

        // The publish screen is built from the very intent the chooser started, so its extras are
        // the upload's key and URL.
        final SendPoPhotoActivity activity = Robolectric.buildActivity(SendPoPhotoActivity.class, next).setup().get();
        ((EditText) activity.findViewById(R.id.et_article_content)).setText("今天的妆");
        chooseHotTags(activity, "美白");
        tap(activity, "添加产品");
        pickProduct(activity, "防晒霜", "晴空");
        ((EditText) activity.findViewById(R.id.et_series)).setText("清透");
        tap(activity, "确定");
        tap(activity, "发布");
        assertTrue(settle(activity::isFinishing));
        assertEquals("发布成功!", ShadowToast.getTextOfLatestToast());
        // A successful publish moves on to MyPoPhotoActivity.
        assertEquals(MyPoPhotoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        JsonObject po = newestArticle(user.getMember_id(), "PO");
        assertEquals("今天的妆", po.get("content").getAsString());
        // The stored image equals the base URL plus the uploaded key, which ties the saved article
        // to this upload.
        assertEquals(server.getBaseUrl() + object, po.get("image").getAsString());
        assertEquals(30, po.get("hight").getAsInt());
        assertEquals("晴空", po.getAsJsonArray("product").get(0).getAsJsonObject().get("brand_name").getAsString());
    }

    @Test
    public void replacedFromGalleryAndPublishNeedsTextAndTag() throws Exception {
        UserBean user = login("15140000032");
        // Starts the screen with a preset key, none.jpg, so that after replacement the stored
        // image can be told apart from it.
        Intent start = new Intent().putExtra("topic_id", 0).putExtra("object", "article/po/none.jpg")
                .putExtra("photourl", server.getBaseUrl() + "article/po/none.jpg");
        final SendPoPhotoActivity activity = Robolectric.buildActivity(SendPoPhotoActivity.class, start).setup().get();
        ((EditText) activity.findViewById(R.id.et_article_content)).setText("换一张");
        // No tag yet: not published.
        tap(activity, "发布");
        assertFalse(activity.isFinishing());

        tap(activity, "替换");
        // answer handles the ChoicePhotoTypeActivity that 替换 started, running the gallery pick and
        // crop inside it before control returns to the publish screen.
        answer(activity, ChoicePhotoTypeActivity.class, choose -> {
            tap(choose, "从相册中选择");
            Uri picked = Uri.fromFile(picture("gallery.png", 0xff112233));
            Intent pick = reply(choose, Intent.ACTION_PICK, Activity.RESULT_OK, new Intent().setData(picked));
            assertEquals("image/*", pick.getType());
            crop(choose, 0xff445566);
        });
        chooseHotTags(activity, "祛痘");
        tap(activity, "发布");
        assertTrue(settle(activity::isFinishing));
        JsonObject po = newestArticle(user.getMember_id(), "PO");
        assertEquals("换一张", po.get("content").getAsString());
        assertTrue(po.get("image").getAsString().startsWith(server.getBaseUrl() + "article/po/"));
        // An image under article/po/ that does not end in none.jpg shows that the replacement
        // upload was published, not the preset key.
        assertFalse(po.get("image").getAsString().endsWith("none.jpg"));
    }
}
