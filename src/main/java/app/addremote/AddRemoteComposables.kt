package app.addremote

import androidx.compose.runtime.Composable
import app.theme.AppTheme

/**
 * Composable lambda singletons that make up the add-remote activity content: the screen itself
 * and the same screen wrapped in the app theme.
 */
internal object AddRemoteComposables {

    val addRemoteScreenLambda: @Composable () -> Unit = {
        AddRemoteScreen()
    }

    /**
     * This is the themed entry point. It nests addRemoteScreenLambda inside the theme instead of
     * calling the screen directly.
     */
    val themedAddRemoteScreenLambda: @Composable () -> Unit = {
        // addRemoteScreenLambda is passed as the theme content, so the screen is composed within the
        // theme.
        AppTheme(content = addRemoteScreenLambda)
    }
}
