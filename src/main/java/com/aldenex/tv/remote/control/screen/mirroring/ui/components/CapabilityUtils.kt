/*
 * Compose helpers that test a TV's supported RemoteCommand set and build the list of apps to show;
 * the remember-based ones cache their result across recompositions and recompute only when a key
 * no longer equals its previous value.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import model.AppEntry
import com.elrorel.remotecontrol.api.model.MainTvAppType
import com.elrorel.remotecontrol.api.model.RemoteCommand
import com.elrorel.remotecontrol.api.model.toMainTvAppType
import com.elrorel.remotecontrol.api.model.CommandNames
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@Composable
fun Collection<RemoteCommand>.rememberContains(command: RemoteCommand): Boolean {
    return remember(command, this) {
        contains(command)
    }
}

@Composable
fun Collection<RemoteCommand>.rememberContainsAny(
    vararg commands: RemoteCommand,
): Boolean {
    return remember(commands, this) {
        containsAny(*commands)
    }
}

/**
 * Checks values in order and stops at the first one the collection holds, so it returns false when
 * no values are given; for example, listOf(A, B).containsAny(C, B) is true.
 */
fun <T> Collection<T>.containsAny(vararg values: T): Boolean {
    return values.any { it in this }
}

@Composable
fun Collection<RemoteCommand>.rememberApps(
    mainApps: ImmutableList<AppEntry>,
): ImmutableList<AppEntry> {
    // Each supported launch command becomes its matching mainApps entry, or AppEntry(type, null)
    // when none matches, and the ordered set keeps that order.
    return remember(mainApps, this) {
        // Launchable apps come first, then the remaining main apps; settings is never listed.
        RemoteCommand.LaunchApp
            .entries
            .filter { it in this }
            .mapNotNull { it.toMainTvAppType() }
            .map { type ->
                mainApps.firstOrNull { it.type == type } ?: AppEntry(type, null)
            }
            .toMutableSet()
            .apply {
                // Removal runs after the append so settings is dropped from both sources.
                addAll(mainApps)
                removeIf { it.type == MainTvAppType.SETTINGS }
            }
            .toImmutableList()
    }
}

/** Whether the TV accepts [command]. */
fun isCommandSupported(capabilities: Collection<RemoteCommand>, command: RemoteCommand): Boolean = command in capabilities

/** A key's label: the digit for digits, the command's name otherwise. */
fun RemoteCommand.commandLabel(): String =
    if (this is RemoteCommand.Numeric) name.removePrefix("NUM_") else CommandNames.nameOf(this).replace("_", " ")
