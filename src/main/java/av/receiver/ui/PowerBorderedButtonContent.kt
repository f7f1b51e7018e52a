/*
 * Composable content that powerButtonLambda forwards to. It passes the ic_button_power drawable
 * and the R.string.power text to y2_2.m with no modifier. In the slot where the other buttons pass
 * 0L, it passes the value AppColors.getIconRemote computes from what e3_2.a.a returns for this
 * composer. The s_2 scope is not read.
 */
package av.receiver.ui

import androidx.compose.foundation.layout.s_2
import androidx.compose.material3.e3_2
import androidx.compose.material3.y2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.painter.Painter
import app.theme.AppColors
import com.aldenex.tv.remote.control.screen.mirroring.R
import i1.c_2
import i1.f_2

object PowerBorderedButtonContent {
    fun content(`$this$BorderedControlButton`: s_2, composer: Composer, `$changed`: Int) {
        // Skips the group and keeps its earlier output when the flags masked with 17 equal 16 and
        // the composer is skipping.
        if ((`$changed` and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(713793311, `$changed`, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.avReceiver.ComposableSingletons${'$'}RemoteControlAVReceiverScreenKt.lambda-3.<anonymous> (RemoteControlAVReceiverScreen.kt:128)")
        }
        y2_2.m(c_2.c(R.drawable.ic_button_power, composer, 6), f_2.a(R.string.power, composer, 6), null, AppColors.getIconRemote(e3_2.a.a(composer, e3_2.b), composer, 0), composer, Painter.h, 4)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
