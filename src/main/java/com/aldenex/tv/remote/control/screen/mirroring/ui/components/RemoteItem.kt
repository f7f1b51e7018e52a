/*
 * Draws one remote as a square, clickable card tile and also holds a fixed sample list of four
 * remotes and two helpers that build their type values. RemoteItem safe-casts remote.type once
 * into a Wi-Fi (MinoVexItem) value and an IR value. Those two nullable results choose the device
 * icon, the status icon, its tint and the status text. Selection, highlight and menu visibility
 * come only from the parameters; remote.isSelected is never read here, and only remote.isDefault
 * controls the pin badge. Taps go straight back to the caller through onClick and
 * onContextMenuClick.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.model.enums.RemoteCategory
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.home.HomeRemoteItem
import com.aldenex.tv.remote.control.screen.mirroring.ui.screens.home.RemoteItemType
import app.theme.accentColor
import app.theme.cardBg
import app.theme.cardBorder
import app.theme.customError
import app.theme.mainButtonBlue
import app.theme.remoteNameTextStyle
import app.theme.subText
import app.theme.text
import app.theme.textInverted

/**
 * Built with createWifiState and createIrState below. It covers an offline Wi-Fi remote whose name
 * is long enough to hit the two-line ellipsis, a connected Wi-Fi remote with isSelected set, and
 * two IR remotes of different categories.
 */
val remotes = listOf(
    HomeRemoteItem(
        id = "wifi_1",
        name = "Samsung Smart TV long name to check ellipsize is working properly",
        type = createWifiState(connected = false)
    ),
    HomeRemoteItem(
        id = "wifi_2",
        name = "Sony Bedroom TV",
        type = createWifiState(connected = true),
        isSelected = true
    ),
    HomeRemoteItem(
        id = "ir_1",
        name = "Ac Gree",
        type = createIrState(RemoteCategory.AC)
    ),
    HomeRemoteItem(
        id = "ir_2",
        name = "Projector",
        type = createIrState(RemoteCategory.PROJECTOR)
    )
)

/**
 * Square remote tile. The isSelected parameter shows the check badge and hides the menu, and
 * isHighlighted fills that check. The pin badge on the device icon follows remote.isDefault.
 */
