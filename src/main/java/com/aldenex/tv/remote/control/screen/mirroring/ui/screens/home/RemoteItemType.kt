package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.home

import com.aldenex.tv.remote.control.screen.mirroring.model.enums.RemoteCategory

// Discriminated union for the home list so Wi-Fi and IR remotes share one list model.
sealed class RemoteItemType {

    /**
     * Only Wi-Fi items carry a connection state. IR items carry a category instead.
     */
    data class MinoVexItem(val isConnected: Boolean) : RemoteItemType()
    data class IrRemoteItem(val category: RemoteCategory) : RemoteItemType()

}
