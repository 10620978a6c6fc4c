package com.pelmebex.common.lottery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.ApiHosts;
import com.pelmebex.core.app.DataLoader;
import com.pelmebex.lottery.LotteryType;
import com.pelmebex.server.ApiServer;

import mango.common.tabs.CustViewPager;
import mango.common.tabs.TabbedActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/** Starts the stand-in server and opens pages the way the app's callers do. */
public abstract class PickTestSupport {
    protected ApiServer server;
    protected Activity host;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        ApiHosts.getInstance().setHost(server.host());
        DataLoader.instance = null;
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The TabbedActivity that the last start call of host asked for. */
    protected TabbedActivity launch(Activity from) {
        return Robolectric.buildActivity(TabbedActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** The selection page of a lottery, with its draws, misses and issue loaded, at tab index. */
    protected <T extends Fragment> T selectionTab(LotteryType type, int index, Class<T> tab) throws Exception {
        TabbedActivity.startWithSpec(SelectionFragment.createPage(host, type, true, false), host);
        final TabbedActivity activity = launch(host);
        final DataLoader loader = DataLoader.getInstance(activity);
        waitFor(() -> loader.listLoaded && loader.profileLoaded && loader.settingsJson != null);
        return tab(activity, index, tab);
    }

    protected static <T extends Fragment> T tab(TabbedActivity activity, int index, Class<T> tab) {
        ((CustViewPager) activity.findViewById(ViewIds.holder)).setCurrentItem(index);
        return shown(activity, tab);
    }

    protected static <T extends Fragment> T shown(TabbedActivity activity, Class<T> type) {
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f))
                return type.cast(f);
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the answers of the stand-in server have been delivered. */
    protected static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 2000 && !done.call(); i++) {
            idle();
            Thread.sleep(10);
        }
        if (!done.call())
            throw new AssertionError("timed out");
    }

    /** Taps a view that the user can see. */
    protected static void click(View page, int id) {
        View view = page.findViewById(id);
        org.junit.Assert.assertTrue(view.isShown() && view.getHeight() > 0);
        view.performClick();
        idle();
    }

    /** Taps the numbers (as shown) in a NumsView. */
    protected static void tap(ViewGroup numsView, String... numbers) {
        for (String n : numbers)
            for (int i = 0; i < numsView.getChildCount(); i++)
                if (numsView.getChildAt(i) instanceof android.widget.TextView
                        && n.equals(((android.widget.TextView) numsView.getChildAt(i)).getText().toString()))
                    numsView.getChildAt(i).performClick();
        idle();
    }
}
