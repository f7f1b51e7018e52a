/*
 * Renders one discovered TV as a rounded row with an icon, its name and a status line. The status
 * comes from the TV's connection state and the saved names. The row owns no state: deviceState is
 * read on each composition, so a new DeviceRecord from discovery is what changes the label and the
 * tap behaviour.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.wifi.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.state.DeviceStateFactory
import app.theme.ItemTextStyle
import app.theme.itemBg
import app.theme.labelTextStyle
import app.theme.subText
import app.theme.text
import app.theme.wifiConnectedGreen
import com.aldenex.tv.remote.control.screen.mirroring.R
import devices.DeviceRecord
import kotlinx.collections.immutable.ImmutableSet

/**
 * One discovered TV. Tapping a connected TV opens it ([onDeviceClick]); tapping another starts its
 * pairing ([onDeviceSelected]), unless it is pairing already. A TV saved before says so.
 */
@Composable
fun WifiDeviceItem(
    isSearching: Boolean,
    existingRemoteNames: ImmutableSet<String>,
    record: DeviceRecord,
    onDeviceClick: (DeviceRecord) -> Unit,
    onDeviceSelected: (DeviceRecord) -> Unit,
) {
    val state = record.deviceState
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.itemBg, RoundedCornerShape(12.dp))
            .clickable(enabled = state !is DeviceStateFactory.Connecting) {
                // Reads the state captured in this composition, not a fresh one.
                if (state is DeviceStateFactory.Connected) onDeviceClick(record) else onDeviceSelected(record)
            }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The icon is decorative, so it has no content description. The Unspecified tint keeps the
        // drawable's own colours.
        Icon(
            painter = painterResource(if (isSystemInDarkTheme()) R.drawable.ic_tv_dark else R.drawable.ic_tv_light),
            contentDescription = null,
            tint = Color.Unspecified,
        )
        Column(modifier = Modifier.weight(1f)) {
            Text(record.identity.name, style = ItemTextStyle, color = MaterialTheme.colorScheme.text)
            // The first match wins. A saved TV that is Connecting shows pairing, and only a TV
            // that is neither connected nor connecting can show saved or, failing that, its type.
            val status = when {
                state is DeviceStateFactory.Connected -> stringResource(R.string.wifi_connected)
                state is DeviceStateFactory.Connecting -> stringResource(R.string.wifi_pairing)
                // Matched by name alone, so any TV whose name equals a saved remote's name is
                // labelled saved.
                record.identity.name in existingRemoteNames -> stringResource(R.string.wifi_saved_remote)
                else -> record.identity.type
            }
            // The status is green only when the TV is connected; every other status uses the muted
            // colour.
            Text(
                status,
                style = labelTextStyle,
                color = if (state is DeviceStateFactory.Connected) MaterialTheme.colorScheme.wifiConnectedGreen else MaterialTheme.colorScheme.subText,
            )
        }
    }
}
