package com.pelmebex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.pelmebex.core.api.ApiHosts;
import com.pelmebex.core.api.OnlineSettings;
import com.pelmebex.core.api.PredictionApi;
import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.app.DataLoader;
import com.pelmebex.core.model.UserSession;
import com.pelmebex.server.ApiServer;

import mango.common.tabs.TabItem;
import mango.common.tabs.TabSpec;
import mango.common.tabs.TabbedActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.nio.file.Path;
import java.time.Duration;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

/** The stand-in server, signed out, and pages opened in TabbedActivity as the app's own callers open them. */
public abstract class PageTestSupport {
    protected ApiServer server;
    protected Activity host;

    /** The data file the server starts from. */
    protected Path data() {
        return Paths.get(ApiServer.DEFAULT_DATA);
    }

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0, data());
        ApiHosts.getInstance().setHost(server.host());
        OnlineSettings.getInstance().socialHost = server.host();
        DataLoader.instance = null;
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
        return Robolectric.buildActivity(TabbedActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** The page and arguments an activity asked TabbedActivity for last, without starting it. */
    protected static TabItem nextPage(Activity from) {
        TabSpec spec = shadowOf(from).peekNextStartedActivity().getParcelableExtra("khaf13x");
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

    /** Runs the main looper, its clock moving with real time, until the stand-in server's answers have been delivered and done holds; done is asked again only after it said no. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 2000; i++) {
            if (done.call())
                return;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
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
}
