/*
 * Composable content that backButtonLambda forwards to. It resolves the R.string.back text through
 * f_2.a and passes it to y2_2.n, together with the value i0.a_2.a builds from h0.a_2.a_3.a.a().
 */
package av.receiver.ui

import androidx.compose.material3.y2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.aldenex.tv.remote.control.screen.mirroring.R
import i1.f_2

object BackButtonContent {
    fun content(composer: Composer, `$changed`: Int) {
        // With no parameters, only the low two change bits are tested. Returning early here keeps
        // the output from the previous composition.
        if ((`$changed` and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // This trace key equals the key under which backButtonLambda is registered.
        if (isTraceInProgress()) {
            traceEventStart(-1318825422, `$changed`, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.avReceiver.ComposableSingletons${'$'}RemoteControlAVReceiverScreenKt.lambda-1.<anonymous> (RemoteControlAVReceiverScreen.kt:79)")
        }
        y2_2.n(i0.a_2.a(h0.a_2.a_3.a.a()), f_2.a(R.string.back, composer, 6), null, 0L, composer, 0, 12)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
