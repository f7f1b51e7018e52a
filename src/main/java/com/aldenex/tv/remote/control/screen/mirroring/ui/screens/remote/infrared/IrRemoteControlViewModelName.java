package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared;

/**
 * Fully qualified class name of the infrared remote view model.
 */
public final class IrRemoteControlViewModelName {

    /**
     * Must match the view model's fully qualified name exactly. Renaming or moving that class does
     * not update this string, and the compiler will not flag it. The field is neither final nor
     * private, so any code can overwrite it.
     */
    public static String viewModelClassName =
            "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.IrRemoteControlViewModel";
}
