/*
 * Robolectric test of two failure paths of ChoicePhotoTypeActivity opened with isRetrunImage true.
 * The first is a crop that ends with UCrop.RESULT_ERROR. The second is an upload refused because
 * the cached STS credentials carry a revoked token. tap, reply, picture and crop come from
 * PublishTestSupport and answer the activities the chooser starts.
 */
package com.dorsaren.zhier.ui.activity.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.model.StsBean;
import com.dorsaren.zhier.ui.activity.dync.PublishTestSupport;
import com.google.gson.Gson;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChoicePhotoTypeActivityTest extends PublishTestSupport {

    @Test
    public void cropErrorShownAndRefusedUploadEndsWithoutResult() throws Exception {
        login("15140000041");
        final ChoicePhotoTypeActivity choose = Robolectric.buildActivity(ChoicePhotoTypeActivity.class,
                new Intent().putExtra("isRetrunImage", true)).setup().get();
        tap(choose, "从相册中选择");
        // The gallery answers with a generated picture file.
        reply(choose, Intent.ACTION_PICK, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("g.png", 0xff000000))));
        // The cropper fails: its error is shown and the chooser stays.
        reply(choose, com.yalantis.ucrop.UCropActivity.class.getName(), UCrop.RESULT_ERROR,
                new Intent().putExtra(UCrop.EXTRA_ERROR, new IllegalStateException("图片无法读取")));
        // The exception message carried in EXTRA_ERROR becomes the toast text, and the chooser
        // stays open for another try.
        assertEquals("图片无法读取", ShadowToast.getTextOfLatestToast());
        assertFalse(choose.isFinishing());

        // The storage refuses the upload (a revoked token still cached): the failure is told and nothing returns.
        String sts = "{\"accessKeyId\":\"STS.old\",\"accessKeySecret\":\"old\",\"securityToken\":\"revoked\",\"expiration\":"
                + (System.currentTimeMillis() / 1000 + 600) + "}";
        // The expiration is ten minutes ahead in seconds (now / 1000 + 600), so the cached
        // credentials are not treated as expired.
        UserPrefs.getInstance().saveSts(new Gson().fromJson(sts, StsBean.class));
        tap(choose, "拍照");
        // The camera answers RESULT_OK with no data, and crop then answers the cropper with a grey
        // image.
        reply(choose, android.provider.MediaStore.ACTION_IMAGE_CAPTURE, Activity.RESULT_OK, null);
        crop(choose, 0xff777777);
        // Waits until the chooser finishes after the refused upload.
        assertTrue(settle(choose::isFinishing));
        assertEquals("上传图片失败,请重新上传", ShadowToast.getTextOfLatestToast());
        // RESULT_CANCELED means no image is handed back, and no further activity was started.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(choose).getResultCode());
        assertNull(shadowOf(choose).getNextStartedActivity());
    }
}
