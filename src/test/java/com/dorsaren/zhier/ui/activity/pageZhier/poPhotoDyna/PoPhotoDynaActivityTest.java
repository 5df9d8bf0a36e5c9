/*
 * Robolectric test of PoPhotoDynaActivity after one PO post is published. It checks the area
 * header against the server's desc/po answer and the avatar strip, then the intents that a row tap
 * and an avatar tap start, and finally that the back arrow finishes the screen. Expected counts
 * come from the server rather than constants, so they hold whatever else was published before.
 */
package com.dorsaren.zhier.ui.activity.pageZhier.poPhotoDyna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.ui.activity.detail.DetailActivity;
import com.dorsaren.zhier.ui.activity.pageZhier.ZhierTestSupport;
import com.dorsaren.zhier.ui.activity.userinfo.userCenter.UserCenterActivity;
import com.dorsaren.zhier.view.SwipeRecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PoPhotoDynaActivityTest extends ZhierTestSupport {

    @Test
    public void showsTheAreaAndItsPoPosts() throws Exception {
        UserBean author = login("15120000050");
        // A PO post with an empty image value; the id it returns is what the detail intent must
        // carry.
        int id = publish(author, "po", "content", "h12 po photo", "image", "");
        // Fetched after the publish, so object_count and member_arr already include this post and
        // its author.
        JsonObject desc = obj(get(null, "desc/po"));

        PoPhotoDynaActivity activity = Robolectric.buildActivity(PoPhotoDynaActivity.class).setup().get();
        RecyclerView list = ((SwipeRecyclerView) activity.findViewById(R.id.swipeRecyclerView)).getRecyclerView();
        assertTrue(afterDelay(() -> row(list, "h12 po photo") != null));
        assertEquals("PO图区", ((TextView) activity.findViewById(R.id.tv_side_name)).getText().toString());
        // The discussion text is the server's count followed by 条讨论, e.g. 12 gives 12 条讨论.
        assertTrue(texts(activity).contains(desc.get("object_count").getAsInt() + " 条讨论"));
        assertTrue(texts(activity).contains("晒出你的护肤品"));
        ViewGroup icons = (ViewGroup) activity.findViewById(R.id.lly_icons);
        // There is one avatar view per entry in member_arr.
        assertEquals(desc.getAsJsonArray("member_arr").size(), icons.getChildCount());

        // The newest author leads the avatars; a tap opens the member, a row tap the post.
        icons.getChildAt(0).findViewById(R.id.iv_icon).performClick();
        Intent user = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), user.getComponent().getClassName());
        // The first avatar belongs to this test's author because it posted last.
        assertEquals(author.getMember_id(), user.getIntExtra("member_id", 0));
        row(list, "h12 po photo").performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent names the type in capitals and carries the id that publish returned.
        assertEquals("PO", detail.getStringExtra("type"));
        assertEquals(id, detail.getIntExtra("article_id", 0));

        // Tapping the return arrow must finish the activity.
        activity.findViewById(R.id.iv_return).performClick();
        assertTrue(activity.isFinishing());
    }
}
