package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.usagetracker;

/**
 * Fully qualified class name of the usage tracker view model.
 */

public final class UsageTrackerViewModelName {

  /**
   * Must equal the usage tracker view model's fully qualified name; the string is not checked by
   * the compiler and the field is not final.
   */
  public static String viewModelClassName = "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.usagetracker.UsageTrackerViewModel";
}
