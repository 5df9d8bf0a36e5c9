package com.dorsaren.zhier.ui.activity.dync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsaren.zhier.AppTestSupport;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.base.UserPrefs;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * What the publishing tests share: finding and tapping what the screen shows, answering a screen the app started for
 * a result with the result of the real screen, choosing tags through the tag dialog, making small pictures, and
 * reading a member's newest article back from the server.
 */
public abstract class PublishTestSupport extends AppTestSupport {

    /** Storage tokens the uploaders cached (UserPrefs outlives a test) are dropped before and after each test. */
    @Before
    @After
    public void dropCachedStorageTokens() {
        UserPrefs.getInstance().saveSts(null);
        UserPrefs.getInstance().saveVideoSts(null);
    }

    /** As runUntil: the screens post some loads with a delay. */
    public static boolean settle(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        return runUntil(condition);
    }

    /** The view showing exactly this text, or null. */
    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing the text (or its nearest ancestor that handles taps), after the screen has settled. */
    public static void tap(final View root, final String text) throws Exception {
        if (!settle(() -> find(root, text) != null)) {
            java.util.List<String> shown = new java.util.ArrayList<>();
            collectTexts(root, shown);
            throw new AssertionError("not shown: " + text + " in " + shown);
        }
        View view = find(root, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        waitFor(() -> true);
    }

    private static void collectTexts(View view, java.util.List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText() + (view.getVisibility() == View.VISIBLE ? "" : "(hidden)"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static void tap(Activity activity, String text) throws Exception {
        tap(activity.getWindow().getDecorView(), text);
    }

    /**
     * Runs the screen the activity started last (which must be of the type) until it finishes, with the test's
     * steps, and hands its result back to the activity as the system would.
     */
    public static <T extends Activity> T answer(Activity from, Class<T> type, Step<T> steps) throws Exception {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", started);
        assertEquals(type.getName(), started.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, started).setup();
        final T screen = controller.get();
        steps.run(screen);
        assertTrue(type.getSimpleName() + " did not finish", settle(screen::isFinishing));
        shadowOf(from).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        waitFor(() -> true);
        return screen;
    }

    /**
     * Answers the screen the activity started last, one the app has no code of (gallery, camera, cropper: a host or
     * a stand-in), with the result given, as that host would; returns the Intent it was started with.
     */
    public static Intent reply(Activity from, String action, int resultCode, Intent data) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", started);
        assertEquals(action, started.getComponent() != null ? started.getComponent().getClassName() : started.getAction());
        shadowOf(from).receiveResult(started, resultCode, data);
        return started;
    }

    /**
     * Answers the crop screen (uCrop stand-in) the activity started as the cropper does: it writes the cropped
     * picture to the destination it was given and hands that back.
     */
    public static void crop(Activity from, int color) throws Exception {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull("no crop started", started);
        assertEquals(com.yalantis.ucrop.UCropActivity.class.getName(), started.getComponent().getClassName());
        android.net.Uri out = started.getParcelableExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI);
        File cropped = picture("cropped.png", color);
        java.nio.file.Files.copy(cropped.toPath(), new File(out.getPath()).toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(from).receiveResult(started, Activity.RESULT_OK,
                new Intent().putExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI, out));
    }

    public interface Step<T> {
        void run(T screen) throws Exception;
    }

    /** The category and brand of a product, through the app's two pickers, from the screen's "选择类目"/"选择品牌". */
    public static void pickProduct(Activity activity, String category, String brand) throws Exception {
        tap(activity, "选择类目");
        answer(activity, com.dorsaren.zhier.ui.activity.dync.choiceType.ChoiceTypeActivity.class,
                screen -> tap(screen, category));
        tap(activity, "选择品牌");
        answer(activity, com.dorsaren.zhier.ui.activity.dync.choiceBrand.ChoiceBrandActivity.class,
                screen -> tap(screen, brand));
    }

    /** Opens the tag dialog through the add-tag button, taps the hot tags given and submits them. */
    public static Dialog chooseHotTags(Activity activity, String... tags) throws Exception {
        ViewGroup row = (ViewGroup) activity.findViewById(R.id.choice_flow_layout);
        row.getChildAt(row.getChildCount() - 1).performClick();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View content = dialog.getWindow().getDecorView();
        for (String tag : tags) {
            tap(content, tag);
        }
        content.findViewById(R.id.tv_public).performClick();
        return dialog;
    }

    /** A small PNG in the app's cache, as a gallery or camera would leave one. */
    public static File picture(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The member's newest article of the type (DIARY, VIDEO, PO, QUESTION) as the server lists it, or null. */
    public static JsonObject newestArticle(int memberId, String type) throws Exception {
        String url = server.getBaseUrl() + "app/v1/article?time=0&sign=0&page=1&page_size=1&type=" + type
                + "&target_member_id=" + memberId;
        String json = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        JsonElement data = new JsonParser().parse(json).getAsJsonObject().get("data");
        if (!data.isJsonArray() || data.getAsJsonArray().size() == 0) {
            return null;
        }
        return data.getAsJsonArray().get(0).getAsJsonObject();
    }

    /** The names of an article's tags. */
    public static java.util.List<String> tagNames(JsonObject article) {
        java.util.List<String> names = new java.util.ArrayList<>();
        JsonArray tags = article.getAsJsonArray("tag");
        for (JsonElement t : tags) {
            names.add(t.getAsJsonObject().get("tag_name").getAsString());
        }
        return names;
    }
}
