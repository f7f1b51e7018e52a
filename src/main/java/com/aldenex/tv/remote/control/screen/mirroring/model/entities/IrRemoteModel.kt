package com.aldenex.tv.remote.control.screen.mirroring.model.entities

/**
 * An IR remote: a catalogue model or a saved remote. [codes] is its code set, the JSON object the
 * catalogue keeps for it (keys are RemoteCommand.commandId() names, or the AC state names).
 */
data class IrRemoteModel(
    val remoteName: String,
    val categoryName: String,
    val brandName: String,
    val codes: String,
)
