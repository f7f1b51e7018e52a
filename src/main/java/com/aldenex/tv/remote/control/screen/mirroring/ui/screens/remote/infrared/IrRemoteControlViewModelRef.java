package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared;

/**
 * Fully qualified class name of the infrared remote view model.
 */
public final class IrRemoteControlViewModelRef {

    /**
     * Holds the same string as IrRemoteControlViewModelName; change both together.
     */
    public static String viewModelClassName =
            "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.IrRemoteControlViewModel";
}
