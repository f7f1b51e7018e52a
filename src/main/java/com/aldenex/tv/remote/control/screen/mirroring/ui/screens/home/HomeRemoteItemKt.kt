package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.home

import com.aldenex.tv.remote.control.domain.model.RemoteType

/**
 * The when is exhaustive over a sealed class, so a new RemoteItemType won't compile until it is
 * mapped here.
 */
fun HomeRemoteItem.remoteType(): RemoteType = when (type) {
    is RemoteItemType.IrRemoteItem -> RemoteType.IR_BLASTER
    is RemoteItemType.MinoVexItem -> RemoteType.WIFI
}
