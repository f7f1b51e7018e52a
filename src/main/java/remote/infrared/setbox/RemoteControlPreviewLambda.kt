/*
 * Renders the full set-top-box remote screen with fixed sample arguments, giving a static view
 * that needs no device or live data.
 */
package remote.infrared.setbox

import androidx.compose.runtime.Composable
import com.elrorel.remotecontrol.api.model.RemoteCommand
import com.aldenex.tv.remote.control.screen.mirroring.model.enums.ControlMode

object RemoteControlPreviewLambda {
    // Screen filled with placeholder data and no-op callbacks.
    @Composable
    fun Content() {
        val enableButtons = RemoteCommand.allCommands()
        val enableSubCommands = listOf("test")
        // The arguments are positional, so their order must match RemoteControlSetTopBoxScreen's
        // parameter list; all six empty lambdas ignore every user action.
        RemoteControlSetTopBoxScreen(
            false,
            enableButtons,
            ControlMode.KEYBOARD,
            "Name",
            true,
            enableSubCommands,
            {},
            {},
            {},
            {},
            {},
            {}
        )
    }
}
