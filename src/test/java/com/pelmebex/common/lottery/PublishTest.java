/*
 * Follows a post from the feed's publish button to the feed list, moving each started activity
 * along by hand. The prediction dialog's first row opens a 双色球 pick page, whose result is fed back
 * into the publish page. A gallery pick returns a registered PNG, and sending finishes the page
 * with RESULT_OK. The feed row and the server's copy are then checked for the text, the seven
 * numbers and a stored PNG. A second test attaches a camera thumbnail after a cancelled shot and
 * sends with an empty upload token.
 */
package com.pelmebex.common.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.view.NumsView;

import mango.common.tabs.TabbedActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/** publishing from the feed, with a picture from the gallery and a 双色球 prediction picked on its page. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest extends CommunityTestSupport {

    /**
     * Clicks every child TextView whose trimmed text equals one of the given numbers. A number
     * with no matching child is skipped, and a number given twice is clicked twice. Unlike the
     * helper in PickTestSupport, it does not idle afterwards.
     */
    static void tap(NumsView view, String... numbers) {
        for (String n : numbers)
            for (int i = 0; i < view.getChildCount(); i++)
                if (view.getChildAt(i) instanceof TextView && n.equals(((TextView) view.getChildAt(i)).getText().toString().trim()))
                    view.getChildAt(i).performClick();
    }

    @Test
    public void postWithPictureAndPredictionReachesTheFeed() throws Exception {
        signIn("u2", "Bob");
        LiveMsgsFragment feed = open(LiveMsgsFragment.class, null);
        Activity feedActivity = feed.getActivity();
        feed.getView().findViewById(ViewIds.btn_publish).performClick();
        // Robolectric only records started activities, so each intent taken here is built into a
        // TabbedActivity by hand to continue the flow.
        Intent publishIntent = shadowOf(feedActivity).getNextStartedActivity();
        TabbedActivity publishActivity = Robolectric.buildActivity(TabbedActivity.class, publishIntent).setup().get();
        PublishLiveFragment publish = shown(publishActivity, PublishLiveFragment.class);

        // the predict button opens the prediction type dialog; 预测双色球单注 is its first row
        publish.getView().findViewById(ViewIds.predict_btn).performClick();
        // Finds the ListDialog among the shown dialogs. If none is shown, rows stays null and the
        // click on its first row throws.
        ViewGroup rows = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof com.pelmebex.core.view.ListDialog)
                rows = (ViewGroup) d.findViewById(ViewIds.contents_layout);
        rows.getChildAt(0).performClick();
        Intent predictIntent = shadowOf(publishActivity).getNextStartedActivity();
        TabbedActivity predictActivity = Robolectric.buildActivity(TabbedActivity.class, predictIntent).setup().get();
        final PredictionFragment predict = shown(predictActivity, PredictionFragment.class);
        // The pick is made only after the page has its issue.
        waitFor(() -> predict.issue.length() > 0);
        // Six reds in the first NumsView and one blue in the second make a single 双色球 bet.
        tap((NumsView) predict.numsLayout.getChildAt(0), "01", "05", "12", "19", "26", "33");
        tap((NumsView) predict.numsLayout.getChildAt(1), "07");
        predict.getView().findViewById(ViewIds.ok_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(predictActivity).getResultCode());
        // The pick page's result intent is handed to the publish page as the result for
        // predictIntent. After that, the predict button is hidden.
        shadowOf(publishActivity).receiveResult(predictIntent, Activity.RESULT_OK, shadowOf(predictActivity).getResultIntent());
        assertEquals(View.GONE, publish.getView().findViewById(ViewIds.predict_btn).getVisibility());

        // A 40×30 red bitmap is encoded as PNG and registered under a content URI, so the gallery
        // pick below returns readable image bytes.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(publishActivity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        publish.getView().findViewById(ViewIds.btn_select_photo).performClick();
        Intent pick = shadowOf(publishActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery result carries the registered URI as its data, and exactly one picture
        // becomes attached.
        shadowOf(publishActivity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(1, publish.pictures.size());

        ((EditText) publish.getView().findViewById(ViewIds.input)).setText("my pick");
        // set_btn sends the post, and the page finishes once the post is accepted, with RESULT_OK
        // as its result.
        publish.getView().findViewById(ViewIds.set_btn).performClick();
        waitFor(publishActivity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(publishActivity).getResultCode());

        // Telling the feed that publishing succeeded makes it reload. The wait ends when the list
        // holds one post and no head load is pending.
        shadowOf(feedActivity).receiveResult(publishIntent, Activity.RESULT_OK, null);
        ListView list = feed.listView;
        waitFor(() -> FeedTest.adapter(list).getCount() == 1 && !FeedTest.adapter(list).isLoadingAtHead());
        View row = row(list, 1);
        assertEquals("my pick", ((TextView) row.findViewById(ViewIds.content)).getText().toString());
        LinearLayout numbers = (LinearLayout) row.findViewById(ViewIds.prediction_nums);
        assertEquals(1, numbers.getChildCount());
        // Seven sub-items: the six reds plus the one blue of the single prediction.
        assertEquals(7, ((NumsView) numbers.getChildAt(0)).getSubItems().size());
        assertEquals(View.VISIBLE, row.findViewById(ViewIds.imgs_layout).getVisibility());

        // The post is read back from the server. The first entry of predict_data holds the reds
        // joined by commas in the order they were picked.
        JSONObject post = json(cb -> PredictionApi.getInstance().getSocialList(0, cb, "id", null, null, null, false, false, true))
                .getJSONArray("data").getJSONObject(0);
        assertEquals("01,05,12,19,26,33", post.getJSONObject("predict_data").getJSONArray("data").getJSONArray(0).getString(0));
        try (InputStream in = new URL(post.getString("images")).openStream()) {
            byte[] stored = in.readAllBytes();
            // Bytes 1 to 3 of a PNG file spell "PNG" by the format's signature, so the stored
            // image is the uploaded PNG.
            assertTrue(stored.length > 8 && stored[1] == 'P' && stored[2] == 'N' && stored[3] == 'G');
        }
    }

    /** a cancelled photo attaches nothing, one the camera hands back as a thumbnail is attached; a blank upload token shows an error and lets the user send again. */
    @Test
    public void cameraPhotoIsAttachedAndABlankUploadTokenLetsTheUserRetry() throws Exception {
        signIn("u2", "Bob");
        PublishLiveFragment publish = open(PublishLiveFragment.class, null);
        Activity activity = publish.getActivity();
        publish.getView().findViewById(ViewIds.btn_take_photo).performClick();
        // A cancelled camera result must leave the picture list empty.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(0, publish.pictures.size());
        publish.getView().findViewById(ViewIds.btn_take_photo).performClick();
        // The camera hands back only a thumbnail bitmap in the "data" extra, and that alone
        // attaches one picture.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        assertEquals(1, publish.pictures.size());

        // The upload-token route now answers with an empty data value, so the send cannot upload
        // the picture.
        server.route("/api/v4/social/qiniuauth", false, request -> java.util.Collections.singletonMap("data", ""));
        ((EditText) publish.getView().findViewById(ViewIds.input)).setText("my pick");
        View send = publish.getView().findViewById(ViewIds.set_btn);
        send.performClick();
        // The send button becomes enabled again when the failed send ends, and a MessageDialog is
        // left showing.
        waitFor(send::isEnabled);
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.pelmebex.core.view.MessageDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
