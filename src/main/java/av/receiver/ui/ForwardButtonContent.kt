/*
 * Composable content that forwardButtonLambda forwards to. It passes the ic_button_forward
 * drawable resolved by c_2.c and the R.string.forward text resolved by f_2.a to y2_2.m. It also
 * passes the empty Modifier companion, first stored in a local. The s_2 scope is not read.
 */
package av.receiver.ui

import androidx.compose.foundation.layout.s_2
import androidx.compose.material3.y2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import com.aldenex.tv.remote.control.screen.mirroring.R
import i1.c_2
import i1.f_2

object ForwardButtonContent {
    fun content(`$this$ControlButton`: s_2, composer: Composer, `$changed`: Int) {
        // The early exit keeps the prior output when the flags masked with 17 are exactly 16 and
        // the composer is skipping.
        if ((`$changed` and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(822800613, `$changed`, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.avReceiver.ComposableSingletons${'$'}RemoteControlAVReceiverScreenKt.lambda-10.<anonymous> (RemoteControlAVReceiverScreen.kt:285)")
        }
        val modifier = Modifier
        y2_2.m(c_2.c(R.drawable.ic_button_forward, composer, 6), f_2.a(R.string.forward, composer, 6), modifier, 0L, composer, Painter.h or 384, 8)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
