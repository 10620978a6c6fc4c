/*
 * Alice publishes five posts, each with a trailing "3", and Bob opens the feed. The test checks
 * the newest row's text and author, a banner view further down, a praise tap that updates both the
 * row and the server, and that tapping the row asks for LiveMsgDetailFragment with that post's id.
 * adapter unwraps the HeaderViewListAdapter, so its counts exclude the header row, and
 * CommunityRulesTest reuses it.
 */
package com.pelmebex.common.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmebex.common.forum.FollowListAdapter;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.PredictionApi;

import mango.common.tabs.TabItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** the community feed from home's 社区 button: posts, praise, a banner row, opening a post. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest extends CommunityTestSupport {

    static FollowListAdapter adapter(ListView list) {
        return (FollowListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void feedShowsPostsAndCountsPraise() throws Exception {
        signIn("u1", "Alice");
        for (int i = 0; i < 5; i++) {
            final int n = i;
            json(cb -> PredictionApi.getInstance().publishSocial(1, cb, "post" + n, null, null, "3"));
        }
        signIn("u2", "Bob");
        LiveMsgsFragment feed = open(LiveMsgsFragment.class, null);
        final FollowListAdapter adapter = adapter(feed.listView);
        waitFor(() -> adapter.getCount() == 5);

        // Position 1 follows the header row and holds the newest post, post4, so the feed is
        // newest first.
        View first = row(feed.listView, 1);
        assertEquals("#晒奖# post4", ((TextView) first.findViewById(ViewIds.content)).getText().toString());
        assertEquals("Alice", ((TextView) first.findViewById(ViewIds.name)).getText().toString());
        // Position 5 is the fifth and last post, and adshow_view is visible in that row.
        assertEquals(View.VISIBLE, row(feed.listView, 5).findViewById(ViewIds.adshow_view).getVisibility());

        first.findViewById(ViewIds.btn_praise_layout).performClick();
        final TextView praise = (TextView) first.findViewById(ViewIds.btn_praise_text);
        waitFor(() -> "1".equals(praise.getText().toString()));
        assertTrue(first.findViewById(ViewIds.btn_praise_icon).isSelected());
        // Sorting by id puts the newest post first, which is the praised one. Its id is checked
        // again below against the opened page's ik_msgid.
        JSONObject page = json(cb -> PredictionApi.getInstance().getSocialList(0, cb, "id", null, null, null, false, false, false));
        assertEquals(1, page.getJSONArray("data").getJSONObject(0).getInt("thumb_up_count"));

        first.performClick();
        TabItem opened = nextPage(feed.getActivity());
        assertEquals(LiveMsgDetailFragment.class.getName(), opened.className);
        assertEquals(page.getJSONArray("data").getJSONObject(0).getString("id"), opened.args.getString("ik_msgid"));
    }
}