@Composable
fun RemoteItem(
    remote: HomeRemoteItem,
    isSelected: Boolean,
    isHighlighted: Boolean,
    onClick: () -> Unit,
    onContextMenuClick: () -> Unit,
    showMenu: Boolean = true
) {
    // The border, the clip and the card all use the same 22.dp shape, so their outlines match.
    // Because clip comes before clickable, the click ripple is cut to the rounded corners.
    // aspectRatio(1f) after fillMaxWidth makes the height equal the grid cell's width.
    ElevatedCard(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .border(1.dp, MaterialTheme.colorScheme.cardBorder, RoundedCornerShape(22.dp))
            .clip(RoundedCornerShape(22.dp))
            .clickable { onClick() },
        colors = CardDefaults.elevatedCardColors().copy(containerColor = MaterialTheme.colorScheme.cardBg),
        shape = RoundedCornerShape(22.dp),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 4.dp)
    ) {
        // All content sits 16.dp inside the card. The weighted Spacer further down can then push
        // the name and status to the bottom edge.
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A safe cast gives null instead of throwing. An IrRemoteItem sets irItem and leaves
            // wifiItem null, and a MinoVexItem does the reverse.
            val irItem = remote.type as? RemoteItemType.IrRemoteItem
            val wifiItem = remote.type as? RemoteItemType.MinoVexItem
            // For IR remotes this is false, but every later use checks isWifi first, so IR remotes
            // never show as offline.
            val isConnected = wifiItem?.isConnected ?: false
            // Top row: selection check, device icon and menu
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Layout when selected: a 24.dp check, a weighted spacer, the device icon, then
                // the 16.dp spacer from the else branch at the end of the row. When not selected,
                // SpaceBetween puts the icon at the left and the menu or spacer at the right.
                if (isSelected) {
                    // Selection Indicator (Check Badge)
                    Icon(
                        modifier = Modifier
                            .size(24.dp)
                            .padding(4.dp)
                            .clip(CircleShape)
                            .background(
                                color = if (isHighlighted) MaterialTheme.colorScheme.mainButtonBlue else Color.Transparent
                            )
                            .border(
                                1.5.dp,
                                if (isHighlighted) Color.Transparent else MaterialTheme.colorScheme.subText,
                                CircleShape
                            )
                            .padding(2.5.dp),
                        painter = painterResource(id = R.drawable.ic_check),
                        contentDescription = null,
                        tint = if (isHighlighted) MaterialTheme.colorScheme.textInverted else Color.Transparent
                    )
                    // Takes all leftover width, which pushes the device icon toward the right next
                    // to the trailing 16.dp spacer.
                    Spacer(modifier = Modifier.weight(1f))
                }

                // Device icon with selection badge
                BadgedBox(
                    modifier = Modifier.size(36.dp),
                    badge = {
                        if (remote.isDefault) {
                            // A 24.dp pin badge shifted 2.dp right; it shows only on the default
                            // remote.
                            Badge(
                                modifier = Modifier
                                    .size(24.dp)
                                    .offset(x = 2.dp, y = 0.dp),
                                containerColor = MaterialTheme.colorScheme.accentColor,
                                contentColor = Color.Unspecified,
                                content = RemoteItemComposables.badgeLambda
                            )
                        }
                    }) {
                    // True only when type is a MinoVexItem, because wifiItem is then the same
                    // object. For any other type, wifiItem is null and the comparison is false.
                    if (remote.type == wifiItem) {
                        // The drawable follows the system dark setting rather than the
                        // MaterialTheme colour scheme.
                        Image(
                            painter = painterResource(
                                id = if (isSystemInDarkTheme()) R.drawable.ic_tv_dark
                                else R.drawable.ic_tv_light
                            ),
                            contentDescription = remote.name,
                            modifier = Modifier.size(48.dp),
                            contentScale = ContentScale.Inside
                        )
                    } else {
                        // Reached for every type that is not a MinoVexItem. This requires such
                        // types to be IrRemoteItem; otherwise irItem is null and !! throws. The
                        // category supplies the icon resource for the current dark or light
                        // setting.
                        Image(
                            painter = painterResource(irItem!!.category.getIcon(isSystemInDarkTheme())),
                            contentDescription = remote.name,
                            modifier = Modifier.size(48.dp),
                            contentScale = ContentScale.Inside
                        )
                    }
                }

                // The menu button needs both conditions. If the tile is selected or showMenu is
                // false, a 16.dp spacer takes its place, so the row still has an end item.
                if (!isSelected && showMenu) {
                    // Context Menu (Dot Menu)
                    IconButton(
                        onClick = onContextMenuClick,
                        modifier = Modifier
                            .padding(vertical = 9.dp)
                            .size(30.dp)
                            .clip(CircleShape),
                        colors = IconButtonDefaults.iconButtonColors()
                            .copy(contentColor = MaterialTheme.colorScheme.subText)
                    ) {
                        // The icon has a fixed 20.dp size inside the 30.dp clipped button. Its
                        // colour comes from the subText content colour set on the button.
                        Icon(
                            imageVector = Icons.Rounded.MoreVert,
                            contentDescription = "Menu",
                            modifier = Modifier.size(20.dp)
                        )
                    }
                } else {
                    Spacer(modifier = Modifier.size(16.dp))
                }
            }

            // Pushes the name and status to the bottom of the tile. The name is cut to two lines with
            // an ellipsis.
            Spacer(modifier = Modifier.weight(1f))
            // Name and connection status
            Text(
                text = remote.name,
                modifier = Modifier.fillMaxWidth(),
                style = remoteNameTextStyle,
                color = MaterialTheme.colorScheme.text,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            // A fixed gap separates the two-line name from the status pill, however long the name
            // is.
            Spacer(modifier = Modifier.height(16.dp))
            // Connection Status Pill
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon and text below are chosen from two facts: whether the remote is Wi-Fi
                // and whether it is connected. The icon also depends on the system dark setting.
                val isWifi = wifiItem != null
                Icon(
                    modifier = Modifier.size(16.dp),
                    painter = painterResource(id = when {
                      // This when checks four cases in order. For example, an IR remote in light
                      // mode fails the first three checks and ends at the else branch, which gives
                      // ir_remote_light.
                      isWifi && isSystemInDarkTheme() -> {
                          R.drawable.wifi_remote_dark
                      }
                      isWifi && !isSystemInDarkTheme() -> {
                          R.drawable.wifi_remote_light
                      }
                      !isWifi && isSystemInDarkTheme() -> {
                            R.drawable.ir_remote_dark
                      }
                    else -> {
                        // This is also reached by any non-Wi-Fi type, since isWifi is false for
                        // all of them.
                        R.drawable.ir_remote_light
                    }
                  }),
                    contentDescription = null,
                    tint = if (isWifi && !isConnected) MaterialTheme.colorScheme.customError else Color.Unspecified
                )
                // Puts a small fixed gap between the status icon and its label.
                Spacer(modifier = Modifier.width(6.dp))
                // Only an offline Wi-Fi remote gets customError colouring, on both the icon tint
                // and this text. An Unspecified tint leaves the drawable's own colours. IR remotes
                // always show ir_connected because isConnected plays no part in their case.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = when {
                        // For example, a Wi-Fi remote with isConnected true gets wifi_connected.
                        // The same remote with isConnected false gets device_is_offline.
                        isWifi && isConnected ->  stringResource(R.string.wifi_connected)
                        isWifi && !isConnected -> stringResource(R.string.device_is_offline)
                        else -> stringResource(R.string.ir_connected)
                    },
                    style = MaterialTheme.typography.labelSmall,
                    color = if (isWifi && !isConnected) MaterialTheme.colorScheme.customError else MaterialTheme.colorScheme.subText
                )
            }
        }
    }
}

/**
 * Wraps the connection flag in a MinoVexItem. RemoteItem treats this type as Wi-Fi.
 */
fun createWifiState(connected: Boolean): RemoteItemType.MinoVexItem {
    return RemoteItemType.MinoVexItem(
        connected
    )
}

/**
 * Wraps a RemoteCategory in an IrRemoteItem. RemoteItem later asks this category for its device
 * icon.
 */
fun createIrState(category: RemoteCategory): RemoteItemType.IrRemoteItem {
    return RemoteItemType.IrRemoteItem(
        category = category
    )
}
