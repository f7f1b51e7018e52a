package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.wifi;

/**
 * Always reports the WiFi remote as enabled.
 */
public final class WifiFeatureGate {

    /**
     * Always returns true; disabled paths guarded by it are never taken.
     */
    public static boolean isEnabled() {
        return true;
    }
}
