package com.pelmebex.common.lottery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmebex.common.trend.TrendSettings;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.ApiHosts;
import com.pelmebex.server.ApiServer;

import mango.common.tabs.TabbedActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

/** The stand-in server with a made-up draw history, and the trend pages opened as the app opens them. */
public abstract class TrendTestSupport {
    protected ApiServer server;
    protected Activity host;

    @Before
    public void startServer() throws Exception {
        // The settings are one object for the whole process; each test starts from a new one.
        Field settings = TrendSettings.class.getDeclaredField("instance");
        settings.setAccessible(true);
        settings.set(null, null);
        server = ApiServer.start(0, Paths.get("src/test/resources/server/trend_draws.json"));
        ApiHosts.getInstance().setHost(server.host());
        com.pelmebex.core.app.DataLoader.instance = null;
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static TabbedActivity launch(Activity from) {
        return Robolectric.buildActivity(TabbedActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    protected static <T extends Fragment> T shown(TabbedActivity activity, Class<T> type) {
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f))
                return type.cast(f);
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** The chart page from started, once its draws are loaded. */
    protected static <T extends TrendFragment> T chart(Activity from, Class<T> type) throws Exception {
        final T page = shown(launch(from), type);
        waitFor(() -> page.settingButton.getVisibility() == View.VISIBLE);
        return page;
    }

    /** Home's trend list; taps a chart kind of the lottery in row position. */
    protected TabbedActivity tapInList(int position, String kind) {
        TrendListFragment.start(host, TrendListFragment.SIMPLE_TYPES);
        TabbedActivity list = launch(host);
        ListView listView = (ListView) shown(list, TrendListFragment.class).getView().findViewById(ViewIds.list);
        ViewGroup row = (ViewGroup) listView.getAdapter().getView(position, null, listView).findViewById(ViewIds.featureview);
        for (int i = 0; i < row.getChildCount(); i++)
            if (row.getChildAt(i) instanceof TextView && ((TextView) row.getChildAt(i)).getText().toString().trim().equals(kind))
                row.getChildAt(i).performClick();
        idle();
        return list;
    }

    /** The chart the list opens for a lottery and chart kind, the first-time tip closed. */
    protected TrendFragment openFromList(int position, String kind) throws Exception {
        TabbedActivity list = tapInList(position, kind);
        Dialog tip = ShadowDialog.getLatestDialog();
        if (tip != null && tip.isShowing())
            tip.dismiss();
        idle();
        return chart(list, TrendFragment.class);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            idle();
            Thread.sleep(10);
        }
        if (!done.call())
            throw new AssertionError("timed out");
    }
}
