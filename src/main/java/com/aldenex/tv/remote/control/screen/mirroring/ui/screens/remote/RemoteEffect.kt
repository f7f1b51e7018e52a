/*
 * Sealed set of remote-screen effects; a `when` over RemoteEffect is exhaustive only if it handles
 * all five subclasses.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote

import com.aldenex.tv.remote.control.domain.model.RemoteType

sealed class RemoteEffect {
    data object ShowRemoteControlNotFound : RemoteEffect()
    data object Vibrate : RemoteEffect()
    /**
     * Carries three fields; as a data class, two AddShortcut values with equal fields compare
     * equal.
     */
    data class AddShortcut(
        val remoteName: String,
        val remoteType: RemoteType,
        val categoryName: String
    ) : RemoteEffect()

    data object ShowHappyMoment : RemoteEffect()
    data class ShowMessage(val message: String) : RemoteEffect()
}
