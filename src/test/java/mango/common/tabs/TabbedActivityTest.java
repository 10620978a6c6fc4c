/*
 * Tests TabbedActivity through the intents it is started with. startTab, startTabForResult and
 * startWithSpec only record an intent on the starting activity, and launch() then builds a
 * TabbedActivity from the next recorded intent. The Page fragment titles its header from its
 * arguments and keeps the request and result codes forwarded to it. That lets the tests check
 * result forwarding, the tab remembered per spec key across starts, the header buttons, and
 * whether swiping is allowed.
 */
package mango.common.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.base.BaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TabbedActivityTest {

    /** A page with the app's header; it titles itself from its arguments and keeps the results handed to it. */
    public static class Page extends BaseFragment {
        int requestCode;
        int resultCode;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(LayoutResIds.header_4, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            setTitle(view, getArguments().getString("title"));
        }

        @Override
        public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
        }
    }

    /**
     * A plain activity acts as the starter, and every start helper records its intent here.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    private ActivityController<TabbedActivity> launch() {
        // Takes and removes the newest intent the host started, so each start call must be
        // followed by exactly one launch.
        return Robolectric.buildActivity(TabbedActivity.class, shadowOf(host).getNextStartedActivity()).setup();
    }

    private static Page page(TabbedActivity activity, int index) {
        // Reads pages by index through the pager's adapter rather than from the fragment manager.
        CustViewPager pager = (CustViewPager) activity.findViewById(ViewIds.holder);
        return (Page) ((TabPagerAdapter) pager.getAdapter()).getItem(index);
    }

    @Test
    public void showsThePageUnderItsTitleRemembersTheTabAndForwardsResults() {
        Bundle args = new Bundle();
        args.putString("title", "开奖公告");
        TabbedActivity.startTab(host, Page.class, args);
        ActivityController<TabbedActivity> controller = launch();
        TabbedActivity activity = controller.get();
        Page shown = page(activity, 0);
        TextView title = (TextView) shown.getView().findViewById(ViewIds.page_header_title);
        assertEquals("开奖公告", title.getText().toString());
        assertTrue(title.isShown());

        TabbedActivity.startTabForResult(activity, 7, Page.class, null);
        // Delivers a result for the intent startTabForResult just recorded with request code 7;
        // the activity hands it to the page it shows.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals(7, shown.requestCode);
        assertEquals(Activity.RESULT_OK, shown.resultCode);
        // recreated (turned), the page it shows again gets the results
        TabbedActivity turned = controller.recreate().get();
        TabbedActivity.startTabForResult(turned, 8, Page.class, null);
        shadowOf(turned).receiveResult(shadowOf(turned).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals(8, ((Page) turned.getSupportFragmentManager().getFragments().get(0)).requestCode);

        TabSpec spec = new TabSpec("results");
        spec.tabPosition = 2;
        spec.tabItems.add(new TabItem(Page.class).putString("title", "A").setTabTitle("A"));
        spec.tabItems.add(new TabItem(Page.class).putString("title", "B").setTabTitle("B"));
        TabbedActivity.startWithSpec(spec, host);
        ActivityController<TabbedActivity> first = launch();
        ((View) first.get().tabStrip.tabs.get(1)).performClick();
        assertEquals(1, ((CustViewPager) first.get().findViewById(ViewIds.holder)).getCurrentItem());
        first.pause().stop().destroy();

        // The new start reopens at tab 1 in both the pager and the tab strip, and shows that page,
        // because the choice is remembered under the spec key "results".
        TabbedActivity.startWithSpec(spec, host);
        TabbedActivity again = launch().get();
        assertEquals(1, ((CustViewPager) again.findViewById(ViewIds.holder)).getCurrentItem());
        assertEquals(1, again.tabStrip.getCurrentSelectedTabIndex());
        assertTrue(page(again, 1).getView().isShown());
    }

    private static void swipeLeft(View pager) {
        // Sends a down at x=400, then five moves of 60 px, then an up at x=100 after 60 ms: a
        // quick 300 px drag to the left. Idling for 1 s lets the page scroll settle.
        long t = SystemClock.uptimeMillis();
        int y = pager.getHeight() / 2;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, y, 0));
        for (int i = 1; i <= 5; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 400 - i * 60, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    @Test
    public void headerButtonsAndSwipingFollowTheSpec() {
        TabSpec spec = new TabSpec("swipe");
        spec.hasHeader = true;
        spec.headerTitle = "走势图";
        spec.settingLabel = "设置";
        spec.settingIntent = new Intent(Intent.ACTION_VIEW);
        spec.tabPosition = 3;
        spec.swipeable = true;
        spec.tabItems.add(new TabItem(Page.class).putString("title", "A").setTabTitle("A"));
        spec.tabItems.add(new TabItem(Page.class).putString("title", "B").setTabTitle("B"));
        TabbedActivity.startWithSpec(spec, host);
        TabbedActivity activity = launch().get();
        assertEquals("走势图", ((TextView) activity.findViewById(ViewIds.page_header_title)).getText().toString());
        activity.findViewById(ViewIds.page_header_setting).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        View pager = activity.findViewById(ViewIds.holder);
        swipeLeft(pager);
        assertEquals(1, activity.tabStrip.getCurrentSelectedTabIndex());

        // With a different key and swipeable set to false, the same drag leaves tab 0 selected.
        spec.specKey = "fixed";
        spec.swipeable = false;
        TabbedActivity.startWithSpec(spec, host);
        TabbedActivity fixed = launch().get();
        swipeLeft(fixed.findViewById(ViewIds.holder));
        assertEquals(0, fixed.tabStrip.getCurrentSelectedTabIndex());

        // The back button finishes only the activity it belongs to.
        activity.findViewById(ViewIds.page_header_back_btn).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(fixed.isFinishing());
    }
}
