/*
 * Stores per-item praised flags in a private SharedPreferences file. init must be called first,
 * since prefs starts null. Each key is "praise_", then the logged-in user's id and an underscore,
 * then the item id. For example, user 7 and item 42 give praise_7_42. Flags are separate per user,
 * and logged-out use shares the unprefixed keys.
 */
package com.pelmebex.core.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelmebex.core.model.UserSession;

public class PraisePrefs {

    public static SharedPreferences prefs = null;


    public static void init(Context ctx) {
        prefs = ctx.getSharedPreferences("preference_for_praise", Context.MODE_PRIVATE);
    }

    public static boolean isPraised(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        String prefix = UserSession.isLoggedIn() ? UserSession.getCurrent().id + "_" : "";
        return prefs.getBoolean("praise_" + prefix + id, false);
    }

    public static void setPraised(String id, boolean praised) {
        // An empty id is ignored on write, just as it reads as false.
        if (!TextUtils.isEmpty(id)) {
            String prefix = UserSession.isLoggedIn() ? UserSession.getCurrent().id + "_" : "";
            prefs.edit().putBoolean("praise_" + prefix + id, praised).commit();
        }
    }

}
