/*
 * Composable content that nextButtonLambda forwards to. c_2.c resolves ic_button_next and f_2.a
 * resolves R.string.next. Both reach y2_2.m along with the empty Modifier companion held in a
 * local, a zero long and the mask Painter.h or 384. The s_2 receiver is not read.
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

object NextButtonContent {
    fun content(`$this$ControlButton`: s_2, composer: Composer, `$changed`: Int) {
        // Skip path: when the flags masked with 17 equal 16 and the composer is skipping, the
        // group ends at once and the old output remains.
        if ((`$changed` and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(1134906820, `$changed`, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.avReceiver.ComposableSingletons${'$'}RemoteControlAVReceiverScreenKt.lambda-11.<anonymous> (RemoteControlAVReceiverScreen.kt:296)")
        }
        val modifier = Modifier
        y2_2.m(c_2.c(R.drawable.ic_button_next, composer, 6), f_2.a(R.string.next, composer, 6), modifier, 0L, composer, Painter.h or 384, 8)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
