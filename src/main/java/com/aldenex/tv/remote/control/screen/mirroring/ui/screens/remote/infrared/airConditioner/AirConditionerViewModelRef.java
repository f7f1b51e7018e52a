package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.airConditioner;

/**
 * Fully qualified class name of the AC remote view model.
 */
public final class AirConditionerViewModelRef {

    /**
     * Same value as AirConditionerViewModelName; the two must be kept in step.
     */
    public static String viewModelClassName =
            "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.airConditioner.RemoteControlACViewModel";
}
