package com.dorsaren.zhier.ui.activity.userinfo.attation;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.ui.activity.userinfo.UserInfoTestSupport;
import com.dorsaren.zhier.view.SwipeRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AttationActivityTest extends UserInfoTestSupport {

    @Test
    public void followedPagedUnfollowAndRecommendedMaster() throws Exception {
        UserBean[] followed = new UserBean[11];
        for (int i = 0; i < followed.length; i++) {
            followed[i] = login("151500000" + (40 + i));
        }
        UserBean master = login("15150000051");
        server.setMaster(master.getMember_id(), "MASTER");
        UserBean me = login("15150000052");
        for (UserBean other : followed) {
            api(me, "POST", "member/follow", "target_member_id", other.getMember_id());
        }
        final AttationActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), AttationActivity.class));
        final SwipeRecyclerView list = screen.findViewById(R.id.swipeRecyclerView);

        // First page: the header and ten members, the last followed first; the eleventh comes with the next page.
        later(1100);
        assertTrue(waitFor(() -> rows(list) == 11));
        assertEquals(followed[10].getNickname(), text(row(list, 1), R.id.tv_name));
        scrollToEnd(list);
        assertTrue(waitFor(() -> rows(list) == 12));
        assertEquals(followed[0].getNickname(), text(row(list, 11), R.id.tv_name));
        assertTrue(noMore(list));

        // Unfollow: the list reloads without the member.
        row(list, 1).findViewById(R.id.tv_cancel).performClick();
        assertTrue(waitFor(() -> rows(list) == 11 && text(row(list, 1), R.id.tv_name).equals(followed[9].getNickname())));
        assertEquals(10, list(me, "member/follow", "page_size", 20).size());

        // Recommended masters: the card's follow button follows the member, and the card goes. (Other members may be
        // masters too: the one made here is taken if it is among the cards shown.)
        final ViewGroup cards = row(list, 0).findViewById(R.id.linearLayout);
        View card = find(cards, master.getNickname()) != null ? (View) find(cards, master.getNickname()).getParent() : cards.getChildAt(0);
        final String name = text(card, R.id.tv_name);
        final int before = cards.getChildCount();
        card.findViewById(R.id.tv_attation).performClick();
        assertTrue(waitFor(() -> cards.getChildCount() == before - 1));
        assertEquals(name, list(me, "member/follow").get(0).getAsJsonObject().get("nickname").getAsString());
        assertTrue(waitFor(() -> text(row(list, 1), R.id.tv_name).equals(name)));
    }
}
