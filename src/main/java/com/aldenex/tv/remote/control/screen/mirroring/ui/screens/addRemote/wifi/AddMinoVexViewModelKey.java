package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi;

public final class AddMinoVexViewModelKey {
    /**
     * Fully qualified name of AddMinoVexViewModel; must follow renames of it.
     */
    public static String viewModelName =
            "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi.AddMinoVexViewModel";
}
