/*
 * Drives the community pages against a server that CommunityTestSupport seeds with u1 (Alice) and
 * u2 (Bob). A test signs users in with signIn, and the user signed in last is the author of any
 * following write. It creates posts or comments straight through PredictionApi, opens a page with
 * open, and waits with waitFor for the asynchronous loads. It then taps views and checks both what
 * the page shows and what the server answers.
 */
package com.pelmebex.common.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmebex.app.shuangseqiu.LoginActivity;
import com.pelmebex.common.forum.FollowListAdapter;
import com.pelmebex.common.forum.Post;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.app.PraisePrefs;
import com.pelmebex.core.model.PushMessage;

import mango.common.tabs.TabItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

/** The rules the community jobs rest on: sign-in gates, refusals, paging cursors and the feed's two orders. */
@RunWith(RobolectricTestRunner.class)
public class CommunityRulesTest extends CommunityTestSupport {

    /**
     * Publishes a plain text post as the user signed in at the moment, with the three trailing
     * arguments null. It returns the reply's id string, which the tests pass to later calls and to
     * page arguments such as ik_msgid.
     */
    private String post(String text) throws Exception {
        return json(cb -> PredictionApi.getInstance().publishSocial(1, cb, text, null, null, null)).getString("id");
    }

    /**
     * Alice posts and Bob opens the feed, then only the local session is dropped. A praise tap
     * must start LoginActivity, and reading the list back afterwards must show thumb_up_count
     * still 0.
     */
    @Test
    public void signedOutActionsGoToLogin() throws Exception {
        signIn("u1", "Alice");
        post("hello");
        signIn("u2", "Bob");
        final LiveMsgsFragment feed = open(LiveMsgsFragment.class, null);
        // A count of 1 alone is not enough: isLoadingAtHead must also be false, so no head load is
        // still running when the session is cleared below.
        waitFor(() -> FeedTest.adapter(feed.listView).getCount() == 1 && !FeedTest.adapter(feed.listView).isLoadingAtHead());
        signOutKeepingServer();

        // Position 1 is the only post, because the feed list wraps its adapter in a
        // HeaderViewListAdapter with a header row at position 0, as FeedTest.adapter shows.
        View row = row(feed.listView, 1);
        row.findViewById(ViewIds.btn_praise_layout).performClick();
        // getNextStartedActivity removes the intent it returns, so the publish check below reads
        // the next start and not this login one.
        assertEquals(LoginActivity.class.getName(), shadowOf(feed.getActivity()).getNextStartedActivity().getComponent().getClassName());
        feed.getView().findViewById(ViewIds.btn_publish).performClick();
        TabItem then = shadowOf(feed.getActivity()).getNextStartedActivity().getParcelableExtra("fragmentspec");
        assertEquals(PublishLiveFragment.class.getName(), then.className);
        // Sorting by id puts the single post first, and its thumb_up_count of 0 shows the
        // signed-out tap never counted.
        assertEquals(0, json(cb -> PredictionApi.getInstance().getSocialList(0, cb, "id", null, null, null, false, false, false))
                .getJSONArray("data").getJSONObject(0).getInt("thumb_up_count"));
    }

    /**
     * Clears the session in both places this code keeps it, UserSession.current and the API's own
     * session. Users and posts on the server are left as they were, so later reads still find
     * them.
     */
    private void signOutKeepingServer() {
        com.pelmebex.core.model.UserSession.current = null;
        PredictionApi.getInstance().setSession(null);
    }

    /**
     * Two checks run on one post: a comment of only spaces is refused by a toast and leaves
     * comment_count at 0, and two praise taps take the count from 0 to 1 and back to 0, with
     * PraisePrefs and the icon's selected state following it.
     */
    @Test
    public void blankCommentIsRefusedAndPraiseGoesUpAndBack() throws Exception {
        signIn("u1", "Alice");
        final String id = post("hello");
        Bundle args = new Bundle();
        args.putString("ik_msgid", id);
        final LiveMsgDetailFragment page = open(LiveMsgDetailFragment.class, args);
        waitFor(() -> page.detail != null);

        // Three spaces and not an empty string, so the refusal shown below covers input that is
        // blank after trimming.
        page.inputEdit.setText("   ");
        page.getView().findViewById(ViewIds.btn_send).performClick();
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, json(cb -> PredictionApi.getInstance().getMessage(0, cb, id)).getJSONObject("data").getInt("comment_count"));

