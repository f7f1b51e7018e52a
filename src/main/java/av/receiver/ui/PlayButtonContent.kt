/*
 * Composable content that playButtonLambda forwards to. It hands y2_2.m the ic_button_play
 * drawable from c_2.c, the R.string.play text from f_2.a, the empty Modifier companion, 0L, and
 * the mask Painter.h or 384. The s_2 argument is not read.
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

object PlayButtonContent {
    fun content(`$this$ControlButton`: s_2, composer: Composer, `$changed`: Int) {
        // The group is skipped only when two conditions both hold: the flags masked with 17 equal
        // 16, and the composer reports skipping.
        if ((`$changed` and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(1841346174, `$changed`, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.avReceiver.ComposableSingletons${'$'}RemoteControlAVReceiverScreenKt.lambda-5.<anonymous> (RemoteControlAVReceiverScreen.kt:206)")
        }
        y2_2.m(c_2.c(R.drawable.ic_button_play, composer, 6), f_2.a(R.string.play, composer, 6), Modifier, 0L, composer, Painter.h or 384, 8)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
