/*
 * Checks paging and removal on the blacklist screen. Eleven fresh users are blacklisted through
 * the API. The screen first loads ten of them in the order they were added, loads the eleventh
 * after a drag at the end of the list, and drops that row after its remove button is pressed.
 */
package com.dorromex.imchat.ui.main.Mine.setting.black;

import com.dorromex.imchat.R;
import com.dorromex.imchat.ui.main.Mine.MineAppTest;
import com.dorromex.imchat.ui.main.login.LoginBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class BlackActivityTest extends MineAppTest {

    /**
     * Collects the black_user_id of each row in the activity's lists field, in display order, so a
     * whole page can be compared with the order in which users were blacklisted.
     */
    private static List<String> shown(BlackActivity black) {
        List<String> ids = new ArrayList<>();
        for (BlackBean.DataBean row : black.lists) ids.add(row.getBlack_user_id());
        return ids;
    }

    @Test
    public void pagesAndRemoves() throws Exception {
        String token = signIn().getToken();
        List<String> blacked = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            LoginBean other = signUp();
            post("Api/BlackListApi/addBlackList", "token", token, "black_user_id", other.getUser_id());
            blacked.add(other.getUser_id());
        }
        BlackActivity black = openFromSetting(R.id.tv_black);
        // The first page holds ten rows, so the eleventh user only appears after more are loaded.
        waitFor(() -> black.lists.size() == 10);
        assertEquals(blacked.subList(0, 10), shown(black));
        black.rv.scrollToPosition(9);
        // The drag starts only after the list can no longer scroll down, so it acts on the refresh
        // layout at the end of the list rather than scrolling rows.
        waitFor(() -> !black.rv.canScrollVertically(1));
        drag(black.mRefreshLayout, 400, 100);
        waitFor(() -> black.lists.size() == 11);
        assertEquals(blacked, shown(black));
        black.rv.scrollToPosition(10);
        // Row 10 may not be bound right after the scroll, so the test waits for its holder before
        // clicking its remove button.
        waitFor(() -> black.rv.findViewHolderForAdapterPosition(10) != null);
        black.rv.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.tv_remove).performClick();
        waitForToast("已移出黑名单");
        waitFor(() -> black.lists.size() == 10);
        assertFalse(shown(black).contains(blacked.get(10)));
    }
}
