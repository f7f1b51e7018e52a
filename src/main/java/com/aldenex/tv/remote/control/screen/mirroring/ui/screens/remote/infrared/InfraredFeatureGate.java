package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared;

/**
 * Always reports the infrared remote as enabled.
 */
public final class InfraredFeatureGate {

    /**
     * Always returns true, so any caller's disabled branch never runs.
     */
    public static boolean isEnabled() {
        return true;
    }
}
