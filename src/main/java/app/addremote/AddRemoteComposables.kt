package app.addremote

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.theme.AppThemeKt
import app.ui.runtime.ComposableLambdas

/**
 * Composable lambda singletons that make up the add-remote activity content: the screen itself
 * and the same screen wrapped in the app theme.
 */
internal object AddRemoteComposables {

    /**
     * This number is also the trace key below. Change both together.
     */
    val lambda1: (Composer, Int) -> Unit = ComposableLambdas.instance(
        -2108852660,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 0x3) != 0x2 || !composer.skipping) {
                // Start and end use the same check, so each trace start is paired with an end.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -2108852660,
                        changed,
                        -1,
                        "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.ComposableSingletons\$AddRemoteActivityKt.lambda-1.<anonymous> (AddRemoteActivity.kt:26)",
                    )
                }
                AddRemoteScreenKt.AddRemoteScreen(composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Reached only when the low change bits equal 2 and the composer is skipping. The
                // previous output is reused.
                composer.skipToGroupEnd()
            }
        },
    )

    /**
     * This is the themed entry point. It nests lambda1 inside the theme instead of calling the
     * screen directly.
     */
    val lambda2: (Composer, Int) -> Unit = ComposableLambdas.instance(
        -2070657662,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 0x3) != 0x2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -2070657662,
                        changed,
                        -1,
                        "com.aldenex.tv.remote.control.screen.mirroring.ui.screens.addRemote.ComposableSingletons\$AddRemoteActivityKt.lambda-2.<anonymous> (AddRemoteActivity.kt:25)",
                    )
                }
                // lambda1 is passed as the theme content, so the screen is composed within the
                // theme.
                AppThemeKt.AppTheme(
                    false,
                    lambda1,
                    composer,
                    48,
                    0x1,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        },
    )
}
