/*
 * Checks the fans list of Alice's zone as Bob. Bob follows Alice through set_btn, and her fans
 * list, reached from fans_btn, must then hold one UserSession for u2 whose row shows Bob.
 * Unfollowing must empty it again. text trims the label before any comparison, and fansOf opens a
 * new fans page on each call.
 */
package com.pelmebex.common.lottery;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.pelmebex.core.ViewIds;
import com.pelmebex.core.model.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** following a user from their zone puts the follower in their fans list; unfollowing takes them out. */
@RunWith(RobolectricTestRunner.class)
public class FansTest extends CommunityTestSupport {

    private static String text(android.view.View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString().trim();
    }

    /**
     * Opens a new MasterFragment each time it is called, so the count read after unfollowing comes
     * from a fresh load and not from the list opened earlier.
     */
    private ListView fansOf(UserZoneFragment zone) throws Exception {
        zone.getView().findViewById(ViewIds.fans_btn).performClick();
        final MasterFragment fans = shown(launch(zone.getActivity()), MasterFragment.class);
        final ListView list = (ListView) fans.getView().findViewById(ViewIds.list);
        final android.view.View empty = fans.getView().findViewById(ViewIds.list_empty_des);
        // answered: the empty text shows exactly when no row came
        waitFor(() -> (empty.getVisibility() == android.view.View.VISIBLE) == (list.getAdapter().getCount() == 0));
        return list;
    }

    @Test
    public void followAddsToFansAndUnfollowRemoves() throws Exception {
        signIn("u2", "Bob");
        final UserZoneFragment zone = open(UserZoneFragment.class, UserZoneFragment.newArgs("u1", "", "Alice", false));
        final android.view.View page = zone.getView();
        // Waits for set_btn to become enabled before reading its label, so the first label checked
        // is the one shown once the zone has loaded.
        waitFor(() -> page.findViewById(ViewIds.set_btn).isEnabled());
        assertEquals("加关注", text(page, ViewIds.set_btn));

        page.findViewById(ViewIds.set_btn).performClick();
        waitFor(() -> "已关注".equals(text(page, ViewIds.set_btn)));
        ListView fans = fansOf(zone);
        // Checks the item's type as well as the count, so the cast to UserSession below cannot
        // fail.
        waitFor(() -> fans.getAdapter().getCount() == 1 && fans.getAdapter().getItem(0) instanceof UserSession);
        UserSession fan = (UserSession) fans.getAdapter().getItem(0);
        assertEquals("u2", fan.id);
        assertEquals("Bob", text(fans.getAdapter().getView(0, null, fans), ViewIds.name));

        page.findViewById(ViewIds.set_btn).performClick();
        waitFor(() -> "加关注".equals(text(page, ViewIds.set_btn)));
        assertEquals(0, fansOf(zone).getAdapter().getCount());
    }
}
