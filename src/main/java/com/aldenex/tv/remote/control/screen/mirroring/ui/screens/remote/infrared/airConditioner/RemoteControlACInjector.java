package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.airConditioner;

/**
 * Injects the dependencies of a {@link RemoteControlACActivity}.
 */
public interface RemoteControlACInjector {
    /**
     * inject() in Hilt_RemoteControlACActivity casts the object returned by c() to this type; an
     * object not implementing it makes that cast throw ClassCastException.
     */
    void inject(RemoteControlACActivity activity);
}
