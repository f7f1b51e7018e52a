package com.aldenex.tv.remote.control.screen.mirroring.utilities;

import com.aldenex.tv.remote.control.screen.mirroring.model.BrandRemotes;

import org.json.JSONObject;

/**
 * State the older IR screens hand to each other through statics. The screen that picks a brand
 * (before MatchingActivity) fills selectedBrand and selectedBrandData with RemoteCodeStore;
 * UniversalPairedActivity sets selectedRemote, and inapp.SplashActivity sets it from a shortcut.
 */
public class AppGlobals {

    /** The code set (one entry of the brand's code sets) that AcRemoteActivity and StbRemoteActivity send from. */
    public static JSONObject selectedRemote;

    /** The chosen brand's catalogue row; its category and brand titles go into the saved remote. */
    public static BrandRemotes selectedBrand;

    /** The chosen brand's catalogue id (BrandRemotes.id), saved as the remote's remote_id. */
    public static Integer selectedBrandData;

    /** When true, pairing also closes the setup screens that led to it. */
    public static boolean closeSetupScreens;
}
