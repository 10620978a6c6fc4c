/*
 * Bob comments on Alice's post and then follows her, which gives Alice two messages. The test
 * checks the unread badge on the feed and the two message rows. It checks that opening the centre
 * writes 0 under key_msg_tip and marks both queue entries read on the server. It then checks that
 * deleting one message and then all of them shrinks the adapter and the server queue alike. queue
 * reads the signed-in user's queue straight from the server.
 */
package com.pelmebex.common.lottery;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.app.PrefsManager;
import com.pelmebex.core.model.PushMessage;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** a comment and a follow reach the author's message centre: the unread badge, marked read on open, delete one, delete all. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends CommunityTestSupport {

    private static JSONArray queue() throws Exception {
        return json(cb -> PredictionApi.getInstance().getMessageQueue(0, cb, "")).getJSONArray("data");
    }

    @Test
    public void messagesCountReadAndDelete() throws Exception {
        signIn("u1", "Alice");
        final String id = json(cb -> PredictionApi.getInstance().publishSocial(1, cb, "hi", null, null, null)).getString("id");
        signIn("u2", "Bob");
        json(cb -> PredictionApi.getInstance().postComment(1, cb, "nice", id, null, null));
        json(cb -> PredictionApi.getInstance().setFollow(0, cb, "u1", true));

        signIn("u1", "Alice");
        PrefsManager.getInstance().setLivePushEnabled(false);
        LiveMsgsFragment feed = open(LiveMsgsFragment.class, null);
        final TextView badge = (TextView) feed.getView().findViewById(ViewIds.msg_tip_view);
        // The badge shows "2", one for the comment and one for the follow.
        waitFor(() -> "2".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);

        feed.getView().findViewById(ViewIds.msg_tip_layout).performClick();
        final MessageFragment centre = shown(launch(feed.getActivity()), MessageFragment.class);
        waitFor(() -> centre.adapter != null && centre.adapter.getCount() == 2);
        // The follow came after the comment, and it is item 0, so the centre lists the newest
        // message first.
        assertEquals("Bob 关注了你", ((PushMessage) centre.adapter.getItem(0)).content);
        View comment = row(centre.listView, 1);
        assertEquals("Bob", ((TextView) comment.findViewById(ViewIds.name)).getText().toString());
        assertEquals("nice", ((TextView) comment.findViewById(ViewIds.content)).getText().toString());
        // The default of -1 shows that the key was written as 0, not merely missing.
        assertEquals(0, PrefsManager.getInstance().getIntOrDefault("key_msg_tip", -1));
        // is_read changes on the server after the page has opened, so this waits and does not
        // assert once.
        waitFor(() -> queue().getJSONObject(0).getInt("is_read") == 1 && queue().getJSONObject(1).getInt("is_read") == 1);

        // set_btn is tapped before btn_opt on row 0, which then deletes the follow message.
        centre.getView().findViewById(ViewIds.set_btn).performClick();
        row(centre.listView, 0).findViewById(ViewIds.btn_opt).performClick();
        waitFor(() -> centre.adapter.getCount() == 1);
        assertEquals(1, queue().length());

        centre.getView().findViewById(ViewIds.deleteall_layout).performClick();
        // After the last delete, emptyView must also become visible.
        waitFor(() -> centre.adapter.getCount() == 0 && centre.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, queue().length());
    }
}
