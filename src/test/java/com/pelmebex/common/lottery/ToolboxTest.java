/*
 * Opens the toolbox and help pages in a TabbedActivity built from a one-TabItem intent, clicks
 * their entries, and reads the next started intent to see which page each entry opens. opened
 * unpacks the TabSpec parcel stored in the intent and returns its first TabItem. tap clicks a
 * freshly built item view and returns the intent that click queued. The toolbox test logs out
 * first, and after that tile 3 is expected to start the login activity.
 */
package com.pelmebex.common.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmebex.app.shuangseqiu.LoginActivity;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.OnlineSettings;
import com.pelmebex.core.model.UserSession;
import com.pelmebex.core.view.webview.WebviewFragment;
import com.pelmebex.rank.RankLandingFragment;

import mango.common.tabs.TabItem;
import mango.common.tabs.TabSpec;
import mango.common.tabs.TabbedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToolboxTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private TabbedActivity start(Class<?> page) {
        // setup() runs create, start and resume, so the page's views exist before findViewById.
        return Robolectric.buildActivity(TabbedActivity.class, TabbedActivity.createIntent(app, new TabItem(page))).setup().get();
    }

    private static TabItem opened(Intent intent) {
        return ((TabSpec) intent.getParcelableExtra("khaf13x")).tabItems.get(0);
    }

    private static Intent tap(TabbedActivity host, AdapterView<?> grid, int position) {
        // The view comes straight from the adapter rather than from a laid-out child, and the
        // position is passed as both position and id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        // getNextStartedActivity removes the oldest queued intent, so each tap needs exactly one
        // such read. Otherwise later checks would read an earlier intent.
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void toolboxOpensEachOfItsTargets() {
        // Logging out beforehand is what makes tile 3 lead to the login activity with jump_flag 2.
        UserSession.logout(app);
        TabbedActivity host = start(ToolboxFragment.class);
        AdapterView<?> grid = (AdapterView<?>) host.findViewById(ViewIds.list);
        // five tiles from the online settings, the last row padded to three
        assertEquals(6, grid.getAdapter().getCount());
        // The padding cell's item is null, so code reading getItem at the end of the grid must
        // allow for null.
        assertNull(grid.getAdapter().getItem(5));

        TabItem live = opened(tap(host, grid, 0));
        assertEquals(WebviewFragment.class.getName(), live.className);
        // The URL is the online settings' static file base followed by a fixed path.
        assertEquals(OnlineSettings.getInstance().staticFileUrl + "live/shuangseqiu.html", live.args.getString("url"));
        assertEquals(RecommendFragment.class.getName(), opened(tap(host, grid, 1)).className);
        assertEquals(HelpListFragment.class.getName(), opened(tap(host, grid, 2)).className);
        Intent login = tap(host, grid, 3);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // A value of 0 here would mean the extra was absent, since 0 is the default passed in.
        assertEquals(2, login.getIntExtra("jump_flag", 0));
        TabItem web = opened(tap(host, grid, 4));
        assertEquals("http://127.0.0.1:8765/static/bonus_calculator.html", web.args.getString("url"));
        assertEquals("奖金计算", web.title);
    }

    @Test
    public void helpPagesListTheirItems() {
        TabbedActivity school = start(HelpListFragment.class);
        ListView list = (ListView) school.findViewById(ViewIds.list);
        assertEquals(5, list.getAdapter().getCount());
        // Each help list item is its title string itself.
        assertEquals("双色球玩法规则", list.getAdapter().getItem(0));
        TabItem page = opened(tap(school, list, 1));
        assertEquals(OnlineSettings.getInstance().staticFileUrl + "help_daletou.html", page.args.getString("url"));
        assertEquals("大乐透玩法规则", page.title);

        TabbedActivity faq = start(FaqFragment.class);
        // The FAQ layout is expected to hold 12 child views under help_contents.
        assertEquals(12, ((LinearLayout) faq.findViewById(ViewIds.help_contents)).getChildCount());
        assertEquals(" 意见反馈 ", ((TextView) faq.findViewById(ViewIds.set_btn)).getText().toString());

        // after a login from a web page: the rank landing in place of this page
        TabbedActivity redirect = start(HelpFragment.class);
        // Starting HelpFragment immediately queues the rank landing page and finishes its own
        // activity.
        Intent rank = shadowOf(redirect).getNextStartedActivity();
        assertEquals(RankLandingFragment.class.getName(), opened(rank).className);
        assertTrue(redirect.isFinishing());
    }
}
