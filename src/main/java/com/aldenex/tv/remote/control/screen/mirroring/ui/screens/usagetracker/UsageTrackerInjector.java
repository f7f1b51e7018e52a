package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.usagetracker;

// Injects the dependencies of a UsageTrackerActivity
public interface UsageTrackerInjector {
    /**
     * Target of the cast in Hilt_UsageTrackerActivity.inject(); the object from c() must implement
     * it, or a ClassCastException follows.
     */
    void inject(UsageTrackerActivity activity);
}
