package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.airConditioner;

/**
 * Fully qualified class name of the AC remote view model.
 */
public final class AirConditionerViewModelName {

    /**
     * Must equal the AC view model's fully qualified name; a rename leaves this string stale
     * without a compile error. The field is not final.
     */
    public static String viewModelClassName =
            "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.airConditioner.RemoteControlACViewModel";
}
