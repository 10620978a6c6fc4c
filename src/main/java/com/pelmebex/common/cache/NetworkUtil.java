/*
 * Reads the connectivity service's wifi and mobile network info to report which kind of connection
 * the device has. FileCache uses the result to choose how old a cached file may be.
 */
package com.pelmebex.common.cache;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    // Returns 1 for wifi, 2 for mobile data and 0 when neither is connected or connecting
    public static int getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A device without this radio returns no info, which counts as not connected.
        NetworkInfo.State wifiState = wifiInfo != null ? wifiInfo.getState() : null;

        // Wifi is checked first, so with both networks up the result is 1. CONNECTING counts the
        // same as CONNECTED.
        if ((wifiState == NetworkInfo.State.CONNECTED)
                || (wifiState == NetworkInfo.State.CONNECTING)) {
            return 1;
        } else {
            NetworkInfo mobileInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo.State mobileState = mobileInfo != null ? mobileInfo.getState() : null;

            if ((mobileState == NetworkInfo.State.CONNECTED)
                    || (mobileState == NetworkInfo.State.CONNECTING)) {
                return 2;
            } else {
                return 0;
            }
        }
    }
}
