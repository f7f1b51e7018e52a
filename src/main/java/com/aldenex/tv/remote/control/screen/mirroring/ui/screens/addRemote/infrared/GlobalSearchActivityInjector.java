package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.infrared;

/**
 * The object returned by c() must implement this, or injection's cast fails.
 */
public interface GlobalSearchActivityInjector {
  void injectGlobalSearchActivity(GlobalSearchActivity globalSearchActivity);
}
