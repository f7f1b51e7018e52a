package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.usagetracker;

/**
 * Gate for the usage tracker feature.
 */
public final class UsageTrackerFeatureGate {

  /**
   * The usage tracker is always enabled.
   * @return true
   */
  public static boolean isEnabled() {
    // Constant true, so the gate never hides the feature.
    return true;
  }
}
