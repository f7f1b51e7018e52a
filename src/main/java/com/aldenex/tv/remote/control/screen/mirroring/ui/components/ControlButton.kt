/*
 * Round 60dp-style remote buttons for Compose, each a clipped circular box with centred content.
 * The two press-tracking variants read raw touch events through pointerInteropFilter to hold a
 * local pressed flag that swaps the background between the blue and card colors. The command
 * overload derives its enabled state from a capability set and delegates to the icon overload with
 * a text label. StateControlButton has no press tracking and colors itself purely from the
 * caller's on/off flag.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.components

import android.view.MotionEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.theme.cardBg
import app.theme.iconRemote
import app.theme.mainButtonBlue
import app.theme.subText
import app.theme.AppTypography

import com.elrorel.remotecontrol.api.model.CommandNames
import com.elrorel.remotecontrol.api.model.RemoteCommand

/**
 * Bordered button, 60dp, whose container color switches while pressed.
 * Press is tracked via raw pointer events: ACTION_DOWN → press, ACTION_UP → release and click, ACTION_CANCEL → release.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BorderedControlButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable BoxScope.() -> Unit,
) {
    // Remembered so the flag survives recomposition; only the pointer filter below writes it, and
    // it only selects the background color.
    var pressed by remember { mutableStateOf(false) }
    // The size is fixed at 60dp, and the circular shape and press-dependent color are handed to
    // BorderedButton together with the same onClick.
    BorderedButton(
        modifier = modifier.size(60.dp).pointerInteropFilter { event ->
            if (!enabled) return@pointerInteropFilter false
            // Returning true on DOWN consumes the gesture so the matching UP or CANCEL reaches
            // this filter. UP clears the highlight and fires onClick. CANCEL, sent when a parent
            // takes over the gesture, only clears it. Other actions such as moves return false.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> { pressed = true; true }
                MotionEvent.ACTION_UP -> { pressed = false; onClick(); true }
                MotionEvent.ACTION_CANCEL -> { pressed = false; true }
                else -> false
            }
        },
        enabled = enabled,
        onClick = onClick,
        shape = CircleShape,
        backgroundColor = if (pressed) MaterialTheme.colorScheme.mainButtonBlue else MaterialTheme.colorScheme.cardBg,
        content = content,
    )
}

/**
 * Round control button with icon content.
 *
 * The background switches while pressed; the icon is dimmed when disabled.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ControlButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: Dp = 60.dp,
    width: Dp? = size,
    onClick: () -> Unit,
    iconContent: @Composable BoxScope.() -> Unit,
) {
    var pressed by remember { mutableStateOf(false) }
    val shape = CircleShape
    // A disabled icon keeps the remote icon color at half alpha, for example fully opaque becomes
    // 0.5 alpha, rather than switching to a different color.
    val iconTint = if (enabled) MaterialTheme.colorScheme.iconRemote else MaterialTheme.colorScheme.iconRemote.copy(alpha = 0.5f)

    // Order matters here: clip comes before background so the fill is circular. A null width adds
    // no width modifier, leaving the width to the caller's modifier or the content.
    Box(
        modifier = modifier
            .height(size)
            .then(if (width != null) Modifier.width(width) else Modifier)
            .clip(shape)
            .pointerInteropFilter { event ->
                if (!enabled) return@pointerInteropFilter false
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> { pressed = true; true }
                    MotionEvent.ACTION_UP -> { pressed = false; onClick(); true }
                    MotionEvent.ACTION_CANCEL -> { pressed = false; true }
                    else -> false
                }
            }
            .background(if (pressed) MaterialTheme.colorScheme.mainButtonBlue else MaterialTheme.colorScheme.cardBg)
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The tint is supplied through LocalContentColor, so icon composables that read the
        // current content color pick it up. Color(iconTint.value) rebuilds the same color from its
        // packed value.
        CompositionLocalProvider(LocalContentColor provides Color(iconTint.value)) {
            iconContent()
        }
    }
}

/**
 * A text control button for a remote command; it is disabled when the command is not supported by the target device.
 */
@Composable
fun ControlButton(
    command: RemoteCommand,
    capabilities: Set<RemoteCommand>,
    onCommand: (RemoteCommand) -> Unit,
    modifier: Modifier = Modifier,
    label: String = remember(command) { CommandNames.nameOf(command).replace("_", " ") },
    size: Dp = 60.dp,
    width: Dp = size,
) {
    // A command absent from capabilities disables the button, so an empty set disables every
    // command button.
    val enabled = command in capabilities

    // The click is wrapped so that onCommand receives this button's command.
    ControlButton(
        modifier = modifier,
        enabled = enabled,
        size = size,
        width = width,
        onClick = { onCommand(command) },
    ) {
        // The default label is the command's name with underscores turned into spaces, so a name
        // like A_B shows as "A B". It is remembered per command.
        Text(
            text = label,
            style = AppTypography.labelStyle,
            color = MaterialTheme.colorScheme.subText,
        )
    }
}

/**
 * Mute-style button with different colors for on/off states.
 */
@Composable
fun StateControlButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
    iconContent: @Composable BoxScope.() -> Unit,
) {
    // Here enabled means toggled on, giving a blue background and an unspecified tint. Off gives
    // the card background with the remote icon color. The button stays clickable in both states.
    val iconTint = if (enabled) Color.Unspecified else MaterialTheme.colorScheme.iconRemote
    val bgColor = if (enabled) MaterialTheme.colorScheme.mainButtonBlue else MaterialTheme.colorScheme.cardBg

    Box(
        modifier = modifier
            .size(60.dp)
            .clip(CircleShape)
            .background(bgColor)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        CompositionLocalProvider(LocalContentColor provides Color(iconTint.value)) {
            iconContent()
        }
    }
}
