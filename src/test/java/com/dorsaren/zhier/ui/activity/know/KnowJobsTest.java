/*
 * Drives KnowActivity, where a signed-in member gives sex, birthday, skin type, skin colour and
 * area, through its dialogs and the area chooser. It then reads the member back from member/info
 * to see what was saved. The area step runs ChoiceAdressActivity on its own and feeds that
 * activity's result intent back into KnowActivity by hand. The second test covers the prompt shown
 * when fields are left empty, and the skip button.
 */
package com.dorsaren.zhier.ui.activity.know;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dorsaren.zhier.AppTestSupport;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.ui.activity.userinfo.myAdress.ChoiceAdressActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** KnowActivity: the new member's answers saved by member/info, the prompt for empty fields, "not now". */
@RunWith(RobolectricTestRunner.class)
public class KnowJobsTest extends AppTestSupport {

    /**
     * Reads a member straight from member/info, with time and sign both 0, and returns the data
     * object of the reply.
     */
    private static JsonObject member(int id) throws Exception {
        String json = new OkHttpClient().newCall(new Request.Builder()
                .url(server.getBaseUrl() + "app/v1/member/info?time=0&sign=0&target_member_id=" + id).build())
                .execute().body().string();
        return new JsonParser().parse(json).getAsJsonObject().getAsJsonObject("data");
    }

    /** Taps the row of the area list with this name, as shown. */
    private static void tapArea(ListView list, String name) throws Exception {
        // Polled through waitFor, so a list that is still loading just returns false and is tried
        // again.
        assertTrue(waitFor(() -> {
            ListAdapter a = list.getAdapter();
            for (int i = 0; i < a.getCount(); i++) {
                // Each row is inflated fresh, with no convertView, so its text can be read and the
                // row clicked without being laid out on screen.
                View row = a.getView(i, null, list);
                if (name.equals(((TextView) row.findViewById(R.id.tv_address)).getText().toString())) {
                    row.performClick();
                    return true;
                }
            }
            return false;
        }));
    }

    @Test
    public void saveAnswers() throws Exception {
        UserBean user = login("15110000030");
        KnowActivity k = Robolectric.buildActivity(KnowActivity.class).setup().get();
        // iv_girl picks the female option, which is saved as FAMALE.
        k.findViewById(R.id.iv_girl).performClick();

        k.findViewById(R.id.tv_birthday).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker dialog's content holds one root view. Its first child groups three
        // NumberPickers for year, month and day; its second child holds the buttons, and index 1
        // confirms.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup pickers = (ViewGroup) root.getChildAt(0);
        ((NumberPicker) pickers.getChildAt(0)).setValue(1995);
        ((NumberPicker) pickers.getChildAt(1)).setValue(6);
        ((NumberPicker) pickers.getChildAt(2)).setValue(15);
        ((ViewGroup) root.getChildAt(1)).getChildAt(1).performClick();

        k.findViewById(R.id.tv_skin_type).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lly_skin_type)).getChildAt(1).performClick();
        k.findViewById(R.id.tv_skin_color).performClick();
        View colour = ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lly_skin_type)).getChildAt(0);
        // The colour's label is read before the click, so the saved skin_color can be compared
        // with it.
        String colourName = ((TextView) colour.findViewById(R.id.tv_text)).getText().toString();
        colour.performClick();

        k.findViewById(R.id.tv_place).performClick();
        Intent pick = shadowOf(k).getNextStartedActivity();
        // The place chooser is started with type 1.
        assertEquals(1, pick.getIntExtra("type", 0));
        ChoiceAdressActivity choice = Robolectric.buildActivity(ChoiceAdressActivity.class, pick).setup().get();
        ListView areas = choice.findViewById(R.id.lv_listview);
        tapArea(areas, "广东省");
        // The same list serves the next level, so the city is found by a second call once the
        // province is chosen.
        tapArea(areas, "广州市");
        assertTrue(choice.isFinishing());
        // The chooser's result intent is handed to KnowActivity by hand, as the answer to the
        // request that started the chooser.
        shadowOf(k).receiveResult(pick, Activity.RESULT_OK, shadowOf(choice).getResultIntent());

        // Year 1995, month 6 and day 15 show as 1995-06-15, with the month zero-padded.
        assertEquals("1995-06-15", ((TextView) k.findViewById(R.id.tv_birthday)).getText().toString());
        assertEquals("中性皮肤", ((TextView) k.findViewById(R.id.tv_skin_type)).getText().toString());
        // Province plus city name: 广东省 and 广州市 show as 广东省广州.
        assertEquals("广东省广州", ((TextView) k.findViewById(R.id.tv_place)).getText().toString());
        k.findViewById(R.id.tv_go_zhier).performClick();
        // Saving does not finish the screen at once, hence the wait before the member is read
        // back.
        assertTrue(waitFor(k::isFinishing));

        JsonObject m = member(user.getMember_id());
        assertEquals("FAMALE", m.get("sex").getAsString());
        assertEquals("1995-06-15", m.get("birthday").getAsString());
        assertEquals("中性皮肤", m.get("skin_type").getAsString());
        assertEquals(colourName, m.get("skin_color").getAsString());
        // These are the area ids the server holds for 广东省 and 广州市.
        assertEquals(5, m.get("province_area_id").getAsInt());
        assertEquals(6, m.get("city_area_id").getAsInt());
    }

    /**
     * With fields empty the prompt asks first: "取消" stays, "确定" saves what is filled (or just leaves when
     * nothing is); "not now" leaves.
     */
    @Test
    public void emptyFieldsAndNotNow() throws Exception {
        UserBean user = login("15110000031");
        KnowActivity k = Robolectric.buildActivity(KnowActivity.class).setup().get();
        // Only the sex is chosen, so the other fields stay empty and the prompt appears.
        k.findViewById(R.id.iv_boy).performClick();
        k.findViewById(R.id.tv_go_zhier).performClick();
        Dialog tips = ShadowDialog.getLatestDialog();
        assertEquals("关于你,知耳还未完全了解，确定直接去逛一逛吗?", ((TextView) tips.findViewById(R.id.tv_message)).getText().toString());
        // tv_commit dismisses the prompt and keeps the screen open.
        tips.findViewById(R.id.tv_commit).performClick();
        assertFalse(tips.isShowing());
        assertFalse(k.isFinishing());
        k.findViewById(R.id.tv_go_zhier).performClick();
        // tv_cancel saves what was filled, here just the sex, and leaves.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(waitFor(k::isFinishing));
        assertEquals("MALE", member(user.getMember_id()).get("sex").getAsString());
        // Unset fields come back as empty strings.
        assertEquals("", member(user.getMember_id()).get("skin_type").getAsString());

        KnowActivity empty = Robolectric.buildActivity(KnowActivity.class).setup().get();
        empty.findViewById(R.id.tv_go_zhier).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // With nothing chosen there is nothing to save, so the screen is finishing at once,
        // without waitFor.
        assertTrue(empty.isFinishing());

        KnowActivity notNow = Robolectric.buildActivity(KnowActivity.class).setup().get();
        // tv_no_set leaves without any prompt.
        notNow.findViewById(R.id.tv_no_set).performClick();
        assertTrue(notNow.isFinishing());
    }
}
