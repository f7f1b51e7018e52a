/*
 * Holds ready-made composable lambdas for the Wi-Fi remote screen as vals on a single object, so
 * callers pass the same instance into slots instead of writing new lambdas. Icon lambdas cover the
 * menu, back, power and settings buttons and the stick, touchpad and keyboard controls. Lambdas
 * typed with a BoxScope receiver fit only slots that provide that receiver. Preview lambdas draw
 * the control screen in each ControlMode against a connected device state built from
 * activeDevice(), with every callback a no-op, and the Surface variants wrap those same previews.
 * The menu bottom sheet is previewed with true and then false as its first argument, and nothing
 * here holds mutable state.
 */
package com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.wifi

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.aldenex.tv.remote.control.screen.mirroring.R
import com.aldenex.tv.remote.control.screen.mirroring.model.enums.ControlMode
import com.aldenex.tv.remote.control.screen.mirroring.ui.bottomSheets.MinoVexMenuBottomSheet
import app.state.DeviceStateFactory

// Shared composable lambdas for the Wi-Fi remote control screen.
object IntroComposables{
    // Three-dots icon turned upright
    val menuIconContent: @Composable () -> Unit = {
        Icon(
            painterResource(
                R.drawable.ic_three_dots
            ),
            stringResource(R.string.menu),
            Modifier.rotate(90f)
        )
    }
    /**
     * The AutoMirrored arrow flips on its own in right-to-left layouts, and the string resource
     * gives screen readers a label for it.
     */
    val backButtonIconContent: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            stringResource(
                R.string.back
            )
        )
    }
    /**
     * Draws nothing, for slots that need a composable when no content should appear.
     */
    val emptyContent: @Composable () -> Unit = {
    }
    /**
     * The BoxScope receiver lets this lambda fill slots that expect that receiver type; the body itself
     * never uses it.
     */
    val powerButtonContent: @Composable BoxScope.() -> Unit = {
        Icon(
            painterResource(
                R.drawable.ic_button_power
            ),
            stringResource(R.string.power)
        )
    }
    // Settings cog that follows the system theme
    val settingsButtonContent: @Composable BoxScope.() -> Unit = {
        Icon(
            painterResource(
                if (isSystemInDarkTheme()) {
                    // Dark drawable when isSystemInDarkTheme() is true; a change of system theme
                    // recomposes this lambda with the other branch.
                    R.drawable.settings_cog_dark
                } else {
                    // Light drawable otherwise; the Color.Unspecified tint below turns off
                    // tinting, so the colors come from the drawable picked for the theme.
                    R.drawable.settings_cog_light
                }
            ),
            stringResource(R.string.ph_settings),
            Modifier.padding(16.dp),
            Color.Unspecified
        )
    }
    /**
     * Tint falls back to the current content color; passing a bare Modifier matches the default.
     */
    val stickStateControlButtonContent: @Composable BoxScope.() -> Unit = {
        Icon(
            painterResource(
                R.drawable.ic_pult
            ),
            stringResource(R.string.stick),
            Modifier
        )
    }
    /**
     * Built the same way as the stick icon, with the touchpad drawable and label.
     */
    val touchpadStateControlButtonContent: @Composable BoxScope.() -> Unit = {
        Icon(
            painterResource(
                R.drawable.ic_tuch
            ),
            stringResource(R.string.touchpad),
            Modifier
        )
    }
    /**
     * Same pattern, with the keyboard drawable and label.
     */
    val keyboardStateControlButtonContent: @Composable BoxScope.() -> Unit = {
        Icon(
            painterResource(
                R.drawable.ic_keyboard
            ),
            stringResource(R.string.keyboard),
            Modifier
        )
    }
    // Screen in stick mode with sample data
    val stickModePreview: @Composable () -> Unit = {
        MinoVexControlTvScreen(
            isAdLoaded = false,
            config = RemoteControlConfig(
                controlMode = ControlMode.STICK,
                deviceName = "LG TV",
                isShowTvStick = true,
                isDpadActive = true,
            ),
            deviceStateViewModel = DeviceStateFactory.Connected(activeDevice()),
            onOpenSettings = { },
            onEvent = {},
        )
    }
    /**
     * The Surface supplies a background and content color, which the bare screen preview does not
     * set itself.
     */
    val stickModePreviewSurface: @Composable () -> Unit = {
        Surface(
            content = stickModePreview
        )
    }
    // Screen in keyboard mode with sample data
    val keyboardModePreview: @Composable () -> Unit = {
        MinoVexControlTvScreen(
            isAdLoaded = false,
            config = RemoteControlConfig(
                controlMode = ControlMode.KEYBOARD,
                deviceName = "LG TV",
                isShowTvStick = true,
                isDpadActive = true,
            ),
            deviceStateViewModel = DeviceStateFactory.Connected(activeDevice()),
            onOpenSettings = { },
            onEvent = {},
        )
    }
    /**
     * Wraps the keyboard-mode preview in a Surface, as done for stick mode.
     */
    val keyboardModePreviewSurface: @Composable () -> Unit = {
        Surface(
            content = keyboardModePreview
        )
    }
    // Screen in touchpad mode with sample data
    val touchpadModePreview: @Composable () -> Unit = {
        MinoVexControlTvScreen(
            isAdLoaded = false,
            config = RemoteControlConfig(
                controlMode = ControlMode.TOUCHPAD,
                deviceName = "LG TV",
                isShowTvStick = true,
                isDpadActive = true,
            ),
            deviceStateViewModel = DeviceStateFactory.Connected(activeDevice()),
            onOpenSettings = { },
            onEvent = {},
        )
    }
    /**
     * Wraps the touchpad-mode preview in a Surface, completing the set of three modes.
     */
    val touchpadModePreviewSurface: @Composable () -> Unit = {
        Surface(
            content = touchpadModePreview
        )
    }
    /**
     * Passes true as the first argument and an empty lambda for each of the three callbacks.
     */
    val menuBottomSheetPreviewOn: @Composable () -> Unit = {
        MinoVexMenuBottomSheet(
            true,
            { },
            { },
            { }
        )
    }
    /**
     * Same call with false as the first argument, so both states can be viewed side by side.
     */
    val menuBottomSheetPreviewOff: @Composable () -> Unit = {
        MinoVexMenuBottomSheet(
            false,
            { },
            { },
            { }
        )
    }

}
