package com.aldenex.tv.remote.control.screen.mirroring.model.enums

import com.elrorel.remotecontrol.api.model.RemoteCommand

/** Every command an IR remote can send: all groups but LaunchApp, which needs a smart TV. */
fun RemoteCommand.Companion.getIrCommands(): List<RemoteCommand> =
    allCommands().filter { it !is RemoteCommand.LaunchApp }
