/*
 * Reports whether the device has a connected network. A missing ConnectivityManager and a lack of
 * any active network both count as not connected, so the method never throws for either.
 */
package com.aldenex.tv.remote.control.screen.mirroring.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network check the ad calls rest on.
 */
public class NetworkUtils {

    /** True when the phone has a connected network. */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
