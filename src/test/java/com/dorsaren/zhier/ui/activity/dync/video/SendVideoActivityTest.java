/*
 * Checks video publishing in SendVideoActivity, with the media store served by an in-memory
 * provider. video() places a short file and its row in the store, and pickVideo() answers the
 * activity's picker with it. The test then waits for the cover and video uploads, fills in the
 * form and publishes. The stored VIDEO article is read back to compare title, duration and upload
 * URLs. The second test shows that a file over 100 MB is refused and that publishing stays
 * unavailable without a video.
 */
package com.dorsaren.zhier.ui.activity.dync.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.ui.activity.dync.PublishTestSupport;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SendVideoActivityTest extends PublishTestSupport {

    /** The device's media store as the video picker's answer is read from it: one row per video. */
    public static class MediaStoreRows extends ContentProvider {
        /**
         * Rows keyed by video id. Each array is in the column order query() declares: id, title,
         * file path, duration in ms, size in bytes.
         */
        final Map<Long, Object[]> videos = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query returns these five columns, whatever projection was asked for.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE,
                    MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE});
            // The id is the Uri's last path segment, so a Uri ending in /7 finds row 7. An unknown
            // id gives an empty cursor, and a non-numeric segment throws NumberFormatException.
            Object[] row = videos.get(Long.parseLong(uri.getLastPathSegment()));
            if (row != null) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri reports video/mp4, whatever its id.
            return "video/mp4";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns null, and delete and update report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private MediaStoreRows media;

    @Before
    public void mediaStore() {
        // A new provider is made before each test, so rows from one test never show up in another.
        media = new MediaStoreRows();
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
    }

    /**
     * A short video file in the media store (its size as the store reports it) with the frame the platform's
     * thumbnailer reads from it; returns the Uri the picker answers.
     */
    private Uri video(long id, long sizeBytes, int durationMs) throws Exception {
        // The file sits in the app cache dir and is named after the id, for example v7.mp4 for id
        // 7.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "v" + id + ".mp4");
        // A short file is written so that the path the store reports exists on disk.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        // The size comes from the row, not from the file's real length, so a tiny file can be
        // reported as 101 MB. The array order must match the cursor's columns.
        media.videos.put(id, new Object[]{id, "v" + id, file.getPath(), durationMs, sizeBytes});
        String path = file.getAbsolutePath();
        // Width, height and duration are registered for the file's path, so the metadata retriever
        // reports them when the app reads this video.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + durationMs);
        Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xff336699);
        // The frame is placed at the midpoint in microseconds: 15000 ms gives 15000 × 1000 / 2 =
        // 7,500,000 µs. The 1000L keeps the product in long arithmetic.
        ShadowMediaMetadataRetriever.addFrame(path, durationMs * 1000L / 2, frame);
        // The returned Uri is the external video collection plus the id, which query() parses
        // back.
        return Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "" + id);
    }

    private static void pickVideo(Activity activity, Uri uri) {
        // Answers the picker with the chosen Uri and checks that the pick request was aimed at the
        // external video collection.
        Intent started = reply(activity, Intent.ACTION_PICK, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, started.getData());
    }

    @Test
    public void publishesVideoWithUploadedCoverAndVideo() throws Exception {
        UserBean user = login("15140000021");
        final SendVideoActivity activity = Robolectric.buildActivity(SendVideoActivity.class).setup().get();
        activity.findViewById(R.id.iv_video_img).performClick();
        pickVideo(activity, video(7, 2048, 15000));
        // tv_replace becoming visible is the sign that the uploads have finished; by then the cv
        // view is hidden.
        assertTrue("uploads", settle(() -> activity.findViewById(R.id.tv_replace).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, activity.findViewById(R.id.cv).getVisibility());
        // 15000 ms is shown as 00:15.
        assertTrue(texts(activity).contains("视频时长:00:15"));

        ((EditText) activity.findViewById(R.id.et_article_title)).setText("早晚护肤");
        ((EditText) activity.findViewById(R.id.et_article_content)).setText("十五秒的视频");
        chooseHotTags(activity, "防晒");
        tap(activity, "下一步");
        assertTrue(settle(activity::isFinishing));
        assertEquals("发布成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        JsonObject article = newestArticle(user.getMember_id(), "VIDEO");
        assertEquals("早晚护肤", article.get("title").getAsString());
        // The article's duration is in whole seconds: 15000 ms becomes 15.
        assertEquals(15, article.get("duration").getAsInt());
        String base = server.getBaseUrl() + "article/video/";
        assertTrue(article.get("cover").getAsString(), article.get("cover").getAsString().startsWith(base));
        assertTrue(article.get("video").getAsString(), article.get("video").getAsString().startsWith(base));
        // Cover and video are separate uploads under article/video/, so their URLs must differ.
        assertFalse(article.get("cover").getAsString().equals(article.get("video").getAsString()));
    }

    @Test
    public void overHundredMegabytesRefusedAndNoPublishWithoutVideo() throws Exception {
        login("15140000022");
        final SendVideoActivity activity = Robolectric.buildActivity(SendVideoActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_article_title)).setText("标题");
        ((EditText) activity.findViewById(R.id.et_article_content)).setText("内容");
        chooseHotTags(activity, "保湿");
        // No video yet: publishing is not offered.
        assertFalse(activity.findViewById(R.id.tv_next).isSelected());

        activity.findViewById(R.id.iv_video_img).performClick();
        // 101L × 1024 × 1024 = 105,906,176 bytes, which is above the 104,857,600 bytes of 100 MB,
        // so the size check refuses it. The L keeps the product a long.
        pickVideo(activity, video(8, 101L * 1024 * 1024, 60000));
        settle(() -> true);
        // The refusal toast uses its own view, so its text is read from R.id.toast_text rather
        // than from ShadowToast's text.
        android.widget.TextView toast = (android.widget.TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.toast_text);
        assertEquals("大小不能超过100M", toast.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.cv).getVisibility());
        // With the video refused, no cover URL is set and tv_next stays unselected, so the tap
        // below does not publish.
        assertNull(activity.coverUrl);
        assertFalse(activity.findViewById(R.id.tv_next).isSelected());
        tap(activity, "下一步");
        assertFalse(activity.isFinishing());
    }
}
