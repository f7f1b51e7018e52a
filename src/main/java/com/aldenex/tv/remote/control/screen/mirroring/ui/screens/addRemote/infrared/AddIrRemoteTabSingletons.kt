/*
 * Prebuilt composable lambdas that render the add IR remote tab with fixed inputs: every
 * RemoteCategory entry, a flow that never emits and callbacks that do nothing. Each
 * searchButtonSlot wraps its matching addRemoteTabSlot in a Surface. The two pairs differ only in
 * the boolean passed second to AddIrRemoteTab and in which empty slot fills its last parameter.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.infrared

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.model.enums.RemoteCategory

import kotlinx.coroutines.flow.emptyFlow

import app.theme.bg
import app.theme.text

// Shared composable lambdas used by the add IR remote tab.
internal object AddIrRemoteTabSingletons {
    /**
     * Search icon tinted with the theme text colour; "Search" is its content description.
     */
    @JvmField
    val `searchIconSlot`: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_search),
            "Search",
            tint = MaterialTheme.colorScheme.text
        )
    }

    /**
     * Draws nothing; it fills the last parameter of addRemoteTabSlot.
     */
    @JvmField
    val `emptyContentSlot`: @Composable () -> Unit = {
    }

    /**
     * Passes false as the second argument, and all six callbacks are empty lambdas.
     */
    @JvmField
    val `addRemoteTabSlot`: @Composable () -> Unit = {
        AddIrRemoteTab(
            AddIrRemoteUIState(RemoteCategory.entries),
            false,
            emptyFlow(),
            {},
            {},
            {},
            {},
            {},
            {},
            `emptyContentSlot`
        )
    }

    /**
     * Paints the theme bg colour behind addRemoteTabSlot.
     */
    @JvmField
    val `searchButtonSlot`: @Composable () -> Unit = {
        Surface(
            color = MaterialTheme.colorScheme.bg,
            content = `addRemoteTabSlot`
        )
    }

    @JvmField
    val `emptyDialogSlot`: @Composable () -> Unit = {
    }

    /**
     * Same as addRemoteTabSlot, except that it passes true as the second argument and
     * emptyDialogSlot as the last.
     */
    @JvmField
    val `addRemoteTabSlot-1`: @Composable () -> Unit = {
        AddIrRemoteTab(
            AddIrRemoteUIState(RemoteCategory.entries),
            true,
            emptyFlow(),
            {},
            {},
            {},
            {},
            {},
            {},
            `emptyDialogSlot`
        )
    }

    /**
     * Same Surface wrapper as searchButtonSlot, but around addRemoteTabSlot-1.
     */
    @JvmField
    val `searchButtonSlot-1`: @Composable () -> Unit = {
        Surface(
            color = MaterialTheme.colorScheme.bg,
            content = `addRemoteTabSlot-1`
        )
    }
}
