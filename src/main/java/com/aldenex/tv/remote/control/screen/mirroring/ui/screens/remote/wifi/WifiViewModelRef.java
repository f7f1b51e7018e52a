package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.wifi;

/**
 * Fully qualified class name of the WiFi remote view model.
 */
public final class WifiViewModelRef {

    /**
     * Duplicates WifiViewModelName's value; update both on any rename.
     */
    public static String viewModelClassName =
            "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.wifi.MinoVexControlViewModel";
}
