package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.home

// Unified remote item model for Wi-Fi and IR remotes, used by the Home screen
data class HomeRemoteItem(
    val id: String,
    val name: String,
    val type: RemoteItemType,
    val isDefault: Boolean = false,
    val isSelected: Boolean = false
)
