package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.wifi;

/**
 * Fully qualified class name of the WiFi remote view model.
 */
public final class WifiViewModelName {

    /**
     * Must match the WiFi view model's fully qualified name exactly. The compiler does not check
     * it, and the field is writable.
     */
    public static String viewModelClassName =
            "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.wifi.MinoVexControlViewModel";
}
