/*
 * Drives the home tab's 我的空间 button under Robolectric and checks both outcomes. When a user is
 * signed in, the page launched from home must be a MyZoneFragment for that user's id, with the
 * settings button hidden and the fans label filled in. When no user is signed in, the click must
 * start LoginActivity carrying the zone page as the tab to open afterwards.
 */
package com.pelmebex.common.lottery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelmebex.app.shuangseqiu.HomeFragment;
import com.pelmebex.app.shuangseqiu.LoginActivity;
import com.pelmebex.core.ViewIds;

import mango.common.tabs.ShuangseqiuTabActivity;
import mango.common.tabs.TabItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** home's 我的空间 opens the signed-in user's own zone, and asks a signed-out user to sign in first. */
@RunWith(RobolectricTestRunner.class)
public class MyZoneTest extends CommunityTestSupport {

    /**
     * Builds and sets up the tab activity, then clicks the my-zone view of its HomeFragment.
     * Callers read what that click started from the returned activity.
     */
    private ShuangseqiuTabActivity home() {
        ShuangseqiuTabActivity home = Robolectric.buildActivity(ShuangseqiuTabActivity.class).setup().get();
        shown(home, HomeFragment.class).getView().findViewById(ViewIds.myzone).performClick();
        return home;
    }

    @Test
    public void myZoneIsTheSignedInUsersOwn() throws Exception {
        signIn("u1", "Alice");
        ShuangseqiuTabActivity home = home();
        // The click only queues an activity on home, so launch builds it and the zone page is
        // taken from there.
        final MyZoneFragment zone = shown(launch(home), MyZoneFragment.class);
        final View page = zone.getView();
        // The zone opened must be the signed-in user's own, so its id is u1.
        assertEquals("u1", zone.userId);
        assertEquals(View.GONE, page.findViewById(ViewIds.set_btn).getVisibility());
        // The fans count arrives later than the view, so the label is polled until it carries the
        // prefix instead of being asserted at once.
        waitFor(() -> ((TextView) page.findViewById(ViewIds.fans_btn)).getText().toString().startsWith("粉丝 "));
    }

    @Test
    public void signedOutUserSignsInFirst() {
        ShuangseqiuTabActivity home = home();
        // Nothing is signed in here, so the click is expected to start login rather than the zone
        // page.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The TabItem under "fragmentspec" names the page that login should show next, here the
        // zone.
        TabItem after = next.getParcelableExtra("fragmentspec");
        assertEquals(MyZoneFragment.class.getName(), after.className);
    }
}
