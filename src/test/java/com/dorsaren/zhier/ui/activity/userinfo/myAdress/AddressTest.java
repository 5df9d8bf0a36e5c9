/*
 * Walks the address flow from settings. It covers the empty list, the add form's field checks, and
 * picking a region four levels deep on the area screen. It then saves two addresses, moves the
 * default between them and deletes one, checking the server's address list along the way. Each
 * sub-screen is opened from the intent its parent started, and once it finishes, answer is called
 * with the parent and that screen before the parent is checked again, so each step depends on the
 * one before it.
 */
package com.dorsaren.zhier.ui.activity.userinfo.myAdress;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.ui.activity.userinfo.SettingActivity;
import com.dorsaren.zhier.ui.activity.userinfo.UserInfoTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddressTest extends UserInfoTestSupport {

    /** Fills the add form and saves it; returns the toast shown. */
    private static String save(AddAdressActivity add, String detail, String name, String mobile) {
        ((EditText) add.findViewById(R.id.et_detail)).setText(detail);
        ((EditText) add.findViewById(R.id.et_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_phone)).setText(mobile);
        // Cleared first so the toast returned belongs to this save, not to an earlier one; with no
        // toast the result is whatever the shadow gives for none.
        ShadowToast.reset();
        click(add, R.id.btn_commit);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the add form and drills the region down on the area screen; the last level returns the path. */
    private AddAdressActivity openAdd(AdressListActivity list, int button) throws Exception {
        click(list, button);
        // peekNextStartedActivity leaves the intent in the queue, so an earlier intent still
        // queued on the list must be taken off before this is called.
        AddAdressActivity add = open(shadowOf(list).peekNextStartedActivity());
        click(add, R.id.tv_adress);
        final ChoiceAdressActivity areas = open(shadowOf(add).peekNextStartedActivity());
        // Province, city, district, street: each level's name is waited for before it is tapped,
        // and the area screen is expected to finish after the fourth.
        for (final String name : new String[]{"广东省", "广州市", "天河区", "石牌街道"}) {
            assertTrue(name, waitFor(() -> find(areas.getWindow().getDecorView(), name) != null));
            click(areas.getWindow().getDecorView(), name);
        }
        assertTrue(waitFor(areas::isFinishing));
        answer(add, areas);
        return add;
    }

    @Test
    public void addListDefaultAndDelete() throws Exception {
        final UserBean me = login("15150000021");
        SettingActivity setting = open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        click(setting, R.id.rly_adress);
        final AdressListActivity list = open(shadowOf(setting).peekNextStartedActivity());
        final ViewGroup rows = list.findViewById(R.id.linearLayout);
        // With no addresses yet, the list shows its empty view.
        assertTrue(waitFor(() -> list.findViewById(R.id.rl_no_show).getVisibility() == View.VISIBLE));

        // The form refuses what is missing or malformed, field by field, before anything is sent.
        click(list, R.id.tv_add);
        AddAdressActivity empty = open(shadowOf(list).peekNextStartedActivity());
        // With no region picked, the region message comes first, ahead of the empty detail, name
        // and mobile.
        assertEquals("收货地址不能为空", save(empty, "", "", ""));
        // Takes the empty form's intent off the queue, so that the peek in openAdd finds the next
        // one.
        shadowOf(list).getNextStartedActivityForResult();
        AddAdressActivity add = openAdd(list, R.id.tv_add);
        // The four picked names joined in order.
        assertEquals("广东省广州市天河区石牌街道", text(add, R.id.tv_adress));
        // Each save fills one more field, so the next check in line is reached: detail, recipient,
        // empty mobile, a ten-digit mobile (1515000002), and then eleven digits that start with 2.
        assertEquals("详细地址不能为空", save(add, "", "", ""));
        assertEquals("收货人不能为空", save(add, "天河路1号", "", ""));
        assertEquals("手机号不能为空", save(add, "天河路1号", "林一", ""));
        assertEquals("手机号长度不满11位", save(add, "天河路1号", "林一", "1515000002"));
        assertEquals("手机号错误", save(add, "天河路1号", "林一", "25150000021"));
        // None of the refused saves reached the server.
        assertEquals(0, list(me, "member/address").size());
        save(add, "天河路1号", "林一", "15150000021");
        assertTrue(waitFor(add::isFinishing));
        answer(list, add);
        assertTrue(waitFor(() -> rows.getChildCount() == 1));
        // A row shows the region path followed by the detail address.
        assertTrue(texts(list).contains("广东省广州市天河区石牌街道天河路1号"));

        // A second one, marked as the default on the form.
        AddAdressActivity second = openAdd(list, R.id.tv_add_address);
        // Ticks the default choice on the form before saving.
        click(second, R.id.lly_choice);
        save(second, "天河路2号", "林二", "15150000022");
        assertTrue(waitFor(second::isFinishing));
        answer(list, second);
        assertTrue(waitFor(() -> rows.getChildCount() == 2));
        // The second row carries the selected mark, as the new default.
        assertTrue(rows.getChildAt(1).findViewById(R.id.iv_sel).isSelected());

        // The first becomes the default.
        rows.getChildAt(0).findViewById(R.id.lly_choice).performClick();
        // Tapping the first row's choice moves the selected mark to it and off the second row.
        assertTrue(waitFor(() -> rows.getChildCount() == 2 && rows.getChildAt(0).findViewById(R.id.iv_sel).isSelected()));
        assertFalse(rows.getChildAt(1).findViewById(R.id.iv_sel).isSelected());
        // The server agrees: acquiesce is 1 for the first address and 0 for the second, in the
        // order the list shows.
        assertEquals(1, list(me, "member/address").get(0).getAsJsonObject().get("acquiesce").getAsInt());
        assertEquals(0, list(me, "member/address").get(1).getAsJsonObject().get("acquiesce").getAsInt());

        // The second is deleted; settings shows an address is set.
        rows.getChildAt(1).findViewById(R.id.tv_delete).performClick();
        // The deletion removes the row and also the server's copy.
        assertTrue(waitFor(() -> rows.getChildCount() == 1));
        assertEquals(1, list(me, "member/address").size());
        answer(setting, list);
        assertEquals("", text(setting, R.id.tv_adress));
    }
}
