/*
 * Composable content that shortcutButtonLambda forwards to. It resolves R.string.shortcut,
 * converts it to upper case, and passes the text to l9_2.j. The call also carries a value from
 * AppColors.getSubText and the style from AppTypography.labelTextStyle(). Most other arguments are
 * null, zero or false.
 */
package av.receiver.ui

import androidx.compose.foundation.layout.f2_2
import androidx.compose.material3.e3_2
import androidx.compose.material3.l9_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.theme.AppColors
import app.theme.AppTypography
import com.aldenex.tv.remote.control.screen.mirroring.R
import i1.f_2
import java.util.Locale

object ShortcutTextButtonContent {
    fun content(`$this$TextButton`: f2_2, composer: Composer, `$changed`: Int) {
        if ((`$changed` and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(87023141, `$changed`, -1, "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.remote.infrared.avReceiver.ComposableSingletons${'$'}RemoteControlAVReceiverScreenKt.lambda-2.<anonymous> (RemoteControlAVReceiverScreen.kt:90)")
        }
        // Locale.ROOT keeps the case mapping independent of the device locale. For example,
        // "Shortcut" becomes "SHORTCUT" everywhere, and a Turkish default locale cannot change how
        // an i is capitalized.
        val text = f_2.a(R.string.shortcut, composer, 6).uppercase(Locale.ROOT)
        val textStyle = AppTypography.labelTextStyle()
        // The colour argument comes from AppColors.getSubText applied to what e3_2.a.a returns for
        // this composer. The last three numbers are fixed masks.
        l9_2.j(text, null, AppColors.getSubText(e3_2.a.a(composer, e3_2.b), composer, 0), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 12582912, 131066)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
