/*
 * Data-free singleton event for when the Wi-Fi screen is dismissed.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi

object OnDismissed : WifiScreenEvent
