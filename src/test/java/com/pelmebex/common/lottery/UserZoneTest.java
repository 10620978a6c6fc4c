/*
 * Checks a user's zone page against server data set up through CommunityTestSupport. Each test
 * seeds posts and follows through PredictionApi calls wrapped in json, opens the page with
 * UserZoneFragment.newArgs, and waits with waitFor until the page's asynchronous loads show up.
 * Switching viewPager pages adds adapters to the page, so tests wait on the adapter count from
 * adaptersIn before indexing into it.
 */
package com.pelmebex.common.lottery;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.pelmebex.common.forum.FollowListAdapter;
import com.pelmebex.common.forum.LotteryPredictions;
import com.pelmebex.common.forum.PredictionEntry;
import com.pelmebex.common.forum.PredictionScoreAdapter;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.PredictionApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** a user's zone: name from the user info, fan and follow counts, follow state, posts, predictions, best records. */
@RunWith(RobolectricTestRunner.class)
public class UserZoneTest extends CommunityTestSupport {

    private static String text(View page, int id) {
        // Trimmed so that padding spaces in labels such as "粉丝 1" don't break equality checks.
        return ((TextView) page.findViewById(id)).getText().toString().trim();
    }

    @Test
    public void zoneShowsInfoCountsStateAndPosts() throws Exception {
        // Sign-in order matters: both posts belong to u1, and the follow below comes from u2.
        signIn("u1", "Alice");
        // Asking whether a prediction may be published returns the current issue, which the picked
        // post's payload must carry.
        final String issue = json(cb -> PredictionApi.getInstance().canPublishPredict(0, cb, "1", "shuangseqiu")).getString("issue");
        json(cb -> PredictionApi.getInstance().publishSocial(1, cb, "plain", null, null, null));
        // The second post carries one 双色球 pick, with six reds and one blue in its data.
        json(cb -> PredictionApi.getInstance().publishSocial(1, cb, "picked",
                "{\"lottery_key\":\"shuangseqiu\",\"issue\":\"" + issue + "\",\"type\":\"1\",\"data\":[[\"01,02,03,04,05,06\",\"07\"]]}", null, null));
        signIn("u2", "Bob");
        // u2 follows u1, so u1's zone shows one fan and, when u2 views it, the followed state.
        json(cb -> PredictionApi.getInstance().setFollow(0, cb, "u1", true));

        final UserZoneFragment zone = open(UserZoneFragment.class, UserZoneFragment.newArgs("u1", "", "", false));
        final View page = zone.getView();
        // The name, fan count and follow state are waited for together, since the page fills them
        // asynchronously.
        waitFor(() -> "Alice".equals(text(page, ViewIds.name)) && "粉丝 1".equals(text(page, ViewIds.fans_btn))
                && "已关注".equals(text(page, ViewIds.set_btn)));
        assertEquals("关注 0", text(page, ViewIds.follow_btn));
        final FollowListAdapter posts = adaptersIn(page, FollowListAdapter.class).get(0);
        // Both of u1's posts, the plain one and the one with a pick, appear in the first list.
        waitFor(() -> posts.getCount() == 2);

        // Page 1 adds the second FollowListAdapter, which is why the count is waited on before
        // get(1).
        zone.viewPager.setCurrentItem(1);
        waitFor(() -> adaptersIn(page, FollowListAdapter.class).size() == 2);
        final FollowListAdapter predictions = adaptersIn(page, FollowListAdapter.class).get(1);
        // Only the post with a pick counts here, and loading at the head must also be finished.
        waitFor(() -> predictions.getCount() == 1 && !predictions.isLoadingAtHead());
        assertEquals("已关注", text(page, ViewIds.set_btn));
    }

    /** Opened from a post, with the author's name and icon: no user info is asked for, and the name shows. */
    @Test
    public void theNameThatComesWithThePageShows() throws Exception {
        final UserZoneFragment zone = open(UserZoneFragment.class,
                UserZoneFragment.newArgs("u1", server.baseUrl() + "/static/banner1.png", "Alice", false));
        assertEquals(View.VISIBLE, zone.getView().findViewById(ViewIds.name).getVisibility());
        assertEquals("Alice", text(zone.getView(), ViewIds.name));
    }

    @Test
    public void achievementsListAnExpertsBestRuns() throws Exception {
        final UserZoneFragment zone = open(UserZoneFragment.class, UserZoneFragment.newArgs("m101", "", "", false));
        final View page = zone.getView();
        // Page 2 holds the achievements. m101's name is expected to read 红运当头 once its info loads.
        zone.viewPager.setCurrentItem(2);
        waitFor(() -> "红运当头".equals(text(page, ViewIds.name)));
        waitFor(() -> adaptersIn(page, PredictionScoreAdapter.class).size() == 1
                && adaptersIn(page, PredictionScoreAdapter.class).get(0).getCount() > 0);
        LotteryPredictions ssq = (LotteryPredictions) adaptersIn(page, PredictionScoreAdapter.class).get(0).getItem(0);
        assertEquals("shuangseqiu", ssq.lotteryKey);
        PredictionEntry best = (PredictionEntry) ssq.predictions.get(0);
        // The best entry's description is either a streak starting with 连中 or the single word 命中.
        assertEquals(true, best.description.startsWith("连中") || best.description.equals("命中"));
        assertEquals(true, best.prediction != null);
    }
}
