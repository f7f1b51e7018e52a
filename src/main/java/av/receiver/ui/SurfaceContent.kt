/*
 * Composable content that surfaceLambda forwards to. It passes commandListLambda to o8_2.c, so
 * CommandListContent runs nested inside that call.
 */
package av.receiver.ui

import androidx.compose.material3.o8_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

object SurfaceContent {
    fun content(composer: Composer, `$changed`: Int) {
        if ((`$changed` and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-818996994, `$changed`, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.avReceiver.ComposableSingletons${'$'}RemoteControlAVReceiverScreenKt.lambda-13.<anonymous> (RemoteControlAVReceiverScreen.kt:314)")
        }
        // Every argument before the lambda is null or zero, and the two trailing numbers are fixed
        // masks.
        o8_2.c(null, null, 0L, 0L, 0.0f, 0.0f, null, RemoteControlAVReceiverSingletons.commandListLambda, composer, 12582912, 127)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
