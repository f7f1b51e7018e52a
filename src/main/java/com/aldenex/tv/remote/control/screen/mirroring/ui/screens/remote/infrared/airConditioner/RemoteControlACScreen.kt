/*
 * Draws an air-conditioner remote screen that holds no state of its own. Every shown value comes
 * from a parameter and every tap is passed to a callback, so the caller must recompose with new
 * values after handling an event. A top bar shows the name, a back button and an optional shortcut
 * action, and the bottom bar holds an ad banner. The body stacks a circular temperature dial with
 * minus, power and plus buttons laid over its lower edge, then swing and mode buttons side by
 * side, then a full-width fan-speed button.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.airConditioner

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.ACButton
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.AdsAdaptiveAnchoredBanner
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.BorderedButton
import com.aldenex.tv.remote.control.screen.mirroring.ui.components.CircularTemperatureControl
import app.theme.bg
import app.theme.cardBg
import app.theme.cardBorder
import app.theme.iconRemote
import app.theme.mainButtonBlue
import app.theme.text
import app.theme.textInverted
import app.theme.AppTypography

/**
 * isActive decides whether the minus and plus circles react to taps and which colours the power
 * button uses; it also goes to the dial and every ACButton. isEnabled goes only to the dial. The
 * power button gets no isActive flag, only colours derived from it. The mode, fanMode and
 * swingMode strings are shown as they are, with no formatting here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RemoteControlACScreen(
    isPremium: Boolean,
    name: String,
    showShortcut: Boolean,
    isActive: Boolean,
    temperature: Int,
    minTemp: Int,
    maxTemp: Int,
    isEnabled: Boolean,
    mode: String,
    fanMode: String,
    swingMode: String,
    onBackPressed: () -> Unit,
    onShortcut: () -> Unit,
    onPower: () -> Unit,
    onTemperatureSet: (Int) -> Unit,
    onTemperatureUp: () -> Unit,
    onTemperatureDown: () -> Unit,
    onSwing: () -> Unit,
    onMode: () -> Unit,
    onFanMode: () -> Unit,
) {
    // Scaffold reports the space taken by the top and bottom bars as innerPadding, and the Column
    // applies it before its own 16dp. Without it, content would sit under the bars, including the
    // banner when one is shown.
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    Text(
                        text = name,
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.text,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = AppTypography.topBarTitle
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBackPressed) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_back),
                            contentDescription = null
                        )
                    }
                },
                actions = {
                    if (showShortcut) {
                        // The action slot stays empty unless showShortcut is true. The TextButton
                        // holds only an icon, with no text.
                        TextButton(onClick = onShortcut) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_shortcut),
                                contentDescription = null
                            )
                        }
                    }
                }
            )
        },
        bottomBar = {
            // No banner for premium users or in previews
            if (!isPremium && !LocalInspectionMode.current)
                AdsAdaptiveAnchoredBanner(modifier = Modifier.navigationBarsPadding())
        },
        containerColor = MaterialTheme.colorScheme.bg
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1f) gives this Box all the height left after the spacers and the bottom
            // buttons, then centres the dial group in it, so smaller screens shrink only this
            // area.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // This unaligned Box wraps its children. When the dial box is the tallest child,
                // its 44dp bottom padding leaves a band at the bottom of the Box. The three
                // bottom-aligned buttons sit in that band and overlap the dial's lower edge. For
                // example, the 60dp minus and plus circles rise 60dp from the bottom, so they
                // cover 16dp of the dial's circle.
                Box {
                    // The bottom padding comes before clip, so only the dial and its 12dp inner
                    // padding are clipped to a circle. That padding shows as a cardBg ring around
                    // the dial. The 44dp band outside the clip stays transparent.
                    Box(
                        modifier = Modifier
                            .padding(bottom = 44.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.cardBg)
                            .padding(12.dp)
                    ) {
                        // The chosen value is passed straight to the caller. This screen does no
                        // clamping, so keeping temperature within minTemp..maxTemp depends on the
                        // dial and the caller.
                        CircularTemperatureControl(
                            temperature = temperature,
                            onTemperatureSet = { onTemperatureSet(it) },
                            minTemp = minTemp,
                            maxTemp = maxTemp,
                            isActive = isActive,
                            isEnabled = isEnabled
                        )
                    }
                    // The horizontal padding sits outside clip and size, so the 60dp circle starts
                    // 13dp in from the left edge. clickable comes after clip, so the ripple stays
                    // inside the circle. With isActive false, taps are ignored but the icon is
                    // still drawn in the same tint.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(horizontal = 13.dp)
                            .clip(CircleShape)
                            .size(60.dp)
                            .background(MaterialTheme.colorScheme.cardBg)
                            .border(
                                0.5.dp,
                                MaterialTheme.colorScheme.cardBorder,
                                CircleShape
                            )
                            .clickable(
                                enabled = isActive,
                                onClick = { onTemperatureDown() }
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_minus),
                            contentDescription = stringResource(R.string.decrease),
                            tint = MaterialTheme.colorScheme.iconRemote
                        )
                    }
                    // padding(bottom = 20.dp) comes before size(90.dp), so the 90dp circle spans
                    // 20dp to 110dp above the group's bottom. With the 44dp band, that puts 66dp
                    // of it over the dial. The 60dp BorderedButton centred inside leaves a 15dp
                    // cardBg ring. When active, the button turns mainButtonBlue and its icon
                    // textInverted; otherwise it shows cardBg with an iconRemote icon.
                    Box(
                        modifier = Modifier
                            .padding(bottom = 20.dp)
                            .align(Alignment.BottomCenter)
                            .size(90.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.cardBg),
                        contentAlignment = Alignment.Center
                    ) {
                        BorderedButton(
                            modifier = Modifier.size(60.dp),
                            shape = CircleShape,
                            backgroundColor = if (isActive) MaterialTheme.colorScheme.mainButtonBlue else MaterialTheme.colorScheme.cardBg,
                            onClick = { onPower() },
                            content = {
                                Icon(
                                    painter = painterResource(R.drawable.ic_button_power),
                                    contentDescription = stringResource(R.string.power),
                                    tint = if (isActive) MaterialTheme.colorScheme.textInverted else MaterialTheme.colorScheme.iconRemote
                                )
                            }
                        )
                    }
                    // This mirrors the minus circle at BottomEnd. It has the same 13dp inset, 60dp
                    // size, border and isActive gate, and calls onTemperatureUp.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(horizontal = 13.dp)
                            .clip(CircleShape)
                            .size(60.dp)
                            .background(MaterialTheme.colorScheme.cardBg)
                            .border(
                                0.5.dp,
                                MaterialTheme.colorScheme.cardBorder,
                                CircleShape
                            )
                            .clickable(
                                enabled = isActive,
                                onClick = { onTemperatureUp() }
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_plus),
                            contentDescription = stringResource(R.string.increase),
                            tint = MaterialTheme.colorScheme.iconRemote
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Both children use weight(1f), so after the single 12dp gap they split the row's
            // width equally.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Swing counts as enabled unless swingMode equals "off" in any letter case. For
                // example, "Off" and "OFF" give false, while "Vertical" gives true. This is the
                // only button whose enabled state comes from its own value.
                ACButton(
                    modifier = Modifier.weight(1f),
                    isActive = isActive,
                    isEnabled = !swingMode.equals("off", ignoreCase = true),
                    label = stringResource(R.string.swing),
                    value = swingMode,
                    onClick = { onSwing() }
                )
                // No isEnabled is passed here, so whatever ACButton uses by default applies,
                // whatever the mode string is.
                ACButton(
                    modifier = Modifier.weight(1f),
                    isActive = isActive,
                    label = stringResource(R.string.mode),
                    value = mode,
                    onClick = { onMode() }
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            // The fan-speed button spans the full width below the row and shows fanMode under the
            // speed label. Like mode, it leaves isEnabled to ACButton's default.
            ACButton(
                modifier = Modifier
                    .fillMaxWidth(),
                isActive = isActive,
                label = stringResource(R.string.speed),
                value = fanMode,
                onClick = { onFanMode() }
            )
        }
    }

}
