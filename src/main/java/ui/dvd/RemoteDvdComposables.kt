/*
 * Holds reusable composable lambdas that draw the icons and the label text for a DVD remote
 * screen's buttons, plus a preview built from that screen with fixed arguments. Most of them have
 * an s_2 receiver, so they can only be passed to content slots that supply s_2. The shortcut label
 * uses RowScope instead, and the back icon and the preview lambdas take no receiver. Each lambda
 * reads its string and drawable resources when it is composed, so descriptions follow the current
 * locale.
 */
package ui.dvd

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.s_2
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.aldenex.tv.remote.control.screen.mirroring.R
import app.singleton.a_2
import app.theme.labelTextStyle
import app.theme.powerIconTint
import app.theme.textButtonColor
import i0.a_2 as i0_a_2

/**
 * Keeping each lambda as a property of an object means it is created once and the same instance is
 * shared by every caller and recomposition.
 */
object RemoteDvdComposables {

    /**
     * Unlike the other icons, this one gets its image as an imageVector from i0_a_2.a rather than
     * from a drawable painter, and it has no receiver, so it fits a plain composable slot.
     */
    val backIconContent =
        @Composable {
            Icon(
                imageVector = i0_a_2.a(a_2.a_3.a.a()),
                contentDescription = stringResource(R.string.back),
            )
        }
    /**
     * Passing Modifier here gives the empty modifier, which is the same as leaving the parameter
     * out.
     */
    val previousButtonContent: @Composable s_2.() -> Unit =
        {
            Icon(
                painter = painterResource(R.drawable.ic_button_prev),
                contentDescription = stringResource(R.string.previous),
                modifier = Modifier,
            )
        }

    val backwardButtonContent: @Composable s_2.() -> Unit =
        {
            Icon(
                painter = painterResource(R.drawable.ic_button_backward),
                contentDescription = stringResource(R.string.backward),
                modifier = Modifier,
            )
        }
    val forwardButtonContent: @Composable s_2.() -> Unit =
        {
            Icon(
                painter = painterResource(R.drawable.ic_button_forward),
                contentDescription = stringResource(R.string.forward),
                modifier = Modifier,
            )
        }
    val nextButtonContent: @Composable s_2.() -> Unit =
        {
            Icon(
                painter = painterResource(R.drawable.ic_button_next),
                contentDescription = stringResource(R.string.next),
                modifier = Modifier,
            )
        }
    /**
     * Fills the screen's positional parameters with fixed values: false, an empty list, the
     * literal "Name", true and four no-op callbacks, so nothing the screen triggers has any
     * effect.
     */
    val commandListContent =
        @Composable {
            RemoteControlDVDScreen(
                false,
                emptyList(),
                "Name",
                true,
                {},
                {},
                {},
                {},
            )
        }

    // Screen with placeholder data wrapped in a surface.
    val surfacePreviewContent =
        @Composable {
            // Surface supplies the themed background and content colour that the bare screen would
            // otherwise lack.
            Surface(content = commandListContent)
        }
    /**
     * The localized string is uppercased at composition, so the label shows in capitals however
     * the resource is written; its colour and text style come from the app theme.
     */
    val shortcutTextButtonContent: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.shortcut).uppercase(),
                color = MaterialTheme.colorScheme.textButtonColor,
                style = labelTextStyle,
            )
        }
    /**
     * Only this icon sets an explicit tint, taken from the colour scheme's powerIconTint; every
     * other icon here keeps Icon's default tint.
     */
    val powerButtonContent: @Composable s_2.() -> Unit =
        {
            Icon(
                painter = painterResource(R.drawable.ic_button_power),
                contentDescription = stringResource(R.string.power),
                tint = MaterialTheme.colorScheme.powerIconTint,
            )
        }
    val ejectButtonContent: @Composable s_2.() -> Unit =
        {
            Icon(
                painter = painterResource(R.drawable.ic_button_eject),
                contentDescription = stringResource(R.string.eject),
            )
        }
    val muteButtonContent: @Composable s_2.() -> Unit =
        {
            Icon(
                painter = painterResource(R.drawable.ic_mute),
                contentDescription = stringResource(R.string.mute),
            )
        }
    val extraMenuButtonContent: @Composable s_2.() -> Unit =
        {
            Icon(
                painter = painterResource(R.drawable.ic_gamburger),
                contentDescription = stringResource(R.string.extra_menu),
            )
        }
    val stopButtonContent: @Composable s_2.() -> Unit =
        {
            Icon(
                painter = painterResource(R.drawable.ic_button_stop),
                contentDescription = stringResource(R.string.stop),
                modifier = Modifier,
            )
        }
    val playButtonContent: @Composable s_2.() -> Unit =
        {
            Icon(
                painter = painterResource(R.drawable.ic_button_play),
                contentDescription = stringResource(R.string.play),
                modifier = Modifier,
            )
        }
    val pauseButtonContent: @Composable s_2.() -> Unit =
        {
            Icon(
                painter = painterResource(R.drawable.ic_button_pause),
                contentDescription = stringResource(R.string.pause),
                modifier = Modifier,
            )
        }

}
