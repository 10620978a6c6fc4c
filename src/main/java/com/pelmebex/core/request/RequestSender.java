/*
 * Turns a RequestParams into its final URL, wraps it in an ApiRequest and queues that on the
 * shared NetworkQueue. signUrl merges the query with session fields in sorted key order. It also
 * derives the v checksum from those ordered pairs plus the session token. requestServerTime builds
 * on sendRequest to fetch the server clock, unwrapping the timestamp through TimestampCallback.
 */
package com.pelmebex.core.request;

import android.text.TextUtils;

import com.pelmebex.core.api.ApiHosts;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.app.DebugLog;
import com.pelmebex.core.app.NetworkQueue;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class RequestSender {
	public ApiHosts getApiHosts() {
		return ApiHosts.getInstance();
	}

	/**
	 * Builds the final url and queues the request. With a signer, sid, r and v
	 * arguments are appended; encryptMode 1 appends only the v checksum.
	 * 
	 * @param params
	 */
	public void sendRequest(final RequestParams params) {
		String url = params.url;
		final HashMap query = params.params;
		if (params.encryptMode == 0) { // normal or signing request
            if (params. signer != null) {
                // r is the current time in milliseconds; the token serves only as the checksum
                // secret and never appears in the URL.
                url = signUrl(url, query, params.signer.sid, params.signer.token, String.valueOf(System.currentTimeMillis()));
            } else if (query != null && query.size() != 0) {
                // Without a signer, a non-empty query is appended unsigned; a null or empty one
                // leaves the URL as given.
                url = AppUtils.buildUrl(url, query);
            }
		} else if (params.encryptMode == 1) { // encrypting request
            // With no sid, r or secret, v hashes the query pairs alone; a null or empty query
            // appends nothing.
            url = signUrl(url, query, null, null, null);
		} else {
			throw new UnsupportedOperationException("url encryption method not supported: " + params.encryptMode);
		}
		// ApiRequest reads method, body, response type, parser and callback from params, so all
		// must be set before this call.
		final ApiRequest request = new ApiRequest(params, url);
		DebugLog.logDebug("api", "Going to request " + url);
		NetworkQueue.getInstance().add(request);
	}

    private static String signUrl(String url, final HashMap query, final String sid, final String secret, final String r) {
        // TreeMap sorts the keys, which fixes the order of both the query string and the checksum
        // input regardless of HashMap iteration order.
        final TreeMap treeMap = new TreeMap();
        if (query != null) {
            treeMap.putAll(query);
        }
        if (!TextUtils.isEmpty(sid)) {
            treeMap.put("sid", sid);
        }
        if (!TextUtils.isEmpty(r)) {
            treeMap.put("r", r);
        }
        if (treeMap.size() != 0) {
            final StringBuilder sb = new StringBuilder();
            final StringBuilder sb2 = new StringBuilder();
            sb.append(url);
            // Adds '?' when the URL has no query yet. When it has one that does not already end in
            // '?' or '&', it adds '&'.
            if (url.indexOf('?') == -1) {
                sb.append('?');
            } else if (!url.endsWith("?") && !url.endsWith("&")) {
                sb.append('&');
            }
            final Iterator<Map.Entry<String,String>> iterator = treeMap.entrySet().iterator();
            while (true) {
                if (iterator.hasNext()) {
                    final Map.Entry<String,String> entry = iterator.next();
                    final String rawValue = entry.getValue();
                    final String key = entry.getKey();
                    String value = "";
                    if (rawValue != null) {
                        value = rawValue;
                    }
                    String encoded = null;
                    try {
                        encoded = URLEncoder.encode(value, "utf8");
                        // The URL gets key=value& while the checksum input runs key and encoded
                        // value together: a=1 and b="x y" give "a1bx+y".
                        sb.append(key).append("=").append(encoded).append('&');
                        sb2.append(key).append(encoded);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (secret != null) {
                        sb2.append(secret);
                    }
                    // After appending the secret, v is the 10 characters at indices 7 to 16 of the
                    // string AppUtils.md5 returns. It follows the '&' left by the loop.
                    final String v = AppUtils.md5(sb2.toString()).substring(7,17);
                    sb.append("v=").append(v);
                    url = sb.toString();
                    break;
                }
            }
        }
        return url;
    }

	/**
	 * Sends a GET, the RequestParams default, expecting status-checked JSON; the caller receives
	 * only the timestamp string.
	 */
	public void requestServerTime(final int requestCode, final JsonCallback callback) {
		final RequestParams params = new RequestParams();
		params.requestCode = requestCode;
		params.url = getApiHosts().buildUrl("/v2/verify/gettime");
		params.callback = new TimestampCallback(this, callback);
		params.responseType = 3;
		sendRequest(params);
	}
}
