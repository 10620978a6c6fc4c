package com.pelmebex.rank;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmebex.core.api.ApiHosts;
import com.pelmebex.core.api.OnlineSettings;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.model.UserSession;
import com.pelmebex.server.ApiServer;

import mango.common.tabs.TabItem;
import mango.common.tabs.TabSpec;
import mango.common.tabs.TabbedActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * The stand-in server with its experts (data file section "rank": m101 free, m102 paid, ...; the
 * next 双色球 issue is 2025026) and the rank pages opened as the app opens them.
 */
public abstract class RankTestSupport {
    protected ApiServer server;
    protected Activity host;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        ApiHosts.getInstance().setHost(server.host());
        OnlineSettings.getInstance().socialHost = server.host();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        UserSession.current = null;
        PredictionApi.getInstance().setSession(null);
        server.stop();
    }

    /** Signs in as the data file's account u100: the session the app keeps and the one the server gave out. */
    protected void signIn() {
        UserSession session = new UserSession();
        session.id = "u100";
        session.name = "老彩民";
        session.sid = "sid-u100";
        session.token = "token-u100";
        server.sessions.put(session.sid, session.id);
        UserSession.current = session;
        PredictionApi.getInstance().setSession(session);
    }

    /** The TabbedActivity that the last start call of from asked for. */
    protected static TabbedActivity launch(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(TabbedActivity.class, next).setup().get();
    }

    /** The page an activity asked TabbedActivity for last, without starting it. */
    protected static TabItem nextPage(Activity from) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        TabSpec spec = next.getParcelableExtra("khaf13x");
        return spec.tabItems.get(0);
    }

    protected static <T extends Fragment> T shown(Activity activity, Class<T> type) {
        idle();
        for (Fragment f : ((TabbedActivity) activity).getSupportFragmentManager().getFragments())
            if (type.isInstance(f))
                return type.cast(f);
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the stand-in server's answers have been delivered and done holds. */
    protected static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            idle();
            Thread.sleep(10);
        }
        if (!done.call())
            throw new AssertionError("timed out");
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every text shown under a view, in layout order. */
    protected static ArrayList<String> texts(View view) {
        ArrayList<String> list = new ArrayList<>();
        if (view instanceof TextView)
            list.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                list.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return list;
    }
}
