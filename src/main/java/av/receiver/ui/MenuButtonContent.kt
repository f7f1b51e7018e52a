/*
 * Composable content that menuButtonLambda forwards to. The ic_gamburger drawable and the
 * R.string.extra_menu text go to y2_2.m. Unlike the play, pause and stop buttons, it passes null
 * instead of a Modifier, Painter.h without or 384, and 12 as the last argument.
 */
package av.receiver.ui

import androidx.compose.foundation.layout.s_2
import androidx.compose.material3.y2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.painter.Painter
import com.aldenex.tv.remote.control.screen.mirroring.R
import i1.c_2
import i1.f_2

object MenuButtonContent {
    fun content(`$this$ControlButton`: s_2, composer: Composer, `$changed`: Int) {
        // Returns early and reuses the prior output when the flags masked with 17 equal 16 and the
        // composer is skipping.
        if ((`$changed` and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-1982785034, `$changed`, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.avReceiver.ComposableSingletons${'$'}RemoteControlAVReceiverScreenKt.lambda-4.<anonymous> (RemoteControlAVReceiverScreen.kt:141)")
        }
        y2_2.m(c_2.c(R.drawable.ic_gamburger, composer, 6), f_2.a(R.string.extra_menu, composer, 6), null, 0L, composer, Painter.h, 12)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
