/*
 * Checks the query that signUrl adds: a random r, the session's sid, and v, the characters from
 * index 7 up to 17 of an md5 over the parameters sorted by name and written as name then value,
 * followed by the session token. Without a session, the atoken parameter is taken out of the query
 * and its value is used as the token.
 */
package com.pelmebex.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.model.UserSession;

import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The v checksum of signed requests: sorted parameters, then the session's token or the given one. */
@RunWith(RobolectricTestRunner.class)
public class RequestSigningTest {

    /**
     * The API is a singleton, so the session is cleared to keep later tests from signing as this
     * user.
     */
    @After
    public void noSession() {
        PredictionApi.getInstance().setSession(null);
    }

    @Test
    public void signedWithTheSessionOrTheGivenToken() {
        PredictionApi api = PredictionApi.getInstance();
        UserSession session = new UserSession();
        session.sid = "s1";
        session.token = "secret";
        api.setSession(session);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("b", "2");
        params.put("a", "1");
        Uri signed = Uri.parse(api.signUrl("http://h/api/x", params));
        String r = signed.getQueryParameter("r");
        assertEquals("s1", signed.getQueryParameter("sid"));
        // Sorted names a, b, r, sid give "a1b2r" + r + "sids1", then the token "secret";
        // substring(7, 17) keeps ten hex characters.
        assertEquals(AppUtils.md5("a1b2r" + r + "sids1secret").substring(7, 17), signed.getQueryParameter("v"));

        api.setSession(null);
        params = new HashMap<String, String>();
        params.put("user_id", "u1");
        params.put("atoken", "t0");
        signed = Uri.parse(api.signUrl("http://h/api/x", params));
        r = signed.getQueryParameter("r");
        // atoken is left out of the URL and its value t0 ends the signed string, after r and
        // user_id in sorted order.
        assertTrue(signed.getQueryParameter("atoken") == null);
        assertFalse(signed.getQueryParameterNames().contains("sid"));
        assertEquals(AppUtils.md5("r" + r + "user_idu1t0").substring(7, 17), signed.getQueryParameter("v"));
    }
}
