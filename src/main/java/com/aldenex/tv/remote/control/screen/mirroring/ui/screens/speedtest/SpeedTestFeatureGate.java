package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.speedtest;

/**
 * Gate for the SpeedTest feature.
 */
public final class SpeedTestFeatureGate {

    /**
     * SpeedTest is always enabled.
     *
     * @return true
     */
    public static boolean isEnabled() {
        // Fixed result, so nothing can switch the feature off at runtime.
        return true;
    }
}
