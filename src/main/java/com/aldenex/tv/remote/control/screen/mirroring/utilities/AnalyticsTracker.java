/*
 * One process-wide static string records the route into the current remote screen; it is not saved
 * and resets with the process.
 */
package com.aldenex.tv.remote.control.screen.mirroring.utilities;

/**
 * Which way the user came to the current remote screen: UniversalPairedActivity sets
 * "acremotesplashACT", "stbremotesplashACT", ... before opening a remote; the remotes read it to
 * pick their back and "+" behaviour and set it back to "acremotesplash"/"stbremotesplash".
 */
public class AnalyticsTracker {

    /**
     * Empty until the first setCurrentScreen call, so readers get "" before any remote has been
     * opened.
     */
    private static String currentScreen = "";

    public static String getCurrentScreen() {
        return currentScreen;
    }

    public static void setCurrentScreen(String screen) {
        currentScreen = screen;
    }
}
