/*
 * Lists four air conditioner remote events as a sealed class, so a when over them can be
 * exhaustive.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.airConditioner

import com.aldenex.tv.remote.control.screen.mirroring.model.entities.IrRemoteModel

sealed class RemoteControlAcEvent {
    /**
     * The only event with a payload, an IrRemoteModel.
     */
    data class AddShortcut(val irRemoteModel: IrRemoteModel) : RemoteControlAcEvent()
    data object Vibrate : RemoteControlAcEvent()
    data object ShowRemoteControlNotFound : RemoteControlAcEvent()
    data object ShowHappyMoment : RemoteControlAcEvent()
}
