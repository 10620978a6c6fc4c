/*
 * Holds one Volley RequestQueue for the whole process. init creates the queue once from a context,
 * and add tags each request before queuing it. init must run before add, because queue is null
 * until then.
 */
package com.pelmebex.core.app;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class NetworkQueue {
    public static final String TAG = NetworkQueue.class.getSimpleName();

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static NetworkQueue instance = new NetworkQueue();

    private RequestQueue queue;

    public void init(Context ctx) {
        if (queue == null) {
            queue = Volley.newRequestQueue(ctx);
        }
    }

    private NetworkQueue() {
    }

    public synchronized static NetworkQueue getInstance() {
        return instance;
    }

    public RequestQueue getQueue() {
        return queue;
    }

    public void add(Request request) {
        // A shared tag lets every request added here be cancelled together with
        // RequestQueue.cancelAll(TAG).
        request.setTag((Object) TAG);
        getQueue().add(request);
    }

}
