package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi

import devices.DeviceIdentity
import devices.DeviceRecord

/** A listed TV was tapped to be paired and connected. */
data class DeviceSelectedEvent(val record: DeviceRecord)

/** A listed TV that could not be opened: it is searched for again. */
data class DeviceFailedEvent(val identity: DeviceIdentity)

/** Pairing with the TV of this id was cancelled from its pairing sheet. */
data class DeviceNameEvent(val deviceName: String)

/** The IR tab was asked for instead. */
data object SwitchToIrTabEvent
