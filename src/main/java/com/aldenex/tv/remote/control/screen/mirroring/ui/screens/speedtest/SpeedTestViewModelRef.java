package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.speedtest;

/**
 * String Reference for the Speed Test View Model class name.
 */
public final class SpeedTestViewModelRef {

    /**
     * The fully qualified class name of the ViewModel.
     */
    public static String viewModelClassName =
            "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.speedtest.SpeedTestViewModel";
}
