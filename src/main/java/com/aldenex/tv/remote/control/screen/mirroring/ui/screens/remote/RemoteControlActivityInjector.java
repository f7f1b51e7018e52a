package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote;

/**
 * The object returned by c() must implement this, or injection's cast fails.
 */
public interface RemoteControlActivityInjector {
  void injectRemoteControlActivity(RemoteControlActivity remoteControlActivity);
}
