package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared

import com.elrorel.remotecontrol.api.model.RemoteCommand
import com.aldenex.tv.remote.control.screen.mirroring.model.enums.ControlMode
import com.aldenex.tv.remote.control.screen.mirroring.model.enums.RemoteCategory
import com.aldenex.tv.remote.control.screen.mirroring.model.enums.getIrCommands

/**
 * Shared starting value; remoteCategory is null here, so readers must handle a missing category,
 * and the command list is every IR command.
 */
data class RemoteControlUIState(
    val remoteCategory: RemoteCategory?,
    val mode: ControlMode,
    val name: String,
    val capabilities: List<RemoteCommand>,
    val extraCommands: List<String>,
    val showCreateShortcut: Boolean
) {
    companion object {
        val defaultState = RemoteControlUIState(
            remoteCategory = null,
            mode = ControlMode.STICK,
            name = "",
            capabilities = RemoteCommand.getIrCommands(),
            extraCommands = emptyList(),
            showCreateShortcut = false
        )
    }
}
