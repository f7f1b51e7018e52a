package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.speedtest;

/**
 * Absolute class name (FQCN) reference for the speed test view model.
 */
public final class SpeedTestViewModelName {

    /**
     * Must stay equal to the speed test view model's fully qualified name; a rename is not caught
     * at compile time.
     */
    public static String viewModelClassName =
            "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.speedtest.SpeedTestViewModel";
}
