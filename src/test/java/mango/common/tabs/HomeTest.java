/*
 * Starts the app as the launcher would, signed out, and follows each home button to the page it
 * opens. A button click only records a started intent. open() turns that intent into a
 * TabbedActivity as Android would, and checks both the spec's first tab class and the fragment
 * that actually comes up. The second test also covers the 双色球 selection spec, the login gate in
 * front of my zone, and the buy button that a long press on kaijiang reveals for later starts.
 */
package mango.common.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmebex.PageTestSupport;
import com.pelmebex.app.shuangseqiu.HomeFragment;
import com.pelmebex.app.shuangseqiu.LoginActivity;
import com.pelmebex.app.shuangseqiu.MoreListFragment;
import com.pelmebex.common.ApplicationBase;
import com.pelmebex.common.lottery.LiveMsgsFragment;
import com.pelmebex.common.lottery.MyZoneFragment;
import com.pelmebex.common.lottery.SelectionFragment;
import com.pelmebex.common.lottery.ToolboxFragment;
import com.pelmebex.common.lottery.TrendListFragment;
import com.pelmebex.common.lottery.TrendTabFragment;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.ResultTabFactory;
import com.pelmebex.core.app.AppConfig;
import com.pelmebex.core.app.PrefsManager;
import com.pelmebex.core.model.UserSession;
import com.pelmebex.core.view.MessageView;
import com.pelmebex.core.view.webview.WebviewFragment;
import com.pelmebex.rank.RankLandingFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends PageTestSupport {
    private Application app;

    @Before
    public void signedOut() {
        // Logging out before each test means a session left behind by another test cannot change
        // what my zone does.
        app = RuntimeEnvironment.getApplication();
        UserSession.logout(app);
    }

    private ShuangseqiuTabActivity launch() {
        // The launcher intent is resolved from the manifest, so this check shows
        // ShuangseqiuTabActivity is the launcher activity.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ShuangseqiuTabActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(ShuangseqiuTabActivity.class, launcher).setup().get();
    }

    /** The page a home button starts, started as Android would: the page host with its spec. */
    private static Fragment open(ShuangseqiuTabActivity home, int button, Class<?> page) throws Exception {
        home.findViewById(button).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // "khaf13x" holds the TabSpec; the class name of its first tab item identifies the page.
        TabSpec spec = intent.getParcelableExtra("khaf13x");
        assertEquals(page.getName(), spec.tabItems.get(0).className);
        TabbedActivity host = Robolectric.buildActivity(TabbedActivity.class, intent).setup().get();
        // The host adds its fragment after setup, so the fragment list is polled until it is no
        // longer empty.
        waitFor(() -> !host.getSupportFragmentManager().getFragments().isEmpty());
        Fragment shown = host.getSupportFragmentManager().getFragments().get(0);
        assertEquals(page, shown.getClass());
        return shown;
    }

    @Test
    public void launcherShowsTheHomePageWithTheBanner() throws Exception {
        // The manifest's Application class has to be ApplicationBase or a subclass of it.
        assertTrue(app instanceof ApplicationBase);
        ShuangseqiuTabActivity home = launch();
        Fragment page = home.getSupportFragmentManager().getFragments().get(0);
        assertTrue(page instanceof HomeFragment);
        assertEquals(View.VISIBLE, home.findViewById(ViewIds.kaijiang).getVisibility());

        ViewGroup wrapper = (ViewGroup) home.findViewById(ViewIds.wrapper);
        // The banner is added to the wrapper only after it loads, so the test polls for the first
        // child.
        waitFor(() -> wrapper.getChildCount() > 0);
        MessageView banner = (MessageView) wrapper.getChildAt(0);
        assertEquals("欢迎使用开奖大乐透", ((TextView) banner.findViewById(ViewIds.title)).getText().toString());
        // Pressing OK removes the banner view, leaving the wrapper with zero children.
        banner.findViewById(ViewIds.btn_ok).performClick();
        assertEquals(0, wrapper.getChildCount());
    }

    @Test
    public void eachHomeButtonOpensItsPageAndALongPressUnlocksBuy() throws Exception {
        // a build whose buy button starts hidden
        PrefsManager.getInstance().getPrefs().edit().putString("buy_visible", "false").commit();
        // AppConfig.init runs after the preference write, so the launch below starts with the buy
        // button hidden.
        AppConfig.init(app, false);
        ShuangseqiuTabActivity home = launch();
        assertEquals(View.GONE, home.findViewById(ViewIds.buy).getVisibility());
        open(home, ViewIds.user, ToolboxFragment.class);
        open(home, ViewIds.yuce, TrendTabFragment.class);
        open(home, ViewIds.trend, TrendListFragment.class);
        open(home, ViewIds.more, MoreListFragment.class);
        open(home, ViewIds.live, LiveMsgsFragment.class);
        open(home, ViewIds.kaijiang, ResultTabFactory.class);
        open(home, ViewIds.rank, RankLandingFragment.class);

        // the selection page set comes as a whole spec, with its tabs and header
        home.findViewById(ViewIds.ssq).performClick();
        Intent ssq = shadowOf(home).getNextStartedActivity();
        // The selection set is read straight from the intent; it carries its own header title and
        // more than one tab.
        TabSpec spec = ssq.getParcelableExtra("khaf13x");
        assertEquals("双色球选号", spec.headerTitle);
        assertTrue(spec.tabItems.size() > 1);
        TabbedActivity selection = Robolectric.buildActivity(TabbedActivity.class, ssq).setup().get();
        waitFor(() -> !selection.getSupportFragmentManager().getFragments().isEmpty());
        assertTrue(selection.getSupportFragmentManager().getFragments().get(0) instanceof SelectionFragment);

        // my zone asks for a login first, then opens
        home.findViewById(ViewIds.myzone).performClick();
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen carries the page to open after login as a TabItem in the "fragmentspec"
        // extra, here MyZoneFragment.
        TabItem after = login.getParcelableExtra("fragmentspec");
        assertEquals(MyZoneFragment.class.getName(), after.className);

        // buy: hidden until a long press on kaijiang; shown from the next start
        home.findViewById(ViewIds.kaijiang).performLongClick();
        // The long press sets AppConfig.buyVisible at once. The already-built home keeps its
        // layout, so the button is checked on a second start.
        assertTrue(AppConfig.buyVisible);
        ShuangseqiuTabActivity again = launch();
        assertEquals(View.VISIBLE, again.findViewById(ViewIds.buy).getVisibility());
        WebviewFragment web = (WebviewFragment) open(again, ViewIds.buy, WebviewFragment.class);
        // The buy page is served on port 8765 of the local host, the port StartApp uses for its
        // server.
        assertEquals("http://127.0.0.1:8765/static/buy.html", web.getArguments().getString("url"));
    }
}
