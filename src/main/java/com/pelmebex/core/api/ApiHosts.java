/*
 * Holds one process-wide choice of API host and builds request URLs from it. The constructor takes
 * the host from a saved preference or, when none is saved, from the built-in host list. buildUrl
 * and buildRawUrl use a one-shot nextHost when it is set, clearing it, and otherwise use the
 * selected host. buildApiUrl and buildBaseUrl ignore that choice and read their hosts from
 * OnlineSettings instead.
 */
package com.pelmebex.core.api;

import android.text.TextUtils;

import com.pelmebex.core.app.DebugLog;
import com.pelmebex.core.app.PrefsManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ApiHosts {
    /**
     * Created eagerly when the class initializes, so the preference read in the constructor
     * happens at that point.
     */
    private static final ApiHosts INSTANCE = new ApiHosts();

    private String host;

    private String nextHost;

    /**
     * The field initializer runs before the constructor body, so the list is filled by the time
     * the constructor indexes into it.
     */
    public ArrayList hosts = new HostList(this, 3);

    public static ApiHosts getInstance() {
        return INSTANCE;
    }

    private ApiHosts() {
        final String saved = PrefsManager.getInstance().getString("__c100_pfh_");
        if (TextUtils.isEmpty(saved)) {
            // With no saved host, the current clock second picks the entry: second 47 with three
            // hosts gives 47 % 3 = 2, the third host.
            final int second = Calendar.getInstance().get(Calendar.SECOND);
            setHost((String) hosts.get(second % hosts.size()));
        } else {
            setHost(saved);
        }
    }

    /**
     * Writes under the key the constructor reads but does not change the current host; the saved
     * value matters only when the singleton is next created.
     */
    public void saveHost(final String host) {
        PrefsManager.getInstance().putString("__c100_pfh_", host);
    }

    public static String buildApiUrl(final String path) {
        return "http://" + OnlineSettings.getInstance().socialHost + "/api" + path;
    }

    public String buildUrl(final HashMap query, final String... paths) {
        StringBuilder sb = new StringBuilder();
        sb.append("http://");
        // nextHost serves exactly one URL and is then cleared, after which the selected host is
        // used again.
        if (nextHost != null) {
            sb.append(nextHost);
            nextHost = null;
        } else {
            sb.append(host);
        }
        sb.append("/api/");
        for (String path: paths) {
            // Adds a separator only when the builder does not already end in one; "/api/" ends in
            // a slash, so the first segment gets none.
            if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '/') {
                sb.append('/');
            }
            // A leading slash is dropped to avoid doubling: "/v2/verify" then "gettime" give
            // /api/v2/verify/gettime. Segments must be non-empty, as charAt(0) throws on an empty
            // string.
            if (path.charAt(0) == '/') {
                sb.append(path, 1, path.length());
            } else {
                sb.append(path);
            }
        }
        if (query != null) {
            sb.append('?');
            for (Map.Entry<String, String> entry: (Set<Map.Entry<String, String>>) query.entrySet()) {
                try {
                    // Null values are sent as empty; only values are URL-encoded, keys go in as
                    // given, in the HashMap's iteration order.
                    String value = entry.getValue();
                    if (value == null)
                        value = "";
                    sb.append(entry.getKey()).append('=').append(URLEncoder.encode(value, "utf8")).append('&');
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // Removes the trailing '&'; with an empty map it removes the '?' instead, leaving no
            // query at all.
            sb.setLength(sb.length() - 1);
        }
        return sb.toString();
    }

    public String buildBaseUrl(final String path) {
        StringBuilder sb = new StringBuilder();
        sb.append("http://").append(OnlineSettings.getInstance().userHost).append("/api");
        if (path.startsWith("/")) {
            sb.append(path);
        } else {
            sb.append('/');
            sb.append(path);
        }
        return sb.toString();
    }

    public String buildUrl(final String... paths) {
        return buildUrl(null, paths);
    }

    public String buildRawUrl(final HashMap query, final String... paths) {
        StringBuilder sb = new StringBuilder();
        sb.append("http://");
        if (nextHost != null) {
            sb.append(nextHost);
            nextHost = null;
        } else {
            sb.append(host);
        }
        for (String path: paths) {
            if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '/') {
                sb.append('/');
            }
            if (path.charAt(0) == '/') {
                sb.append(path, 1, path.length());
            } else {
                sb.append(path);
            }
        }
        if (query != null) {
            sb.append('?');
            for (Map.Entry<String, String> entry: (Set<Map.Entry<String, String>>) query.entrySet()) {
                try {
                    String value = entry.getValue();
                    if (value == null)
                        value = "";
                    sb.append(entry.getKey()).append('=').append(URLEncoder.encode(value, "utf8")).append('&');
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            sb.setLength(sb.length() - 1);
        }
        return sb.toString();
    }

    public String getHost() {
        return host;
    }

    /**
     * Changes the in-memory host for later URLs only; nothing is persisted, see saveHost.
     */
    public void setHost(final String host) {
        this.host = host;
        DebugLog.logDebug("api", "Selected host " + host);
    }
}
