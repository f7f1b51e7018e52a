package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi;

public final class AddMinoVexViewModelTag {
    /**
     * Same string as AddMinoVexViewModelKey; keep both equal when changing either.
     */
    public static String viewModelName =
            "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi.AddMinoVexViewModel";
}
