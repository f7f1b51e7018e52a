/*
 * Extension functions turn a home-list remote into what the remote screens need. remoteType maps
 * the item's RemoteItemType onto the domain RemoteType. remoteIntent picks which activity to
 * launch and passes it the item's name, plus the mapped type for the generic screen.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.home

import android.content.Context
import android.content.Intent
import com.aldenex.tv.remote.control.domain.model.RemoteType
import com.aldenex.tv.remote.control.screen.mirroring.model.enums.RemoteCategory
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.RemoteControlActivity
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.airConditioner.RemoteControlACActivity

/**
 * The when covers every subclass of the sealed RemoteItemType, so adding a new subclass stops
 * compilation here until it is mapped.
 */
fun HomeRemoteItem.remoteType(): RemoteType = when (type) {
    is RemoteItemType.IrRemoteItem -> RemoteType.IR_BLASTER
    is RemoteItemType.MinoVexItem -> RemoteType.WIFI
}

/**
 * Air conditioners get their own remote screen; Wi-Fi TVs and every other IR category use the
 * generic one.
 */
fun HomeRemoteItem.remoteIntent(context: Context): Intent =
    if ((type as? RemoteItemType.IrRemoteItem)?.category == RemoteCategory.AC) {
        // Only IR items with the AC category reach this branch, so no RemoteType is passed.
        RemoteControlACActivity.newIntent(context, name, false)
    } else {
        RemoteControlActivity.newIntent(context, name, remoteType(), false)
    }
