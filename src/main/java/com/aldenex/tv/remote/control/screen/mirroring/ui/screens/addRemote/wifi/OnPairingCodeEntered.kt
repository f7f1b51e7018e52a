/*
 * Carries a device name and the entered code, as both action and screen event.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi

data class OnPairingCodeEntered(
    val deviceName: String,
    val code: String,
) : WifiAction, WifiScreenEvent