        page.praiseLayout.performClick();
        waitFor(() -> "1".equals(page.praiseText.getText().toString()));
        assertTrue(PraisePrefs.isPraised(id));
        // A second tap on the same praiseLayout withdraws the praise instead of adding another,
        // which is why the text goes back to "0".
        page.praiseLayout.performClick();
        waitFor(() -> "0".equals(page.praiseText.getText().toString()));
        assertTrue(!PraisePrefs.isPraised(id) && !page.praiseIcon.isSelected());
    }

    /**
     * Bob leaves 12 comments on Alice's post. Her message centre first shows 10, and loadMore must
     * add exactly the other 2. The 12 distinct ids collected afterwards show that the second page
     * starts right after the last message of the first, with no repeats and no gaps.
     */
    @Test
    public void messagePagesFollowTheLastMessage() throws Exception {
        signIn("u1", "Alice");
        final String id = post("hello");
        signIn("u2", "Bob");
        for (int i = 0; i < 12; i++) {
            // A final copy of i, because the lambda can only capture effectively final locals.
            final int n = i;
            json(cb -> PredictionApi.getInstance().postComment(1, cb, "c" + n, id, null, null));
        }
        signIn("u1", "Alice");
        final MessageFragment centre = open(MessageFragment.class, null);
        waitFor(() -> centre.adapter != null && centre.adapter.getCount() == 10);
        // Renders position 9, the last row of the first page, before asking for more, as scrolling
        // to the end of the list would.
        row(centre.listView, 9);
        centre.adapter.loadMore();
        // isLoadingAtTail turning false means the tail load has ended, so the count of 12 is
        // final.
        waitFor(() -> centre.adapter.getCount() == 12 && !centre.adapter.isLoadingAtTail());
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < 12; i++)
            ids.add(((PushMessage) centre.adapter.getItem(i)).id);
        assertEquals(12, ids.size());
    }

    /**
     * Only the older of two posts has a reply, so the two feed orders give different first rows.
     * The opening order puts "older" first. The second tab sets sortField to "id" and puts "newer"
     * first.
     */
    @Test
    public void recentRepliesTabPutsTheCommentedPostFirst() throws Exception {
        signIn("u1", "Alice");
        final String older = post("older");
        post("newer");
        json(cb -> PredictionApi.getInstance().postComment(1, cb, "up", older, null, null));
        final LiveMsgsFragment feed = open(LiveMsgsFragment.class, null);
        final FollowListAdapter adapter = FeedTest.adapter(feed.listView);
        waitFor(() -> adapter.getCount() == 2);
        assertEquals("older", ((Post) adapter.getItem(0)).content);

        ViewGroup tabs = (ViewGroup) feed.getView().findViewById(ViewIds.tab_strip);
        tabs.getChildAt(1).performClick();
        waitFor(() -> adapter.getCount() == 2 && "newer".equals(((Post) adapter.getItem(0)).content));
        assertEquals("id", adapter.sortField);
    }

    @Test
    public void predictionPageRefusesASecondPredictionAndUnknownTypes() throws Exception {
        signIn("u1", "Alice");
        // canPublishPredict supplies the current daletou issue, which the pick published next must
        // name in its JSON.
        final String issue = json(cb -> PredictionApi.getInstance().canPublishPredict(0, cb, "6", "daletou")).getString("issue");
        json(cb -> PredictionApi.getInstance().publishSocial(1, cb, "pick",
                "{\"lottery_key\":\"daletou\",\"issue\":\"" + issue + "\",\"type\":\"6\",\"data\":[[\"01,02,03,04,05\",\"06,07\"]]}", null, null));
        Bundle args = new Bundle();
        args.putString("ik_flag_for_prediction", "7");
        // Because u1 already holds a pick for this issue, the page opened with flag "7" shows the
        // tip and leaves issue as an empty string.
        final PredictionFragment again = open(PredictionFragment.class, args);
        final TextView tip = (TextView) again.getView().findViewById(ViewIds.tip);
        waitFor(() -> tip.getVisibility() == View.VISIBLE);
        assertEquals("", again.issue);
        // The first row of numsLayout still holds 35 children after subtracting one, so the grid
        // is built even when the page refuses.
        assertEquals(35, ((ViewGroup) again.numsLayout.getChildAt(0)).getChildCount() - 1);

        // The same Bundle is reused with the flag changed to "3", a type the page cannot handle,
        // so it finishes its activity and shows a toast.
        args.putString("ik_flag_for_prediction", "3");
        PredictionFragment unknown = open(PredictionFragment.class, args);
        assertTrue(unknown.getActivity().isFinishing());
        assertEquals("无法处理预测类型，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
