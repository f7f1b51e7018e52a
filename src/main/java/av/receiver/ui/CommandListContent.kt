/*
 * Composes RemoteControlAVReceiverScreen with fixed sample input: an empty command list, the name
 * "Name", two boolean flags and four callbacks. Each callback is created once through the
 * composer's remembered slots and forwards to a private function of this object. SurfaceContent
 * reaches this code through commandListLambda.
 */
package av.receiver.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.elrorel.remotecontrol.api.model.RemoteCommand

object CommandListContent {
    /**
     * This is the target of firstAction. Like the three functions after it, it has an empty body,
     * so calling any of the four callbacks has no effect.
     */
    private fun firstPreviewAction() {
    }

    private fun secondPreviewAction() {
    }

    private fun firstPreviewCommandHandler(command: RemoteCommand) {
    }

    private fun secondPreviewCommandHandler(command: RemoteCommand) {
    }

    fun content(composer: Composer, `$changed`: Int) {
        if ((`$changed` and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(165294617, `$changed`, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.avReceiver.ComposableSingletons${'$'}RemoteControlAVReceiverScreenKt.lambda-12.<anonymous> (RemoteControlAVReceiverScreen.kt:315)")
        }
        // A new list is created on every pass, and the screen receives no commands.
        val commands = emptyList<RemoteCommand>()
        // Each callback is remembered once so recompositions reuse the same instance.
        composer.startReplaceGroup(20125327)
        var firstActionValue = composer.rememberedValue()
        // Composer.Empty marks a slot that has never been written. The first composition builds
        // and stores the lambda, and later passes skip this branch.
        if (firstActionValue == Composer.Empty) {
            firstActionValue = { firstPreviewAction() }
            composer.updateRememberedValue(firstActionValue)
        }
        val firstAction = firstActionValue as () -> Unit
        composer.endReplaceGroup()
        composer.startReplaceGroup(20127407)
        var secondActionValue = composer.rememberedValue()
        if (secondActionValue == Composer.Empty) {
            secondActionValue = { secondPreviewAction() }
            composer.updateRememberedValue(secondActionValue)
        }
        val secondAction = secondActionValue as () -> Unit
        composer.endReplaceGroup()
        composer.startReplaceGroup(20126351)
        var firstHandlerValue = composer.rememberedValue()
        if (firstHandlerValue == Composer.Empty) {
            firstHandlerValue = { command: RemoteCommand -> firstPreviewCommandHandler(command) }
            composer.updateRememberedValue(firstHandlerValue)
        }
        val firstCommandHandler = firstHandlerValue as (RemoteCommand) -> Unit
        composer.endReplaceGroup()
        composer.startReplaceGroup(20128591)
        var secondHandlerValue = composer.rememberedValue()
        if (secondHandlerValue == Composer.Empty) {
            secondHandlerValue = { command: RemoteCommand -> secondPreviewCommandHandler(command) }
            composer.updateRememberedValue(secondHandlerValue)
        }
        val secondCommandHandler = secondHandlerValue as (RemoteCommand) -> Unit
        composer.endReplaceGroup()
        // Arguments are positional: the false flag, the list, the name, the true flag, the two
        // no-argument actions, the two command handlers, the composer and a fixed change mask.
        RemoteControlAVReceiverScreen(
            false, commands, "Name", true,
            firstAction,
            secondAction,
            firstCommandHandler,
            secondCommandHandler,
            composer,
            14380470
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
