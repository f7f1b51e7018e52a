package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.airConditioner;

/**
 * Always reports the AC remote as enabled.
 */
public final class AirConditionerFeatureGate {

    /**
     * Always returns true, so checks against it always take the enabled branch.
     */
    public static boolean isEnabled() {
        return true;
    }
}
