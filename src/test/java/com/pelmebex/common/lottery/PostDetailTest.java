/*
 * Builds a post by one user and 11 comments on it by another through PredictionApi, then opens the
 * post's detail page. It checks the author's name and that the comments are listed newest first.
 * It then sends a comment from the page and checks that it shows on top, that the count becomes
 * 12, and that the server lists it first.
 */
package com.pelmebex.common.lottery;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.TextView;

import com.pelmebex.common.forum.Comment;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.PredictionApi;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** a post's page shows the post and its comments page by page, and a comment sent goes on top. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailTest extends CommunityTestSupport {

    @Test
    public void commentsLoadAndSentCommentShows() throws Exception {
        signIn("u1", "Alice");
        // The id returned for the published post ties the comments and the detail page to this
        // post.
        final String id = json(cb -> PredictionApi.getInstance().publishSocial(1, cb, "hello", null, null, null)).getString("id");
        // The comments come from a second user, so the name shown on the page can only be the post
        // author's.
        signIn("u2", "Bob");
        for (int i = 0; i < 11; i++) {
            // The lambda needs an effectively final copy of the loop index.
            final int n = i;
            json(cb -> PredictionApi.getInstance().postComment(1, cb, "c" + n, id, null, null));
        }
        Bundle args = new Bundle();
        args.putString("ik_msgid", id);
        final LiveMsgDetailFragment page = open(LiveMsgDetailFragment.class, args);
        // Waits for the post detail, for all 11 comments and for no pending load at the tail
        // before anything is asserted.
        waitFor(() -> page.detail != null && page.commentAdapter.getCount() == 11 && !page.commentAdapter.isLoadingAtTail());
        TextView name = (TextView) page.getView().getRootView().findViewById(ViewIds.name);
        assertEquals("Alice", name.getText().toString());
        // Newest first: the last comment sent, c10, is at index 0 and the first, c0, is at index
        // 10.
        assertEquals("c10", ((Comment) page.commentAdapter.getItem(0)).content);
        assertEquals("c0", ((Comment) page.commentAdapter.getItem(10)).content);

        page.inputEdit.setText("nice post");
        page.getView().findViewById(ViewIds.btn_send).performClick();
        waitFor(() -> page.commentAdapter.getCount() == 12);
        assertEquals("nice post", ((Comment) page.commentAdapter.getItem(0)).content);
        assertEquals("12", page.commentText.getText().toString());
        // Reads the comments back from the server, so the check covers what was stored and not
        // only what the adapter shows.
        JSONArray newest = json(cb -> PredictionApi.getInstance().getCommentList(0, cb, id, 2)).getJSONArray("data");
        assertEquals("nice post", newest.getJSONObject(0).getString("content"));
    }
}
