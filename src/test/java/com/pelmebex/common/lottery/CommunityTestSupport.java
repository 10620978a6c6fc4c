package com.pelmebex.common.lottery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.pelmebex.core.api.ApiHosts;
import com.pelmebex.core.api.OnlineSettings;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.model.UserSession;
import com.pelmebex.server.ApiServer;
import com.pelmebex.server.Social;

import mango.common.tabs.TabbedActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;
import java.util.function.Consumer;

/** The stand-in server with two users, Alice (u1) and Bob (u2), and the community pages opened as the app opens them. */
public abstract class CommunityTestSupport {
    protected ApiServer server;
    protected Activity host;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        ApiHosts.getInstance().setHost(server.host());
        OnlineSettings.getInstance().socialHost = server.host();
        OnlineSettings.getInstance().resourceHost = server.baseUrl() + "/res/";
        Social.user(server, "u1", "Alice", "");
        Social.user(server, "u2", "Bob", "");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        UserSession.current = null;
        PredictionApi.getInstance().setSession(null);
        server.stop();
    }

    /** Signs in as the user: the session the app keeps and the one the server gave out. */
    protected void signIn(String id, String name) {
        UserSession session = new UserSession();
        session.id = id;
        session.name = name;
        session.sid = "sid-" + id;
        session.token = "token-" + id;
        server.sessions.put(session.sid, id);
        UserSession.current = session;
        PredictionApi.getInstance().setSession(session);
    }

    /** The TabbedActivity that the last start call of from asked for. */
    protected static TabbedActivity launch(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(TabbedActivity.class, next).setup().get();
    }

    /** The page and arguments an activity asked TabbedActivity for last. */
    protected static mango.common.tabs.TabItem nextPage(Activity from) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        mango.common.tabs.TabSpec spec = next.getParcelableExtra("khaf13x");
        return spec.tabItems.get(0);
    }

    protected static <T extends Fragment> T shown(Activity activity, Class<T> type) {
        idle();
        for (Fragment f : ((TabbedActivity) activity).getSupportFragmentManager().getFragments())
            if (type.isInstance(f))
                return type.cast(f);
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** Opens a page the way TabbedActivity.startTab callers do, and waits until cond holds. */
    protected <T extends Fragment> T open(Class<T> page, android.os.Bundle args) {
        TabbedActivity.startTab(host, page, args);
        return shown(launch(host), page);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, its clock moving with real time, until the stand-in server's answers have been delivered. */
    protected static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(10);
        }
        if (!done.call())
            throw new AssertionError("timed out");
    }

    /** One PredictionApi call, answered: its JSON, or the error it failed with. */
    protected static Object call(Consumer<ResultCallback> request) throws Exception {
        final Object[] answer = new Object[1];
        request.accept(new ResultCallback() {
            @Override
            public void onSuccess(int code, Object result) {
                answer[0] = result;
            }

            @Override
            public void handleError(Object error) {
                answer[0] = error;
            }
        });
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    protected static JSONObject json(Consumer<ResultCallback> request) throws Exception {
        Object answer = call(request);
        if (!(answer instanceof JSONObject))
            throw new AssertionError("request failed: " + answer);
        return (JSONObject) answer;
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
