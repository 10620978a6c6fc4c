package com.pelmebex.common.lottery;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.pelmebex.PageTestSupport;
import com.pelmebex.core.api.OnlineSettings;
import com.pelmebex.server.Social;

import mango.common.tabs.TabbedActivity;

import org.junit.Before;

/** The stand-in server with two users, Alice (u1) and Bob (u2), and the community pages opened as the app opens them. */
public abstract class CommunityTestSupport extends PageTestSupport {
    @Before
    public void addUsers() {
        OnlineSettings.getInstance().resourceHost = server.baseUrl() + "/res/";
        Social.user(server, "u1", "Alice", "");
        Social.user(server, "u2", "Bob", "");
    }

    /** Opens a page the way TabbedActivity.startTab callers do, and waits until cond holds. */
    protected <T extends Fragment> T open(Class<T> page, android.os.Bundle args) {
        TabbedActivity.startTab(host, page, args);
        return shown(launch(host), page);
    }

    /** The adapters of type under a view, in layout order: a list's own, or the one a header wraps. */
    protected static <T> java.util.List<T> adaptersIn(View root, Class<T> type) {
        java.util.List<T> found = new java.util.ArrayList<>();
        if (root instanceof ListView) {
            android.widget.ListAdapter a = ((ListView) root).getAdapter();
            if (a instanceof android.widget.HeaderViewListAdapter)
                a = ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter();
            if (type.isInstance(a))
                found.add(type.cast(a));
        }
        if (root instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++)
                found.addAll(adaptersIn(((android.view.ViewGroup) root).getChildAt(i), type));
        return found;
    }

    /** The row view of a list at an adapter position, laid out as the list shows it. */
    protected static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }
}
