package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.main;

/**
 * The object returned by c() must implement this, or injection's cast fails.
 */
public interface MainActivityInjector {
  void injectMainActivity(MainActivity mainActivity);
}
