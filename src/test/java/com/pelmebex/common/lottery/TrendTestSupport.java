package com.pelmebex.common.lottery;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmebex.PageTestSupport;
import com.pelmebex.common.trend.TrendSettings;
import com.pelmebex.core.ViewIds;

import mango.common.tabs.TabbedActivity;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.nio.file.Paths;

/** The stand-in server with a made-up draw history, and the trend pages opened as the app opens them. */
public abstract class TrendTestSupport extends PageTestSupport {
    @Override
    protected Path data() {
        return Paths.get("src/test/resources/server/trend_draws.json");
    }

    @Before
    public void newSettings() throws Exception {
        // The settings are one object for the whole process; each test starts from a new one.
        Field settings = TrendSettings.class.getDeclaredField("instance");
        settings.setAccessible(true);
        settings.set(null, null);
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
}
