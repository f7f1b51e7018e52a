/*
 * Holds an air conditioner remote's displayed state as one immutable data class, whose companion
 * supplies the starting values.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.airConditioner

data class RemoteControlACUIState(
    val name: String,
    val powerOn: Boolean,
    val allowTemperatureDrag: Boolean,
    val temperatureMin: Int,
    val temperatureMax: Int,
    val temperature: Int,
    val swingMode: String,
    val mode: String,
    val fanMode: String,
    val showAddShortcut: Boolean
) {
    companion object {
        /**
         * Starts powered off at 22 degrees, inside the 16–30 range, with mode and swing off, fan
         * on automatic and a placeholder name.
         */
        val DEFAULT = RemoteControlACUIState(
            name = "Name",
            powerOn = false,
            allowTemperatureDrag = true,
            temperatureMin = 16,
            temperatureMax = 30,
            temperature = 22,
            swingMode = "Off",
            mode = "Off",
            fanMode = "Fan Auto",
            showAddShortcut = false
        )
    }
}
