package com.aldenex.tv.remote.control.screen.mirroring.utilities;

import android.content.res.Resources;

/**
 * Screen size for sizing dialogs.
 */
public class ScreenMetrics {

    /** Width of the screen in pixels. */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
}
